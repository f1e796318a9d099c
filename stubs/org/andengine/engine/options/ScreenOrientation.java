/* Stand-in for AndEngine, which no registry serves: only what this game calls. */
package org.andengine.engine.options;

public enum ScreenOrientation {
	PORTRAIT_FIXED
}
