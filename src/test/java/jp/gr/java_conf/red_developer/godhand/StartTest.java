/*
 * Launch smoke test. The first scene is the title, exactly START, CONTINUE and END are its touch
 * areas, and its title music plays.
 */
package jp.gr.java_conf.red_developer.godhand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.andengine.audio.music.Music;
import org.andengine.entity.scene.Scene;
import org.junit.Test;

public class StartTest extends GameTest {
	@Test
	public void launcherOpensTheTitleWithItsButtonsAndMusic() throws Exception {
		launch();
		Scene title = (Scene) scene();
		assertTrue(title instanceof InitialScene);
		assertTrue(title.getTouchAreas().contains(text("START")));
		assertTrue(title.getTouchAreas().contains(text("CONTINUE")));
		assertTrue(title.getTouchAreas().contains(text("END")));
		assertEquals(3, title.getTouchAreas().size());
		assertTrue(((Music) field(InitialScene.class, "titleMusic").get(title)).isPlaying());
		System.out.println("Title screen: START, CONTINUE and END registered; title music playing");
	}
}
