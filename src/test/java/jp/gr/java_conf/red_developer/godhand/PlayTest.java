/*
 * Plays MainScene with taps and looper time to fix its rules of play: help holds play until OK is
 * tapped, a tap drops the next block and locks further drops for a moment, and blocks of one type
 * vanish into gauges and combos. It also covers attacks and the time gauge, fever rows and the
 * countdown that ends in failure. Block positions are checked in camera coordinates.
 */
package jp.gr.java_conf.red_developer.godhand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;

import java.util.List;

public class PlayTest extends GameTest {
	@Test
	public void helpHoldsPlayUntilOkIsTapped() throws Exception {
		newGame();
		Entity help = text(OK).getParent();
		// Before OK, a tap and 2 s of time change nothing: no block is dropped and the countdown
		// stays at 60.
		tap(240, 100);
		play(2);
		assertTrue(blocks().isEmpty());
		assertNotNull(text("60"));
		tap(text(OK));
		play(0.1);
		// Within one 0.1 s step after OK, the help is taken off the scene.
		assertNull(help.getParent());
		assertNull(text(OK));
		tap(240, 100);
		play(1);
		assertEquals(1, blocks().size());
		// One second after OK, one tick of the countdown has passed: 60 becomes 59.
		assertNotNull(text("59"));
	}

	@Test
	public void aPauseDuringHelpStillHoldsPlayUntilOkIsTapped() throws Exception {
		newGame();
		Entity ok = text(OK);
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		// OK is tapped while the pause menu is open; after RESUME, the help is expected to keep
		// holding play.
		tap(ok);
		tap(text("RESUME"));
		play(1);
		tap(240, 100);
		play(1);
		assertTrue(blocks().isEmpty());
		assertNotNull(text("60"));
		tap(text(OK));
		play(0.1);
		drop(0, 300);
		play(0.1);
		// One physics step a tick: the block has fallen about 50 px, not twice as long.
		assertTrue(blocks().get(0).getY() < 100);
	}

	@Test
	public void fromStageSevenPlayStartsAtOnce() {
		// Stage index 6 is the seventh stage. Its help is skipped, and its countdown starts at 63.
		continueAt(6, 0);
		assertNull(text(OK));
		play(1.05);
		// 1.05 s after launch gives exactly one tick: 63 becomes 62.
		assertNotNull(text("62"));
	}

	@Test
	public void aTapDropsTheNextBlockWhereItWasAndLocksDropsForAMoment() throws Exception {
		newGame();
		tap(text(OK));
		int next = (Integer) state("nextBlockType");
		tap(200, 300);
		// The second tap comes before the first block is placed, so the drop lock ignores it and
		// only one block exists.
		tap(300, 300);
		BlockAnimateSprite block = blocks().get(0);
		assertEquals(1, blocks().size());
		assertEquals(next, block.getBlockType());
		int shown = ((AnimatedSprite) state("nextBlockAnimateSprite")).getCurrentTileIndex();
		// The preview shows the odd tile of the newly chosen next type.
		assertEquals((Integer) state("nextBlockType") * 2 + 1, shown);
		assertEquals(200, block.getX(), 0.5);
		// A falling block shows tile type * 2, and once placed it shows type * 2 + 1.
		assertEquals(next * 2, block.getCurrentTileIndex());
		play(0.6);
		assertEquals(next * 2 + 1, block.getCurrentTileIndex());
		// The placed block rests at y 590, that is 640 - 2 - 48.
		assertEquals(640 - 2 - 48, block.getY(), 1);
		// Once the block is placed, the lock is lifted and a tap drops again.
		tap(300, 300);
		assertEquals(2, blocks().size());
	}

	@Test
	public void placedBlocksOfOneTypeVanishFillTheirGaugeAndMakeCombos() throws Exception {
		newGame();
		tap(text(OK));
		// Three drops on one spot: the second and third each land on a placed type-1 block, which
		// vanishes, so one block remains and the combo reaches 2.
		dropOnEachOther(1, 3);
		assertEquals(1, blocks().size());
		Sprite[] masks = (Sprite[]) state("blockMasks");
		// The mask shrinks as the gauge fills: with 2 of 3 filled, 48 - 32 = 16.
		assertEquals(48 - 2 / 3f * 48, masks[1].getHeight(), 0.01);
		// The other type's mask keeps its full height of 48.
		assertEquals(48, masks[0].getHeight(), 0.01);
		assertNotNull(text("2 COMBO"));
		dropOnEachOther(1, 1);
		// A further vanishing fills some of the fever meter.
		assertTrue(((Sprite) state("feverMeterSprite")).getWidth() > 0);
	}

	@Test
	public void aFullGaugeAttacksAndHoldsTheCountdownDuringTheAnimation() throws Exception {
		newGame();
		tap(text(OK));
		dropOnEachOther(0, 3);
		// Two type-0 vanishings fill the gauge, and the attack takes the enemy from 6 to 4 life.
		assertEquals(4f, (Float) state("enemyLifeMeter"), 0);
		assertEquals(64, ((Sprite) state("enemyLife")).getWidth(), 0.01);
		assertNotNull(text("2"));
		@SuppressWarnings("unchecked")
		List<Sound> sounds = (List<Sound>) state("soundLst");
		assertTrue(sounds.get(0).isPlaying());
		@SuppressWarnings("unchecked")
		List<AnimatedSprite> animations = (List<AnimatedSprite>) state("attackAnimationLst");
		assertTrue(animations.get(0).isVisible());
		// Three drops of 0.6 s each plus 0.7 s make the 2.5 s below.
		play(0.7);
		// 2.5 s of play, but the tick at 2 s fell in the attack animation and was skipped.
		assertNotNull(text("59"));
	}

	@Test
	public void aFullTimeGaugeAddsSecondsInsteadOfDamage() throws Exception {
		continueAt(40, 0);
		// Four drops give three vanishings of type 5, which fill the time gauge; the enemy's life
		// stays at 86.
		dropOnEachOther(5, 4);
		assertEquals(86f, (Float) state("enemyLifeMeter"), 0);
		// 80 s, less two ticks, plus the gauge of 3 times the multiplier 1.0.
		assertEquals(81, (int) (Integer) state("limitTime"));
		assertNotNull(text("81"));
	}

	@Test
	public void feverAddsAsManyRowsAsItsLevelAndEmptiesTheMeter() throws Exception {
		MainScene scene = continueAt(6, 0);
		AnimatedSprite fever = (AnimatedSprite) state("feverSprite");
		Sprite hand = (Sprite) state("godHandSprite");
		// Fever tile 2 is forced before the tap.
		fever.setCurrentTileIndex(2);
		tap(fever);
		// The tap adds 18 blocks at once.
		assertEquals(18, blocks().size());
		assertEquals(0, fever.getCurrentTileIndex());
		assertEquals(0, ((Sprite) state("feverMeterSprite")).getWidth(), 0);
		play(0.3);
		// 0.3 s in, the godhand sprite has risen above y 640; after another second it is back at
		// 640.
		assertTrue(hand.getY() < 640);
		play(1);
		assertEquals(640, hand.getY(), 0.01);
		tap(fever);
		// With the level back at tile 0, a second tap adds no rows.
		assertEquals(18, blocks().size());
	}

	@Test
	public void theCountdownFallsEverySecondAndBelowZeroTheStageFails() throws Exception {
		newGame();
		tap(text(OK));
		// 1.05 s gives one tick, then 59 more seconds bring the count to 0; the stage has not
		// failed yet.
		play(1.05);
		assertNotNull(text("59"));
		play(59);
		assertNotNull(text("0"));
		assertNull(text("Failed"));
		play(1);
		// The next tick takes the count below zero, which fails the stage.
		assertNotNull(text("Failed"));
	}
}
