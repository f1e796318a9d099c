/* Stand-in for AndEngine, which no registry serves: only what this game calls. */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.Texture;

public class TextureRegion {
	private final Texture texture;
	private final float width;
	private final float height;

	/**
	 * Has no position in the atlas, unlike AndEngine's regions.
	 */
	public TextureRegion(Texture texture, float width, float height) {
		this.texture = texture;
		this.width = width;
		this.height = height;
	}

	public Texture getTexture() {
		return texture;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}
}
