/*
 * Base for the game's scenes. It keeps the activity that owns it and makes each subclass supply
 * key handling, audio setup and stopping and restarting its music, which MultiSceneActivity calls
 * on the running scene. Two helpers place a sprite using the camera's size.
 */
package jp.gr.java_conf.red_developer.godhand;

import android.view.KeyEvent;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;

/**
 * キーイベントを受け取るシーンの基底クラス
 */
public abstract class KeyListenScene extends Scene {

	private MultiSceneActivity baseActivity;

	/**
	 * prepareSoundAndMusic runs inside this constructor, before a subclass's field initializers
	 * and constructor body, so a subclass field that it sets and that also has an initializer is
	 * overwritten afterwards.
	 */
	public KeyListenScene(MultiSceneActivity baseActivity) {
		super();
		this.baseActivity = baseActivity;
		// 効果音と音楽はinitより先に準備する
		prepareSoundAndMusic();
	}

	public MultiSceneActivity getBaseActivity() {
		return baseActivity;
	}

	/**
	 * Not called by this class, so it runs only if other code calls it after construction.
	 */
	public abstract void init();

	public abstract void prepareSoundAndMusic();

	public abstract boolean dispatchKeyEvent(KeyEvent e);

	public abstract void stopMusic();

	public abstract void restartMusic();

	/**
	 * 画面の中央に配置する
	 */
	public void placeToCenter(Sprite sp) {
		// Example: on the 480 by 800 camera, a 100 by 50 sprite gets its top-left corner at (190,
		// 375).
		sp.setPosition(baseActivity.getEngine().getCamera().getWidth() / 2 - sp.getWidth() / 2,
				baseActivity.getEngine().getCamera().getHeight() / 2 - sp.getHeight() / 2);
	}

	/**
	 * 横方向の中央、指定の高さに配置する
	 */
	public void placeToCenterX(Sprite sp, float y) {
		sp.setPosition(baseActivity.getEngine().getCamera().getWidth() / 2 - sp.getWidth() / 2, y);
	}
}
