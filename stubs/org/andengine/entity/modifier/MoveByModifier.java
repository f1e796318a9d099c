/* Stand-in for AndEngine, which no registry serves: only what this game calls. */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

/** Moves by the given distance from where the entity stands when the modifier starts. */
public class MoveByModifier extends EntityModifier {
	private final float x;
	private final float y;
	private float movedX;
	private float movedY;

	public MoveByModifier(float duration, float x, float y) {
		super(duration, null);
		this.x = x;
		this.y = y;
	}

	@Override
	protected void onApply(Entity entity, float percentage) {
		entity.setPosition(entity.getX() + x * percentage - movedX, entity.getY() + y * percentage - movedY);
		movedX = x * percentage;
		movedY = y * percentage;
	}
}
