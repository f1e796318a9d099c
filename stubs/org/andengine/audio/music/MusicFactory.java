/* Stand-in for AndEngine, which no registry serves: only what this game calls. */
package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

public class MusicFactory {
	/** Fails as the real one does when the asset is missing. */
	public static Music createMusicFromAsset(MusicManager musicManager, Context context, String assetPath)
			throws IOException {
		// The manager is ignored; AndEngine registers the Music with it.
		context.getAssets().open(assetPath).close();
		return new Music();
	}
}
