/* Stand-in for AndEngine, which no registry serves: only what this game calls. */
package org.andengine.opengl.font;

import java.awt.font.FontRenderContext;

/** Measures text with the TrueType font it was made from, at its size in pixels. */
public class Font {
	private static final FontRenderContext RENDER_CONTEXT = new FontRenderContext(null, true, true);

	private final java.awt.Font typeface;

	public Font(java.awt.Font typeface) {
		this.typeface = typeface;
	}

	/** Nothing reaches a GPU here, so there are no glyphs to upload. */
	public void load() {
	}

	public float getStringWidth(CharSequence text) {
		return (float) typeface.getStringBounds(text.toString(), RENDER_CONTEXT).getWidth();
	}

	public float getLineHeight() {
		return typeface.getLineMetrics("", RENDER_CONTEXT).getHeight();
	}
}
