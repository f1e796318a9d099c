/* Stand-in for AndEngine, which no registry serves: only what this game calls. */
package org.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

public class SoundFactory {
	/** Fails as the real one does when the asset is missing. */
	public static Sound createSoundFromAsset(SoundManager soundManager, Context context, String assetPath)
			throws IOException {
		// The manager is ignored; AndEngine loads the sound into its SoundPool.
		context.getAssets().open(assetPath).close();
		return new Sound();
	}
}
