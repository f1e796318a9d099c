/*
 * Covers how a stage ends. Beating the enemy saves the next stage and unlocks players at the
 * thresholds the data sets. Failing by time offers RETRY on the same stage, and clearing the last
 * stage leads back to the title. The menu key pauses play and freezes blocks and the countdown,
 * and END or BACK finish the activity.
 */
package jp.gr.java_conf.red_developer.godhand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.andengine.audio.music.Music;
import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;

public class StageEndTest extends GameTest {
	/** Leaves the enemy one point of life, so the next attack beats it. */
	private void weakenEnemy() throws Exception {
		// enemyLifeMeter is static, so the field is set with null as the object.
		field(MainScene.class, "enemyLifeMeter").setFloat(null, 1);
	}

	@Test
	public void clearingTheTenthStageSavesTheNextAndUnlocksAPlayerToChoose() throws Exception {
		// Stage index 9 is the tenth stage; clearing it saves index 10.
		continueAt(9, 0);
		Entity enemy = (Entity) state("enemySprite");
		weakenEnemy();
		dropOnEachOther(0, 3);
		// The enemy starts to fade right after the beating attack and is off the scene within 2 s.
		assertTrue(enemy.getAlpha() < 1);
		play(2);
		assertNull(enemy.getParent());
		assertNotNull(text("STAGE 10 CLEAR!!"));
		assertEquals(0, text("STAGE 10 CLEAR!!").getParent().getX(), 0.01);
		assertEquals(10, SPUtil.getInstance(activity).getStage());
		// Unlock level 1 offers players 0 and 1, Apprentice and Warrior; Swordsman is not shown
		// yet.
		assertEquals(1, SPUtil.getInstance(activity).getUnLock());

		assertNotNull(text("Apprentice"));
		Entity warrior = text("Warrior");
		assertNull(text("Swordsman"));
		// The player's sprite stands just above its job name.
		Entity resultBg = warrior.getParent();
		for (int i = 0; i < resultBg.getChildCount(); i++) {
			Entity child = resultBg.getChildByIndex(i);
			if (child instanceof AnimatedSprite && child.getY() + child.getHeight() == warrior.getY()
					&& child.getX() == warrior.getX()) {
				// Taps the sprite whose bottom edge meets the top of the Warrior label at the same
				// x, which should choose player 1.
				tap(child);
			}
		}
		assertEquals(1, SPUtil.getInstance(activity).getPlayer());

		tap(text("NEXT STAGE"));
		assertEquals(10, state("stage"));
		// Player 1 shows tile 3, as in TitleTest.
		assertEquals(3, ((AnimatedSprite) state("playerSprite")).getCurrentTileIndex());
	}

	@Test
	public void unlocksStopBelowThePlayerCount() throws Exception {
		launch();
		// The unlock level is saved before continueAt, whose new launch reads the same
		// preferences.
		SPUtil.getInstance(activity).setUnLock(16);
		continueAt(169, 0);
		weakenEnemy();
		dropOnEachOther(0, 3);
		play(1.5);
		assertNotNull(text("STAGE 170 CLEAR!!"));
		// It stays at 16, one below PLAYER_MAX of 17.
		assertEquals(16, SPUtil.getInstance(activity).getUnLock());
		// God is the name of the last player, number 17 in DataTest.
		assertNotNull(text("God"));
	}

	@Test
	public void afterAFailureRetryOpensTheSameStage() throws Exception {
		MainScene failed = continueAt(6, 0);
		// The seventh stage starts at 63, so 65.5 s takes its count below zero.
		play(65.5);
		assertNotNull(text("Failed"));
		// A failure leaves the saved stage at 6.
		assertEquals(6, SPUtil.getInstance(activity).getStage());
		tap(text("RETRY"));
		// RETRY opens a new MainScene, not the failed one.
		assertTrue(scene() instanceof MainScene && scene() != failed);
		assertEquals(6, state("stage"));
	}

	@Test
	public void clearingTheLastStageEndsTheGameAndLeadsBackToTheTitle() throws Exception {
		// Index 215 is the last stage, since STAGE_MAX is 216.
		continueAt(215, 0);
		weakenEnemy();
		dropOnEachOther(0, 3);
		play(1.5);
		assertNotNull(text("Congratulation!!"));
		assertEquals(1, SPUtil.getInstance(activity).getGameClear());
		tap(text("to TITLE"));
		assertTrue(scene() instanceof InitialScene);
		tap(text("START"));
		assertTrue(scene() instanceof MainScene);
		// After the game is cleared, START begins again at stage 0.
		assertEquals(0, state("stage"));
	}

	@Test
	public void menuPausesPlayAndResumeGoesOnWhereItWas() throws Exception {
		MainScene scene = continueAt(6, 0);
		Music music = (Music) state("startMusic");
		// 2.5 s takes the count from 63 to 61.
		play(2.5);
		drop(0, 200);
		play(0.1);
		BlockAnimateSprite block = blocks().get(0);
		float y = block.getY();
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertNotNull(text("PAUSE"));
		assertFalse(music.isPlaying());
		assertEquals(6, SPUtil.getInstance(activity).getStage());
		// During 3 s of pause and a tap, the block does not move, no drop is made, the count stays
		// at 61 and the tile stays even, the tile of a falling block.
		play(3);
		tap(300, 300);
		assertEquals(y, block.getY(), 0);
		assertEquals(1, blocks().size());
		assertNotNull(text("61"));
		assertEquals(0, block.getCurrentTileIndex() % 2);

		tap(text("RESUME"));
		play(0.5);
		assertNull(text("PAUSE"));
		assertTrue(block.getY() > y);
		assertEquals(1, block.getCurrentTileIndex() % 2);
		// 2.5 + 0.1 + 0.5 s of unpaused play make three ticks: 63 becomes 60.
		assertNotNull(text("60"));
		assertTrue(scene == scene());
	}

	@Test
	public void endOnThePauseMenuOrTheResultScreenAndBackInPlayLeave() throws Exception {
		continueAt(6, 0);
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		// END on the pause menu finishes the activity.
		tap(text("END"));
		assertTrue(activity.isFinishing());

		continueAt(6, 0);
		play(65.5);
		// 65.5 s fails the stage; END on the result screen finishes the activity.
		tap(text("END"));
		assertTrue(activity.isFinishing());

		continueAt(6, 0);
		// BACK during play finishes the activity.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
	}
}
