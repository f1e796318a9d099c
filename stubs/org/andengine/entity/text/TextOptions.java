/* Stand-in for AndEngine, which no registry serves: only what this game calls. */
package org.andengine.entity.text;

import org.andengine.util.HorizontalAlign;

/** A single line is as wide as its text, so the alignment changes nothing here. */
public class TextOptions {
	public TextOptions(HorizontalAlign horizontalAlign) {
	}
}
