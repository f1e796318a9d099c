/* Stand-in for AndEngine, which no registry serves: only what this game calls. */
package org.andengine.entity.sprite;

import java.util.Arrays;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A sprite showing one tile of its sheet. An animation shows its frames for their durations in
 * milliseconds, then repeats as often as its loop count says (-1: for ever, 0: played once).
 */
public class AnimatedSprite extends Sprite {
	private final TiledTextureRegion tiledTextureRegion;
	private int currentTileIndex;
	private long[] frameDurations;
	private int[] frames;
	private int initialLoops;
	private int remainingLoops;
	private int frame;
	private float frameMillis;
	private boolean animationRunning;
	private IAnimationListener animationListener;

	public AnimatedSprite(float x, float y, TiledTextureRegion tiledTextureRegion,
			VertexBufferObjectManager vertexBufferObjectManager) {
		super(x, y, tiledTextureRegion.getTileWidth(), tiledTextureRegion.getTileHeight(), tiledTextureRegion);
		this.tiledTextureRegion = tiledTextureRegion;
	}

	public TiledTextureRegion getTiledTextureRegion() {
		return tiledTextureRegion;
	}

	public int getCurrentTileIndex() {
		return currentTileIndex;
	}

	public void setCurrentTileIndex(int currentTileIndex) {
		this.currentTileIndex = currentTileIndex;
	}

	public void animate(long frameDurationEach, boolean loop, IAnimationListener animationListener) {
		long[] durations = new long[tiledTextureRegion.getTileCount()];
		Arrays.fill(durations, frameDurationEach);
		int[] tiles = new int[durations.length];
		for (int i = 0; i < tiles.length; i++) {
			tiles[i] = i;
		}
		animate(durations, tiles, loop ? -1 : 0, animationListener);
	}

	/**
	 * Frame and duration arrays of different lengths are not checked here; AndEngine rejects them
	 * with an IllegalArgumentException.
	 */
	public void animate(long[] frameDurations, int[] frames, int loopCount) {
		animate(frameDurations, frames, loopCount, null);
	}

	private void animate(long[] frameDurations, int[] frames, int loopCount, IAnimationListener animationListener) {
		this.frameDurations = frameDurations;
		this.frames = frames;
		this.initialLoops = loopCount;
		this.remainingLoops = loopCount;
		this.animationListener = animationListener;
		frame = 0;
		frameMillis = 0;
		animationRunning = true;
		setCurrentTileIndex(frames[0]);
		if (animationListener != null) {
			animationListener.onAnimationStarted(this, loopCount);
		}
	}

	@Override
	public void onUpdate(float secondsElapsed) {
		super.onUpdate(secondsElapsed);
		frameMillis += animationRunning ? secondsElapsed * 1000 : 0;
		while (animationRunning && frameMillis >= frameDurations[frame]) {
			frameMillis -= frameDurations[frame];
			int oldFrame = frame;
			if (++frame == frames.length) {
				if (remainingLoops == 0) {
					animationRunning = false;
					if (animationListener != null) {
						animationListener.onAnimationFinished(this);
					}
					return;
				}
				remainingLoops -= remainingLoops > 0 ? 1 : 0;
				frame = 0;
				if (animationListener != null) {
					animationListener.onAnimationLoopFinished(this, remainingLoops, initialLoops);
				}
			}
			setCurrentTileIndex(frames[frame]);
			if (animationListener != null) {
				animationListener.onAnimationFrameChanged(this, oldFrame, frame);
			}
		}
	}

	public interface IAnimationListener {
		void onAnimationStarted(AnimatedSprite animatedSprite, int initialLoopCount);

		void onAnimationFrameChanged(AnimatedSprite animatedSprite, int oldFrameIndex, int newFrameIndex);

		void onAnimationLoopFinished(AnimatedSprite animatedSprite, int remainingLoopCount, int initialLoopCount);

		void onAnimationFinished(AnimatedSprite animatedSprite);
	}
}
