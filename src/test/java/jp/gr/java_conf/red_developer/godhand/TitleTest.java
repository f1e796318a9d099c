/*
 * Checks the title screen. START resets the saved stage and player to 0 and opens the first stage
 * as its data row sets it. CONTINUE opens the saved stage with the saved player. Either one stops
 * the title music, and END or BACK finishes the activity.
 */
package jp.gr.java_conf.red_developer.godhand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.andengine.audio.music.Music;
import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;

public class TitleTest extends GameTest {
	private Music titleMusic() throws Exception {
		return (Music) field(InitialScene.class, "titleMusic").get(scene());
	}

	@Test
	public void startSavesANewGameAndOpensStageOneAsTheDataSays() throws Exception {
		launch();
		// Other values are saved first, so that the reset to 0 by START can be seen.
		SPUtil.getInstance(activity).setStage(5);
		SPUtil.getInstance(activity).setPlayer(2);
		Music music = titleMusic();
		tap(text("START"));
		assertTrue(scene() instanceof MainScene);
		assertFalse(music.isPlaying());
		assertEquals(0, SPUtil.getInstance(activity).getStage());
		assertEquals(0, SPUtil.getInstance(activity).getPlayer());
		// stage.csv row 1: enemy tile 0, life 6, 60 s, 2 block types.
		assertEquals(0, ((AnimatedSprite) state("enemySprite")).getCurrentTileIndex());
		assertEquals(6f, (Float) state("enemyLifeMax"), 0);
		assertNotNull(text("60"));
		// One label for each of the stage's two block types.
		assertEquals(2, ((AnimatedSprite[]) state("blockLabels")).length);
		// Player 0 shows tile 0 on the player sprite.
		assertEquals(0, ((AnimatedSprite) state("playerSprite")).getCurrentTileIndex());
	}

	@Test
	public void continueOpensTheSavedStageWithTheSavedPlayer() throws Exception {
		launch();
		SPUtil.getInstance(activity).setStage(3);
		SPUtil.getInstance(activity).setPlayer(1);
		Music music = titleMusic();
		tap(text("CONTINUE"));
		assertFalse(music.isPlaying());
		assertEquals(3, state("stage"));
		// stage.csv row 4: enemy tile 3, life 12, 61 s.
		assertEquals(3, ((AnimatedSprite) state("enemySprite")).getCurrentTileIndex());
		assertEquals(12f, (Float) state("enemyLifeMax"), 0);
		assertNotNull(text("61"));
		// Player 1 shows tile 3.
		assertEquals(3, ((AnimatedSprite) state("playerSprite")).getCurrentTileIndex());
	}

	@Test
	public void endAndBackOnTheTitleLeave() {
		launch();
		tap(text("END"));
		assertTrue(activity.isFinishing());

		launch();
		// BACK on the title finishes the activity as END does.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
	}
}
