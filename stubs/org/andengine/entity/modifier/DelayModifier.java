/* Stand-in for AndEngine, which no registry serves: only what this game calls. */
package org.andengine.entity.modifier;

public class DelayModifier extends EntityModifier {
	public DelayModifier(float duration) {
		this(duration, null);
	}

	public DelayModifier(float duration, IEntityModifierListener listener) {
		super(duration, listener);
	}
}
