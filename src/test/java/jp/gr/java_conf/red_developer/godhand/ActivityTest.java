/*
 * Robolectric tests of the activity lifecycle. Saved progress must survive destroying the activity
 * and reading the preferences again. Pausing and resuming the activity must reach the music of
 * whichever scene is on top.
 */
package jp.gr.java_conf.red_developer.godhand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.andengine.audio.music.Music;
import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;

public class ActivityTest extends GameTest {
	@Test
	public void savedDataIsStillThereWhenTheActivityIsCreatedAgain() throws Exception {
		launch();
		SPUtil saved = SPUtil.getInstance(activity);
		saved.setStage(12);
		saved.setPlayer(1);
		saved.setUnLock(1);
		saved.setGameClear(1);
		// Takes the first activity through to destroy, so the next launch builds a new activity
		// and a new title scene.
		controller.pause().stop().destroy();
		// As after a restart of the process: the preferences are read again.
		forgetSavedDataOfEarlierTests();

		launch();
		tap(text("CONTINUE"));
		assertEquals(12, state("stage"));
		// Player 1 shows tile 3 on the player sprite, as TitleTest also expects.
		assertEquals(3, ((AnimatedSprite) state("playerSprite")).getCurrentTileIndex());
		assertEquals(1, SPUtil.getInstance(activity).getUnLock());
		assertEquals(1, SPUtil.getInstance(activity).getGameClear());
	}

	@Test
	public void pausingTheActivityStopsTheMusicOfTheRunningScene() throws Exception {
		launch();
		Music title = (Music) field(InitialScene.class, "titleMusic").get(scene());
		controller.pause();
		assertFalse(title.isPlaying());
		controller.resume();
		assertTrue(title.isPlaying());

		tap(text("START"));
		Music start = (Music) state("startMusic");
		assertTrue(start.isPlaying());
		controller.pause();
		assertFalse(start.isPlaying());
		controller.resume();
		// Unlike the title music, the stage music is expected to stay stopped after resume.
		assertFalse(start.isPlaying());
	}
}
