/* Stand-in for AndEngine, which no registry serves: only what this game calls. */
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Ticks on the main looper about 60 times a second while started, with the time that really
 * passed: first the runnables handed to runOnUpdateThread, then the scene's update. Touches on
 * its view reach the scene scaled to the camera.
 */
public class Engine implements View.OnTouchListener {
	private static final long TICK_MILLIS = 16;

	private final EngineOptions engineOptions;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final ArrayList<Runnable> updateThreadRunnables = new ArrayList<Runnable>();
	private final TextureManager textureManager = new TextureManager();
	private final FontManager fontManager = new FontManager();
	private final VertexBufferObjectManager vertexBufferObjectManager = new VertexBufferObjectManager();
	private final MusicManager musicManager = new MusicManager();
	private final SoundManager soundManager = new SoundManager();
	private Scene scene;
	private boolean running;
	private long lastTickMillis;

	/**
	 * Runs on the main looper and updates only the scene, unlike AndEngine, which runs its own
	 * update thread and also updates the camera and the engine's update handlers each frame.
	 */
	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			long now = SystemClock.uptimeMillis();
			float secondsElapsed = (now - lastTickMillis) / 1000f;
			lastTickMillis = now;
			ArrayList<Runnable> runnables = new ArrayList<Runnable>(updateThreadRunnables);
			updateThreadRunnables.clear();
			for (Runnable runnable : runnables) {
				runnable.run();
			}
			if (scene != null) {
				scene.onUpdate(secondsElapsed);
			}
			if (running) {
				handler.postDelayed(this, TICK_MILLIS);
			}
		}
	};

	public Engine(EngineOptions engineOptions) {
		this.engineOptions = engineOptions;
	}

	public void start() {
		if (!running) {
			running = true;
			lastTickMillis = SystemClock.uptimeMillis();
			handler.postDelayed(tick, TICK_MILLIS);
		}
	}

	public void stop() {
		running = false;
		handler.removeCallbacks(tick);
	}

	public Camera getCamera() {
		return engineOptions.getCamera();
	}

	public Scene getScene() {
		return scene;
	}

	public void setScene(Scene scene) {
		this.scene = scene;
	}

	public void runOnUpdateThread(Runnable runnable) {
		updateThreadRunnables.add(runnable);
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (scene != null) {
			scene.onSceneTouchEvent(new TouchEvent(event.getActionMasked(),
					event.getX() * getCamera().getWidth() / view.getWidth(),
					event.getY() * getCamera().getHeight() / view.getHeight()));
		}
		return true;
	}

	public TextureManager getTextureManager() {
		return textureManager;
	}

	public FontManager getFontManager() {
		return fontManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return vertexBufferObjectManager;
	}

	public MusicManager getMusicManager() {
		if (!engineOptions.getAudioOptions().needsMusic()) {
			throw new IllegalStateException("Music is not enabled in the EngineOptions");
		}
		return musicManager;
	}

	public SoundManager getSoundManager() {
		if (!engineOptions.getAudioOptions().needsSound()) {
			throw new IllegalStateException("Sound is not enabled in the EngineOptions");
		}
		return soundManager;
	}
}
