/* Stand-in for AndEngine, which no registry serves: only what this game calls. */
package org.andengine.entity.sprite;

import org.andengine.entity.Entity;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends Entity {
	private final TextureRegion textureRegion;

	/**
	 * Ignores the buffer manager; AndEngine builds the sprite's vertex buffer from it.
	 */
	public Sprite(float x, float y, TextureRegion textureRegion,
			VertexBufferObjectManager vertexBufferObjectManager) {
		this(x, y, textureRegion.getWidth(), textureRegion.getHeight(), textureRegion);
	}

	protected Sprite(float x, float y, float width, float height, TextureRegion textureRegion) {
		super(x, y, width, height);
		this.textureRegion = textureRegion;
	}

	public TextureRegion getTextureRegion() {
		return textureRegion;
	}
}
