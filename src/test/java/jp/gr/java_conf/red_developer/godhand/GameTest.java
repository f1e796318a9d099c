/*
 * Shared base of the game's Robolectric tests. Each test launches MainActivity through a
 * controller. It drives the activity with taps converted from camera coordinates to view pixels
 * and advances game time by idling the main looper, on which the engine ticks. It reads and writes
 * private fields of MainScene, InitialScene and SPUtil by reflection. The helpers build on one
 * another: newGame and continueAt launch and then tap a title label, drop and dropOnEachOther
 * force the next block type, and blocks and text search the scene tree through all.
 */
package jp.gr.java_conf.red_developer.godhand;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Field;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.andengine.entity.Entity;
import org.andengine.entity.text.Text;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Starts the launcher activity and plays it: taps on its content view, time on the main looper. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	/**
	 * text() compares labels exactly, so the padding spaces must match the OK label as shown.
	 */
	protected static final String OK = "       O K !!      ";

	protected ActivityController<MainActivity> controller;
	protected MainActivity activity;

	@Before
	public void forgetSavedDataOfEarlierTests() throws Exception {
		// SPUtil keeps the preferences of the first context it saw, an earlier test's application.
		field(SPUtil.class, "instance").set(null, null);
	}

	protected MainActivity launch() {
		// Robolectric's setup() takes the activity through create, start, post-create, resume and
		// visible, so the engine already has the title scene when this returns.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		return activity;
	}

	protected MainScene newGame() {
		launch();
		// START begins a new game; the returned scene is the MainScene that the tap put on the
		// engine.
		tap(text("START"));
		return (MainScene) scene();
	}

	protected MainScene continueAt(int stage, int player) {
		launch();
		// These are written to the preferences before CONTINUE is tapped, because CONTINUE opens
		// the saved stage with the saved player.
		SPUtil.getInstance(activity).setStage(stage);
		SPUtil.getInstance(activity).setPlayer(player);
		tap(text("CONTINUE"));
		return (MainScene) scene();
	}

	/** Makes the NEXT block one of the given type, then taps the field at x. */
	protected void drop(int type, float x) throws Exception {
		// nextBlockType is static, so null is passed as the object; the tap at height 300 then
		// drops a block of this type at x.
		field(MainScene.class, "nextBlockType").setInt(null, type);
		tap(x, 300);
	}

	/**
	 * Drops blocks of one type on the same spot once the last one is placed: each drop after the
	 * first lands on a placed block of its type, which vanishes.
	 */
	protected void dropOnEachOther(int type, int drops) throws Exception {
		for (int i = 0; i < drops; i++) {
			drop(type, 100);
			// 0.6 s lets each block fall and be placed before the next drop; PlayTest shows a
			// block placed after 0.6 s.
			play(0.6);
		}
	}

	/** The blocks in play, not those vanishing. */
	protected List<BlockAnimateSprite> blocks() {
		List<BlockAnimateSprite> blocks = new ArrayList<BlockAnimateSprite>();
		for (Entity entity : all(scene())) {
			// Tag 101 marks block sprites; the cast assumes that every entity with this tag is a
			// BlockAnimateSprite.
			if (entity.getTag() == 101 && !((BlockAnimateSprite) entity).getDead()) {
				blocks.add((BlockAnimateSprite) entity);
			}
		}
		return blocks;
	}

	/** A field of the running MainScene, or a static one of the class. */
	protected Object state(String name) throws Exception {
		// For a static field, Field.get ignores the scene argument.
		return field(MainScene.class, name).get(scene());
	}

	protected Entity scene() {
		return activity.getEngine().getScene();
	}

	protected static void play(double seconds) {
		// Game time advances only here: idling runs the tasks posted on the main looper, including
		// the engine's 16 ms ticks, up to the new time. The cast truncates, so 1.05 s becomes 1050
		// ms.
		ShadowLooper.idleMainLooper((long) (seconds * 1000), TimeUnit.MILLISECONDS);
	}

	/** A touch down and up at a point of the 480 x 800 camera. */
	protected void tap(float x, float y) {
		View view = activity.findViewById(android.R.id.content);
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			long now = SystemClock.uptimeMillis();
			// Example: on a 960 by 1600 view, tap(240, 100) is sent at pixel (480, 200), and
			// Engine.onTouch scales it back to (240, 100).
			MotionEvent event = MotionEvent.obtain(now, now, action, x * view.getWidth() / 480,
					y * view.getHeight() / 800, 0);
			view.dispatchTouchEvent(event);
			event.recycle();
		}
	}

	protected void tap(Entity entity) {
		// Taps the centre of the entity. Positions are relative to the parent, so the offsets of
		// all ancestors are added; any scale or rotation is not taken into account.
		float x = entity.getX() + entity.getWidth() / 2;
		float y = entity.getY() + entity.getHeight() / 2;
		for (Entity parent = entity.getParent(); parent != null; parent = parent.getParent()) {
			x += parent.getX();
			y += parent.getY();
		}
		tap(x, y);
	}

	protected static List<Entity> all(Entity root) {
		List<Entity> found = new ArrayList<Entity>();
		// Collects entities depth first, with each parent before its children, so text() returns
		// the first match in that order.
		for (int i = 0; i < root.getChildCount(); i++) {
			found.add(root.getChildByIndex(i));
			found.addAll(all(root.getChildByIndex(i)));
		}
		return found;
	}

	protected Text text(String label) {
		for (Entity entity : all(scene())) {
			if (entity instanceof Text && ((Text) entity).getText().toString().equals(label)) {
				return (Text) entity;
			}
		}
		// Gives null when no Text carries the label; tests check with assertNull that a label is
		// absent.
		return null;
	}

	protected static Field field(Class<?> type, String name) throws Exception {
		Field field = type.getDeclaredField(name);
		// setAccessible lets the tests read and write private and private static fields.
		field.setAccessible(true);
		return field;
	}
}
