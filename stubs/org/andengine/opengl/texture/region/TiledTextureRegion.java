/* Stand-in for AndEngine, which no registry serves: only what this game calls. */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.Texture;

/** A sheet of equal tiles, numbered row by row. */
public class TiledTextureRegion extends TextureRegion {
	private final int tileColumns;
	private final int tileRows;

	public TiledTextureRegion(Texture texture, float width, float height, int tileColumns, int tileRows) {
		super(texture, width, height);
		this.tileColumns = tileColumns;
		this.tileRows = tileRows;
	}

	public int getTileCount() {
		return tileColumns * tileRows;
	}

	public float getTileWidth() {
		return getWidth() / tileColumns;
	}

	public float getTileHeight() {
		return getHeight() / tileRows;
	}
}
