/* Stand-in for AndEngine, which no registry serves: only what this game calls. */
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Makes the engine from the options, a plain view that takes the touches as the content, then the
 * resources and the first scene; the engine ticks from resume to pause.
 */
public abstract class SimpleBaseGameActivity extends Activity {
	private Engine engine;

	public abstract EngineOptions onCreateEngineOptions();

	protected abstract void onCreateResources();

	protected abstract Scene onCreateScene();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		engine = new Engine(onCreateEngineOptions());
		View renderView = new View(this);
		renderView.setOnTouchListener(engine);
		setContentView(renderView);
		// Resources and the scene are made right here in onCreate, while AndEngine makes them only
		// once its GL surface has been created.
		onCreateResources();
		engine.setScene(onCreateScene());
	}

	@Override
	protected void onResume() {
		super.onResume();
		engine.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		engine.stop();
	}

	public Engine getEngine() {
		return engine;
	}

	public void runOnUpdateThread(Runnable runnable) {
		engine.runOnUpdateThread(runnable);
	}

	public TextureManager getTextureManager() {
		return engine.getTextureManager();
	}

	public FontManager getFontManager() {
		return engine.getFontManager();
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return engine.getVertexBufferObjectManager();
	}

	public MusicManager getMusicManager() {
		return engine.getMusicManager();
	}

	public SoundManager getSoundManager() {
		return engine.getSoundManager();
	}
}
