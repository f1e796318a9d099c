/* Stand-in for AndEngine, which no registry serves: only what this game calls. */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

/** Alpha from 1 to 0. */
public class FadeOutModifier extends EntityModifier {
	public FadeOutModifier(float duration) {
		this(duration, null);
	}

	public FadeOutModifier(float duration, IEntityModifierListener listener) {
		super(duration, listener);
	}

	@Override
	protected void onApply(Entity entity, float percentage) {
		entity.setAlpha(1 - percentage);
	}
}
