/* Stand-in for AndEngine, which no registry serves: only what this game calls. */
package org.andengine.extension.physics.box2d;

import java.util.ArrayList;

import org.andengine.entity.Entity;

public class PhysicsConnectorManager extends ArrayList<PhysicsConnector> {
	public PhysicsConnector findPhysicsConnectorByShape(Entity shape) {
		for (PhysicsConnector connector : this) {
			if (connector.getShape() == shape) {
				return connector;
			}
		}
		return null;
	}
}
