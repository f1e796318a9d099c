/* Stand-in for AndEngine, which no registry serves: only what this game calls. */
package org.andengine.util.color;

public class Color {
	public static final int WHITE_ARGB_PACKED_INT = 0xFFFFFFFF;
	public static final int WHITE_ABGR_PACKED_INT = 0xFFFFFFFF;
	public static final Color WHITE = new Color(1, 1, 1);
	public static final Color BLACK = new Color(0, 0, 0);
	public static final Color RED = new Color(1, 0, 0);
	public static final Color YELLOW = new Color(1, 1, 0);
	public static final Color PINK = new Color(1, 0.5f, 0.5f);

	private final float red;
	private final float green;
	private final float blue;

	/**
	 * Keeps no alpha, unlike AndEngine's Color, whose three-argument form sets it to 1.
	 */
	public Color(float red, float green, float blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	public float getRed() {
		return red;
	}

	public float getGreen() {
		return green;
	}

	public float getBlue() {
		return blue;
	}
}
