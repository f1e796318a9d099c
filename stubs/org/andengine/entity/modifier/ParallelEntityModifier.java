/* Stand-in for AndEngine, which no registry serves: only what this game calls. */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

/** Runs its modifiers side by side until the longest ends. */
public class ParallelEntityModifier extends EntityModifier {
	private final IEntityModifier[] modifiers;

	public ParallelEntityModifier(IEntityModifier... modifiers) {
		super(0, null);
		this.modifiers = modifiers;
	}

	@Override
	protected float advance(float seconds, Entity entity) {
		float used = 0;
		for (IEntityModifier modifier : modifiers) {
			used = Math.max(used, modifier.onUpdate(seconds, entity));
		}
		return used;
	}

	@Override
	protected boolean isDone() {
		for (IEntityModifier modifier : modifiers) {
			if (!modifier.isFinished()) {
				return false;
			}
		}
		return true;
	}
}
