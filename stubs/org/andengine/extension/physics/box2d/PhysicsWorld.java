/* Stand-in for AndEngine, which no registry serves: only what this game calls. */
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.Iterator;

import org.andengine.engine.handler.IUpdateHandler;

/** libGDX's Box2D world, stepped on each update; its connectors then move their entities. */
public class PhysicsWorld implements IUpdateHandler {
	public static final float PIXEL_TO_METER_RATIO_DEFAULT = 32;

	private final World world;
	private final PhysicsConnectorManager physicsConnectorManager = new PhysicsConnectorManager();

	public PhysicsWorld(Vector2 gravity, boolean allowSleep) {
		world = new World(gravity, allowSleep);
	}

	@Override
	public void onUpdate(float secondsElapsed) {
		world.step(secondsElapsed, 8, 8);
		for (PhysicsConnector connector : new ArrayList<PhysicsConnector>(physicsConnectorManager)) {
			connector.onUpdate();
		}
	}

	/**
	 * Does nothing in this stub, while AndEngine's reset passes the reset on to its connectors.
	 */
	@Override
	public void reset() {
	}

	public void setContactListener(ContactListener contactListener) {
		world.setContactListener(contactListener);
	}

	public Body createBody(BodyDef bodyDef) {
		return world.createBody(bodyDef);
	}

	public void destroyBody(Body body) {
		world.destroyBody(body);
	}

	public Iterator<Body> getBodies() {
		Array<Body> bodies = new Array<Body>();
		world.getBodies(bodies);
		return bodies.iterator();
	}

	public void dispose() {
		world.dispose();
	}

	public PhysicsConnectorManager getPhysicsConnectorManager() {
		return physicsConnectorManager;
	}

	public void registerPhysicsConnector(PhysicsConnector physicsConnector) {
		physicsConnectorManager.add(physicsConnector);
	}

	public void unregisterPhysicsConnector(PhysicsConnector physicsConnector) {
		physicsConnectorManager.remove(physicsConnector);
	}
}
