/* Stand-in for AndEngine, which no registry serves: only what this game calls. */
package org.andengine.util;

public enum HorizontalAlign {
	LEFT, CENTER, RIGHT
}
