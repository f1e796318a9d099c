/* Stand-in for AndEngine, which no registry serves: only what this game calls. */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

/** Runs its modifiers one after the other; the time left by one goes on to the next. */
public class SequenceEntityModifier extends EntityModifier {
	private final IEntityModifier[] modifiers;
	private int current;

	public SequenceEntityModifier(IEntityModifier... modifiers) {
		super(0, null);
		this.modifiers = modifiers;
	}

	@Override
	protected float advance(float seconds, Entity entity) {
		float left = seconds;
		while (current < modifiers.length) {
			left -= modifiers[current].onUpdate(left, entity);
			if (!modifiers[current].isFinished()) {
				break;
			}
			current++;
		}
		return seconds - left;
	}

	@Override
	protected boolean isDone() {
		return current == modifiers.length;
	}
}
