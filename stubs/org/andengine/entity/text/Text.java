/* Stand-in for AndEngine, which no registry serves: only what this game calls. */
package org.andengine.entity.text;

import org.andengine.entity.Entity;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.HorizontalAlign;

/** A line of text, sized from its font; it holds at most the characters it was made for. */
public class Text extends Entity {
	private final Font font;
	private final int charactersMaximum;
	private CharSequence text;

	public Text(float x, float y, Font font, CharSequence text, VertexBufferObjectManager vertexBufferObjectManager) {
		this(x, y, font, text, text.length(), vertexBufferObjectManager);
	}

	public Text(float x, float y, Font font, CharSequence text, int charactersMaximum,
			VertexBufferObjectManager vertexBufferObjectManager) {
		this(x, y, font, text, charactersMaximum, new TextOptions(HorizontalAlign.LEFT), vertexBufferObjectManager);
	}

	public Text(float x, float y, Font font, CharSequence text, TextOptions textOptions,
			VertexBufferObjectManager vertexBufferObjectManager) {
		this(x, y, font, text, text.length(), textOptions, vertexBufferObjectManager);
	}

	public Text(float x, float y, Font font, CharSequence text, int charactersMaximum, TextOptions textOptions,
			VertexBufferObjectManager vertexBufferObjectManager) {
		super(x, y, 0, 0);
		this.font = font;
		this.charactersMaximum = charactersMaximum;
		setText(text);
	}

	public CharSequence getText() {
		return text;
	}

	public void setText(CharSequence text) {
		// Too long a text throws an IllegalArgumentException here; AndEngine throws its
		// OutOfCharactersException instead.
		if (text.length() > charactersMaximum) {
			throw new IllegalArgumentException("Text '" + text + "' is longer than " + charactersMaximum);
		}
		this.text = text;
		setSize(font.getStringWidth(text), font.getLineHeight());
	}

	/** Nothing is drawn here, so blending changes nothing. */
	public void setBlendFunction(int sourceBlendFunction, int destinationBlendFunction) {
	}
}
