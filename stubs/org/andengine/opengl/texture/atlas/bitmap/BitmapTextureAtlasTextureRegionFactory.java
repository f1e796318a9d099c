/* Stand-in for AndEngine, which no registry serves: only what this game calls. */
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;

import java.io.DataInputStream;
import java.io.IOException;

import org.andengine.opengl.texture.region.TiledTextureRegion;

/** Regions take their size from the PNG asset's header. */
public class BitmapTextureAtlasTextureRegionFactory {
	/**
	 * Ignores textureX and textureY and prepends no asset base path, unlike AndEngine.
	 */
	public static TiledTextureRegion createTiledFromAsset(BitmapTextureAtlas atlas, Context context,
			String assetPath, int textureX, int textureY, int tileColumns, int tileRows) {
		try (DataInputStream in = new DataInputStream(context.getAssets().open(assetPath))) {
			// PNG: an 8-byte signature, then the IHDR chunk's length and type, then width and height.
			in.skipBytes(16);
			int width = in.readInt();
			int height = in.readInt();
			return new TiledTextureRegion(atlas, width, height, tileColumns, tileRows);
		} catch (IOException e) {
			throw new IllegalArgumentException("Failed loading asset: " + assetPath, e);
		}
	}
}
