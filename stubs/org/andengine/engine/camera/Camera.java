/* Stand-in for AndEngine, which no registry serves: only what this game calls. */
package org.andengine.engine.camera;

public class Camera {
	private final float width;
	private final float height;

	/**
	 * x and y are dropped here; AndEngine's Camera keeps them.
	 */
	public Camera(float x, float y, float width, float height) {
		this.width = width;
		this.height = height;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}
}
