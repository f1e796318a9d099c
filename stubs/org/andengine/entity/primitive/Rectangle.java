/* Stand-in for AndEngine, which no registry serves: only what this game calls. */
package org.andengine.entity.primitive;

import org.andengine.entity.Entity;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Rectangle extends Entity {
	public Rectangle(float x, float y, float width, float height,
			VertexBufferObjectManager vertexBufferObjectManager) {
		super(x, y, width, height);
	}
}
