/* Stand-in for AndEngine, which no registry serves: only what this game calls. */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;
import org.andengine.util.modifier.ease.EaseQuadOut;

public class MoveModifier extends EntityModifier {
	private final float fromX;
	private final float toX;
	private final float fromY;
	private final float toY;
	private final EaseQuadOut easeFunction;

	/**
	 * Only EaseQuadOut is taken here; AndEngine's MoveModifier accepts any IEaseFunction.
	 */
	public MoveModifier(float duration, float fromX, float toX, float fromY, float toY, EaseQuadOut easeFunction) {
		super(duration, null);
		this.fromX = fromX;
		this.toX = toX;
		this.fromY = fromY;
		this.toY = toY;
		this.easeFunction = easeFunction;
	}

	@Override
	protected void onApply(Entity entity, float percentage) {
		float eased = easeFunction.getPercentage(percentage, 1);
		entity.setPosition(fromX + (toX - fromX) * eased, fromY + (toY - fromY) * eased);
	}
}
