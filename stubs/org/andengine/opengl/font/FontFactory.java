/* Stand-in for AndEngine, which no registry serves: only what this game calls. */
package org.andengine.opengl.font;

import android.content.res.AssetManager;

import java.awt.FontFormatException;
import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.Texture;

public class FontFactory {
	/**
	 * Ignores fontManager, texture, antiAlias and color, which AndEngine uses to render the
	 * glyphs.
	 */
	public static Font createFromAsset(FontManager fontManager, Texture texture, AssetManager assetManager,
			String assetPath, float size, boolean antiAlias, int color) {
		try (InputStream in = assetManager.open(assetPath)) {
			return new Font(java.awt.Font.createFont(java.awt.Font.TRUETYPE_FONT, in).deriveFont(size));
		} catch (IOException | FontFormatException e) {
			throw new IllegalArgumentException("Failed loading font: " + assetPath, e);
		}
	}
}
