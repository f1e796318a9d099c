/* Stand-in for AndEngine, which no registry serves: only what this game calls. */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class ScaleModifier extends EntityModifier {
	private final float fromScale;
	private final float toScale;

	public ScaleModifier(float duration, float fromScale, float toScale) {
		super(duration, null);
		this.fromScale = fromScale;
		this.toScale = toScale;
	}

	@Override
	protected void onApply(Entity entity, float percentage) {
		entity.setScale(fromScale + (toScale - fromScale) * percentage);
	}
}
