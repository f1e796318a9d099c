/* Stand-in for AndEngine, which no registry serves: only what this game calls. */
package org.andengine.opengl.font;

/**
 * Tracks no fonts, unlike AndEngine's manager, which loads and unloads them.
 */
public class FontManager {
}
