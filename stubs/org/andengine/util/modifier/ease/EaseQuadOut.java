/* Stand-in for AndEngine, which no registry serves: only what this game calls. */
package org.andengine.util.modifier.ease;

/** Fast first, slowing to the end. */
public class EaseQuadOut {
	private static final EaseQuadOut INSTANCE = new EaseQuadOut();

	public static EaseQuadOut getInstance() {
		return INSTANCE;
	}

	public float getPercentage(float secondsElapsed, float duration) {
		float percentage = secondsElapsed / duration;
		return percentage * (2 - percentage);
	}
}
