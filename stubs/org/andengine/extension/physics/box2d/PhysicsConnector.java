/* Stand-in for AndEngine, which no registry serves: only what this game calls. */
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.entity.Entity;

/** Keeps an entity's centre and rotation on its body's. */
public class PhysicsConnector {
	private final Entity shape;
	private final Body body;

	public PhysicsConnector(Entity shape, Body body) {
		this.shape = shape;
		this.body = body;
	}

	public Entity getShape() {
		return shape;
	}

	/**
	 * This is no update handler here, unlike AndEngine's PhysicsConnector, which implements
	 * IUpdateHandler.
	 */
	void onUpdate() {
		Vector2 position = body.getPosition();
		shape.setPosition(position.x * PhysicsWorld.PIXEL_TO_METER_RATIO_DEFAULT - shape.getWidth() / 2,
				position.y * PhysicsWorld.PIXEL_TO_METER_RATIO_DEFAULT - shape.getHeight() / 2);
		shape.setRotation((float) Math.toDegrees(body.getAngle()));
	}
}
