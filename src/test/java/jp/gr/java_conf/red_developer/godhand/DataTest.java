/*
 * Checks StageClass's reading of its data: rows are looked up by a number that starts at 1 after
 * the header row, the static limits equal the row counts, and Japanese names decode as Shift_JIS.
 */
package jp.gr.java_conf.red_developer.godhand;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DataTest extends GameTest {
	@Test
	public void theHeaderRowIsSkippedAndTheLimitsComeFromTheRowCounts() throws Exception {
		// StageClass is built on a running MainScene, which newGame provides.
		StageClass data = new StageClass(newGame(), 3);
		assertEquals("1", data.getStageData(1)[0]);
		assertEquals("216", data.getStageData(216)[0]);
		assertEquals(216, StageClass.STAGE_MAX);
		assertEquals(17, StageClass.PLAYER_MAX);
		assertEquals(9, StageClass.WEAPON_MAX);
		assertEquals(3, StageClass.PLAYER_UNLOCK);
		assertEquals(13, data.getPlayerData(17).length);
		assertEquals("4", data.getWeaponData(8)[1]);
	}

	@Test
	public void japaneseNamesAreReadAsShiftJis() throws Exception {
		StageClass data = new StageClass(newGame(), 0);
		assertEquals("見習い", data.getPlayerData(1)[2]);
		assertEquals("Apprentice", data.getPlayerData(1)[3]);
		assertEquals("神", data.getPlayerData(17)[2]);
	}
}
