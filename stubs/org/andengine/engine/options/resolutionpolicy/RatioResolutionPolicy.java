/* Stand-in for AndEngine, which no registry serves: only what this game calls. */
package org.andengine.engine.options.resolutionpolicy;

/** Touches are scaled from the view to the camera on each axis; nothing else is resized. */
public class RatioResolutionPolicy {
	public RatioResolutionPolicy(float ratioWidth, float ratioHeight) {
	}
}
