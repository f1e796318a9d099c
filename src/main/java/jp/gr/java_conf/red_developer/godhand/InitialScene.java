/*
 * Builds the title screen: a background, three centered text buttons and the title music, and
 * routes their touches and the back key. Start and continue both free all textures, build a
 * MainScene from the saved stage and player, stop the music and switch to that scene; start first
 * writes 0 to both saved values. End and the back key free textures and finish the activity. init
 * plays titleMusic, so prepareSoundAndMusic must have assigned it before init runs.
 */
package jp.gr.java_conf.red_developer.godhand;

import android.view.KeyEvent;

import java.io.IOException;
import java.util.Locale;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;

/**
 * タイトル画面
 */
public class InitialScene extends KeyListenScene implements
		IOnAreaTouchListener {
	/**
	 * Compared with Locale.JAPAN (ja_JP) to choose Japanese or English labels; any other default
	 * locale, including a bare "ja" one, gets English.
	 */
	Locale locale;
	private Music titleMusic;

	public InitialScene(MultiSceneActivity gameActivity) {
		super(gameActivity);
		init();
	}

	@Override
	public void init() {
		locale = Locale.getDefault();
		// タイトル画面
		final Sprite bg = getBaseActivity().getResourceUtil()
				.getSprite("title.png");
		bg.setPosition(0, 0);
		attachChild(bg);

		// 文字列
		final BitmapTextureAtlas textTexture = new BitmapTextureAtlas(
				getBaseActivity().getTextureManager(), 512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// メニュー文字用
		final Font mFont = FontFactory.createFromAsset(
				getBaseActivity().getFontManager(), textTexture,
				getBaseActivity().getAssets(), "font/PixelMplus12-Bold.ttf",
				60, true, Color.WHITE_ARGB_PACKED_INT);
		mFont.load();

		String playText = "はじめから";
		if (!locale.equals(Locale.JAPAN)) {
			playText = "START";
		}
		Text startText = new Text(0, 0, mFont, playText, 24, new TextOptions(
				HorizontalAlign.CENTER),
				getBaseActivity().getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				boolean ret = false;

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					// Starting over writes 0 for player and stage before they are read back below,
					// so the new MainScene always opens at stage 0 with player 0.
					SPUtil.getInstance(getBaseActivity()).setPlayer(0);
					SPUtil.getInstance(getBaseActivity()).setStage(0);

					ResourceUtil.getInstance(getBaseActivity())
							.resetAllTexture();
					// メインシーン
					MainScene mainScene = new MainScene(getBaseActivity(),
							SPUtil.getInstance(getBaseActivity()).getStage(),
							SPUtil.getInstance(getBaseActivity()).getPlayer());
					// The title track is stopped before the switch; the new scene is both set on
					// the engine and recorded with appendScene.
					titleMusic.stop();
					getBaseActivity().getEngine().setScene(mainScene);
					getBaseActivity().appendScene(mainScene);

					ret = true;
				}
				// Actions other than ACTION_DOWN return false, leaving the event unconsumed.
				return ret;
			}
		};

		String contText = "続きから";
		if (!locale.equals(Locale.JAPAN)) {
			contText = "CONTINUE";
		}
		Text continueText = new Text(0, 0, mFont, contText, 24,
				new TextOptions(HorizontalAlign.CENTER),
				getBaseActivity().getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				boolean ret = false;

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

					// Unlike start, the saved stage and player are used as stored, so play resumes
					// from the last values written through SPUtil.
					ResourceUtil.getInstance(getBaseActivity())
							.resetAllTexture();
					// メインシーン
					MainScene mainScene = new MainScene(getBaseActivity(),
							SPUtil.getInstance(getBaseActivity()).getStage(),
							SPUtil.getInstance(getBaseActivity()).getPlayer());
					titleMusic.stop();
					getBaseActivity().getEngine().setScene(mainScene);
					getBaseActivity().appendScene(mainScene);

					ret = true;
				}
				return ret;
			}
		};

		String enText = "おわり";
		if (!locale.equals(Locale.JAPAN)) {
			enText = "END";
		}
		Text endText = new Text(0, 0, mFont, enText, 24, new TextOptions(
				HorizontalAlign.CENTER),
				getBaseActivity().getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					ResourceUtil.getInstance(getBaseActivity())
							.resetAllTexture();
					getBaseActivity().finish();
				}
				// Returns true for every action, not only ACTION_DOWN, so moves and releases on
				// this label are consumed as well.
				return true;
			}
		};

		// x = camera width / 2 - text width / 2 centers each label; a 480-wide camera and a
		// 200-wide label give x = 140. The labels sit 100 apart at y 450, 550 and 650.
		startText.setPosition(getBaseActivity().getEngine().getCamera()
				.getWidth()
				/ 2 - startText.getWidth() / 2, 450);
		attachChild(startText);
		continueText.setPosition(getBaseActivity().getEngine().getCamera()
				.getWidth()
				/ 2 - continueText.getWidth() / 2, 550);
		attachChild(continueText);
		endText.setPosition(getBaseActivity().getEngine().getCamera()
				.getWidth()
				/ 2 - endText.getWidth() / 2, 650);
		attachChild(endText);

		this.registerTouchArea(startText);
		this.registerTouchArea(continueText);
		this.registerTouchArea(endText);
		titleMusic.setLooping(false);
		titleMusic.play();
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		// The scene-level handler does nothing; each button reacts through its own override.
		return false;
	}

	@Override
	public void prepareSoundAndMusic() {
		try {
			// On failure the stack trace is printed and titleMusic stays null; stopMusic and
			// restartMusic check for that.
			titleMusic = MusicFactory.createMusicFromAsset(
					getBaseActivity().getMusicManager(), getBaseActivity(),
					"title.wav");
		} catch (final IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent e) {
		// Only a back-key press acts, freeing textures and finishing the activity, yet false is
		// returned in every case.
		if (e.getAction() == KeyEvent.ACTION_DOWN
				&& e.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			ResourceUtil.getInstance(getBaseActivity()).resetAllTexture();
			getBaseActivity().finish();
		}
		return false;
	}

	@Override
	public void stopMusic() {
		if (titleMusic != null) {
			// 音楽を停止
			titleMusic.stop();
		}
	}

	@Override
	public void restartMusic() {
		if (titleMusic != null) {
			// 再生
			titleMusic.play();
		}
	}
}
