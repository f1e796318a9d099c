/* Stand-in for AndEngine, which no registry serves: only what this game calls. */
package org.andengine.opengl.texture;

public class TextureOptions {
	/**
	 * Carries no filter, wrap or alpha settings, unlike AndEngine's options.
	 */
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();
}
