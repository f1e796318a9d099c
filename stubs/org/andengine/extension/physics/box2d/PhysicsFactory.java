/* Stand-in for AndEngine, which no registry serves: only what this game calls. */
package org.andengine.extension.physics.box2d;

import static org.andengine.extension.physics.box2d.PhysicsWorld.PIXEL_TO_METER_RATIO_DEFAULT;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;

import org.andengine.entity.Entity;

/** Bodies centred on their entities, 32 pixels to the metre. */
public class PhysicsFactory {
	public static FixtureDef createFixtureDef(float density, float elasticity, float friction) {
		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = density;
		fixtureDef.restitution = elasticity;
		fixtureDef.friction = friction;
		return fixtureDef;
	}

	public static Body createBoxBody(PhysicsWorld physicsWorld, Entity entity, BodyType bodyType,
			FixtureDef fixtureDef) {
		PolygonShape box = new PolygonShape();
		box.setAsBox(entity.getWidth() / 2 / PIXEL_TO_METER_RATIO_DEFAULT,
				entity.getHeight() / 2 / PIXEL_TO_METER_RATIO_DEFAULT);
		return createBody(physicsWorld, entity, bodyType, fixtureDef, box);
	}

	public static Body createCircleBody(PhysicsWorld physicsWorld, Entity entity, BodyType bodyType,
			FixtureDef fixtureDef) {
		CircleShape circle = new CircleShape();
		circle.setRadius(entity.getWidth() / 2 / PIXEL_TO_METER_RATIO_DEFAULT);
		return createBody(physicsWorld, entity, bodyType, fixtureDef, circle);
	}

	private static Body createBody(PhysicsWorld physicsWorld, Entity entity, BodyType bodyType,
			FixtureDef fixtureDef, Shape shape) {
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = bodyType;
		// The entity's own position is used and its rotation is left out; AndEngine takes the
		// entity's centre in scene coordinates and sets the body angle from the entity's rotation.
		bodyDef.position.set((entity.getX() + entity.getWidth() / 2) / PIXEL_TO_METER_RATIO_DEFAULT,
				(entity.getY() + entity.getHeight() / 2) / PIXEL_TO_METER_RATIO_DEFAULT);
		Body body = physicsWorld.createBody(bodyDef);
		fixtureDef.shape = shape;
		body.createFixture(fixtureDef);
		shape.dispose();
		return body;
	}
}
