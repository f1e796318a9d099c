/*
 * Checks how the locale chooses labels and the instruction image. Japanese with the region Japan
 * gives Japanese labels and instruction1.png. Japanese without a region gives English labels and
 * instruction_en1.png.
 */
package jp.gr.java_conf.red_developer.godhand;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.KeyEvent;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.robolectric.annotation.Config;

public class LanguageTest extends GameTest {
	private void assertInstruction(String fileName) {
		// The help image is the parent of the OK text. The regions are compared by identity, which
		// works because ResourceUtil hands out the pooled region for the same file name.
		Sprite help = (Sprite) text(OK).getParent();
		assertSame(activity.getResourceUtil().getSprite(fileName).getTextureRegion(), help.getTextureRegion());
	}

	private void pause() {
		// A MENU key-down sent through the activity reaches the running scene, which opens the
		// pause menu.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
	}

	@Test
	@Config(qualifiers = "ja-rJP")
	public void japanInJapaneseShowsJapaneseLabelsAndHelp() {
		launch();
		assertNotNull(text("続きから"));
		assertNotNull(text("おわり"));
		tap(text("はじめから"));
		assertInstruction("instruction1.png");
		tap(text(OK));
		pause();
		assertNotNull(text("ポーズ"));
		assertNotNull(text("再 開"));
	}

	@Test
	@Config(qualifiers = "ja")
	public void japaneseOutsideJapanShowsEnglish() {
		launch();
		assertNotNull(text("CONTINUE"));
		tap(text("START"));
		assertInstruction("instruction_en1.png");
		tap(text(OK));
		pause();
		assertNotNull(text("PAUSE"));
		assertNotNull(text("RESUME"));
	}
}
