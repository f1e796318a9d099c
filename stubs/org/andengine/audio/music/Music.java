/* Stand-in for AndEngine, which no registry serves: only what this game calls. */
package org.andengine.audio.music;

import org.andengine.audio.BaseAudioEntity;

public class Music extends BaseAudioEntity {
	/** Without a player there is no position to keep: pausing ends playing like stop. */
	public void pause() {
		// Ignored here; AndEngine sets looping on its MediaPlayer.
		stop();
	}

	public void setLooping(boolean looping) {
	}
}
