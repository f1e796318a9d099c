/* Stand-in for AndEngine, which no registry serves: only what this game calls. */
package org.andengine.audio;

/** Keeps the play state of a sound or a piece of music; there is no audio output. */
public abstract class BaseAudioEntity {
	private boolean playing;

	public void play() {
		playing = true;
	}

	public void stop() {
		playing = false;
	}

	public boolean isPlaying() {
		return playing;
	}
}
