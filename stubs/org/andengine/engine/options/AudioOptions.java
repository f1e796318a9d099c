/* Stand-in for AndEngine, which no registry serves: only what this game calls. */
package org.andengine.engine.options;

public class AudioOptions {
	private boolean needsMusic;
	private boolean needsSound;

	public AudioOptions setNeedsMusic(boolean needsMusic) {
		this.needsMusic = needsMusic;
		return this;
	}

	public AudioOptions setNeedsSound(boolean needsSound) {
		this.needsSound = needsSound;
		return this;
	}

	public boolean needsMusic() {
		return needsMusic;
	}

	public boolean needsSound() {
		return needsSound;
	}
}
