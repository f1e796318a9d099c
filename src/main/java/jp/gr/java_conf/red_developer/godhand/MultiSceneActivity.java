/*
 * Keeps the scenes as a stack whose top is the running one. appendScene pushes a scene;
 * refreshRunningScene swaps the top and shows it on the engine. The activity's key, pause and
 * resume callbacks look up the top scene again each time.
 */
package jp.gr.java_conf.red_developer.godhand;

import android.view.KeyEvent;

import java.util.ArrayList;

import org.andengine.ui.activity.SimpleBaseGameActivity;

/**
 * 複数のシーンを持つアクティビティ。最後に追加したシーンが実行中のシーンで、キーイベントと
 * アクティビティの一時停止・再開はそのシーンに渡す。
 */
public abstract class MultiSceneActivity extends SimpleBaseGameActivity {

	private final ArrayList<KeyListenScene> sceneArray = new ArrayList<KeyListenScene>();

	public ResourceUtil getResourceUtil() {
		// A new ResourceUtil is made only when this activity differs from the cached one's, so
		// repeated calls from one activity share one texture pool.
		return ResourceUtil.getInstance(this);
	}

	public void appendScene(KeyListenScene scene) {
		sceneArray.add(scene);
	}

	/**
	 * 実行中のシーンを入れ替えて表示する
	 */
	public void refreshRunningScene(KeyListenScene scene) {
		// Replaces the top scene instead of pushing, so the list keeps its size. On an empty list,
		// remove(-1) throws.
		sceneArray.remove(sceneArray.size() - 1);
		sceneArray.add(scene);
		getEngine().setScene(scene);
	}

	private KeyListenScene getRunningScene() {
		// Throws IndexOutOfBoundsException on an empty list, so a scene must be appended before
		// any key or lifecycle event arrives.
		return sceneArray.get(sceneArray.size() - 1);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent e) {
		// Short-circuit: the activity's default key handling runs only when the running scene
		// returns false.
		return getRunningScene().dispatchKeyEvent(e) || super.dispatchKeyEvent(e);
	}

	@Override
	protected void onPause() {
		super.onPause();
		getRunningScene().stopMusic();
	}

	@Override
	protected void onResume() {
		super.onResume();
		getRunningScene().restartMusic();
	}
}
