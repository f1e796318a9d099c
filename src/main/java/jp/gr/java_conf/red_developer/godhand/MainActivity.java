/*
 * Launcher activity. It sets a fixed portrait 480 by 800 camera whose aspect ratio
 * RatioResolutionPolicy keeps on any screen, and it enables music and sound, because the engine
 * hands out its audio managers only when they are enabled. It loads nothing up front: images come
 * later through ResourceUtil. It opens with the title scene.
 */
package jp.gr.java_conf.red_developer.godhand;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;

/**
 * 起動するアクティビティ。最初のシーンはタイトル画面。
 */
public class MainActivity extends MultiSceneActivity {

	private static final int CAMERA_WIDTH = 480;
	private static final int CAMERA_HEIGHT = 800;

	@Override
	public EngineOptions onCreateEngineOptions() {
		final Camera camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		EngineOptions eo = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), camera);
		eo.getAudioOptions().setNeedsMusic(true);
		eo.getAudioOptions().setNeedsSound(true);
		return eo;
	}

	@Override
	protected void onCreateResources() {
	}

	@Override
	protected Scene onCreateScene() {
		InitialScene initialScene = new InitialScene(this);
		// The scene must be appended before it is returned, because MultiSceneActivity sends key
		// and lifecycle events to the last appended scene, and an empty list would throw there.
		appendScene(initialScene);
		return initialScene;
	}
}
