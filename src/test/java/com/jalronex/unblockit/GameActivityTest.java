/*
 * Plays through the real activity, scenes and database on the stub engine. Touches enter by
 * dispatchTouchEvent, time passes by idling the main looper on which that engine runs its frames,
 * and results are read from the scene's direct children, the database and the log lines the stub
 * sound and ad classes write.
 */
package com.jalronex.unblockit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.jalronex.unblockit.db.Puzzle;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Plays the game as a player would: touches and keys sent to GameActivity, the clock moved on. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

	// Scene centres on puzzle 1 ("02H2G,31V3,00H2,20V2"), and of the buttons.
	private static final float GREEN_X = 167, ROW2_Y = 619, V3_X = 417, NEXT_X = 430, BACK_X = 120, BAR_Y = 1000;
	private ActivityController<GameActivity> controller;
	private GameActivity activity;
	/**
	 * Each new activity reloads the regions into this singleton, so lookups made after start()
	 * match the current activity's sprites.
	 */
	private final ResourcesManager resources = ResourcesManager.getInstance();

	@Before
	public void start() {
		// setup() creates, starts and resumes the activity, after which the engine, resources and
		// menu scene exist, as the first test checks.
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
	}

	private Scene scene() {
		return activity.getEngine().getScene();
	}

	private void idle(long millis) {
		// Runs the stub engine's 16 ms frames for the given time: 200 ms is twelve frames, enough
		// for whatever the scene animates or times to advance.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private void touch(int action, float x, float y) {
		// Tests give y growing upward, as the scene does; 1280 - y makes it a surface y growing
		// downward, which the stub engine flips back, so y 619 is sent as 661.
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 1280 - y, 0));
	}

	private void drag(float x, float y, float toX, float toY) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_MOVE, toX, toY);
		touch(MotionEvent.ACTION_UP, toX, toY);
		idle(200);
	}

	private void tap(float x, float y) {
		drag(x, y, x, y);
	}

	private void backKey() {
		// Only a down event is sent, since GameActivity handles back in onKeyDown.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	private Stream<Entity> children() {
		return IntStream.range(0, scene().getChildCount()).mapToObj(scene()::getChildByIndex);
	}

	/** The texts in the order GameScene attaches them: puzzle number, moves, best, labels. */
	private List<String> texts() {
		return children().filter(c -> c instanceof Text).map(c -> ((Text) c).getText().toString()).collect(Collectors.toList());
	}

	private List<Sprite> shown(ITextureRegion region) {
		return children().filter(c -> c instanceof Sprite && ((Sprite) c).getTextureRegion() == region)
				.map(c -> (Sprite) c).collect(Collectors.toList());
	}

	private boolean logged(String tag, String message) {
		// A substring match, so checking that "touch.wav" is absent proves no touch sound has
		// played, since the stub logs only on play.
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(message));
	}

	/** Slides the three-cell brick down two cells and the green brick out: two moves. */
	private void solvePuzzle1() {
		drag(V3_X, ROW2_Y, V3_X, ROW2_Y - 200);
		drag(GREEN_X, ROW2_Y, GREEN_X + 400, ROW2_Y);
	}

	@Test
	public void startsWithEngineOptionsResourcesDatabaseAndMenu() {
		assertEquals(GameActivity.class.getName(), activity.getPackageManager()
				.getLaunchIntentForPackage(activity.getPackageName()).getComponent().getClassName());
		assertEquals(720, activity.getEngine().getEngineOptions().getCamera().getWidth(), 0);
		assertEquals(1280, activity.getEngine().getEngineOptions().getCamera().getHeight(), 0);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
		assertNotNull(activity.getEngine().getSoundManager());
		assertEquals(296, resources.gameCol3Region.getWidth(), 0);
		// Puzzle 1 comes from the data DBHelper seeds on first run.
		assertEquals("02H2G,31V3,00H2,20V2", resources.getDB().get(1).getPuzzle());
		assertTrue(scene() instanceof MainMenuScene);
		assertSame(scene(), SceneManager.getInstance().getCurrentScene());
	}

	@Test
	public void menuPlayOpensTheGameAndBackKeyLeaves() {
		tap(360, 600);
		assertTrue(scene() instanceof GameScene);
		backKey();
		backKey();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void puzzleShowsOneSpritePerBrickAndItsTexts() {
		tap(360, 600);
		// Attach order: puzzle number 1, move count 0, "best: ..." while unsolved, then the two
		// labels.
		assertEquals("[1, 0, best: ..., Puzzle, Moves]", texts().toString());
		assertEquals(1, shown(resources.gameGreenRegion).size());
		assertEquals(GREEN_X, shown(resources.gameGreenRegion).get(0).getX(), 0);
		assertEquals(2, shown(resources.gameCol2Region).size() + shown(resources.gameRow2Region).size());
		assertEquals(1, shown(resources.gameRow3Region).size());
		assertTrue(shown(resources.gameClearedRegion).isEmpty());
	}

	@Test
	public void bricksSlideAlongTheirAxisAndSnapToCells() {
		tap(360, 600);
		Sprite h2 = shown(resources.gameCol2Region).get(0);
		// The top-left brick 00H2 (row 0, y 819) cannot move right, as 20V2 fills column 2 of rows
		// 0 and 1, so it stays at 167 with the count at 0 and no sound.
		drag(167, 819, 267, 819);
		assertEquals(167, h2.getX(), 0);
		assertEquals("0", texts().get(1));
		assertFalse(logged("AndEngine", "touch.wav"));

		Sprite v3 = shown(resources.gameRow3Region).get(0);
		// The extra 80 px across is dropped: the vertical brick moves on y alone, landing two 100
		// px cells down at 419 for one counted move.
		drag(V3_X, ROW2_Y, V3_X + 80, ROW2_Y - 200);
		assertEquals(V3_X, v3.getX(), 0);
		assertEquals(ROW2_Y - 200, v3.getY(), 0);
		assertEquals("1", texts().get(1));
		assertTrue(logged("AndEngine", "play sfx/touch.wav"));

		// Released 120 px down, the two-cell brick in column 2 snaps to the nearer cell, one down.
		Sprite v2 = shown(resources.gameRow2Region).get(0);
		drag(317, 769, 317, 649);
		assertEquals(669, v2.getY(), 0);
		assertEquals("2", texts().get(1));
	}

	@Test
	public void movesLeftAndUpFreeTheCellsTheyLeave() {
		tap(360, 600);
		Sprite green = shown(resources.gameGreenRegion).get(0);
		drag(V3_X, ROW2_Y, V3_X, ROW2_Y - 200);
		drag(GREEN_X, ROW2_Y, GREEN_X + 150, ROW2_Y);
		assertEquals(GREEN_X + 100, green.getX(), 0);
		drag(GREEN_X + 100, ROW2_Y, GREEN_X, ROW2_Y);
		drag(V3_X, ROW2_Y - 200, V3_X, ROW2_Y);
		// V3 down, green right and back, V3 up: four moves.
		assertEquals("4", texts().get(1));
		// The three-cell brick is back across row 2: the green brick stops in front of it.
		drag(GREEN_X, ROW2_Y, GREEN_X + 400, ROW2_Y);
		assertEquals(GREEN_X + 100, green.getX(), 0);
		// Moving one cell before the stop still counts, so 4 becomes 5.
		assertEquals("5", texts().get(1));
		assertTrue(shown(resources.gameWinnerRegion).isEmpty());
	}

	@Test
	public void winShowsOverlayThenSavesBestAndOpensTheNextPuzzle() {
		tap(360, 600);
		solvePuzzle1();
		assertEquals(1, shown(resources.gameWinnerRegion).size());
		assertTrue(logged("AndEngine", "play sfx/win.wav"));
		assertTrue(logged("Ads", "interstitial load requested"));
		assertFalse(resources.getDB().get(1).isSolved());
		// Swiped right again under the overlay, the green brick wins no second time.
		drag(GREEN_X + 400, ROW2_Y, GREEN_X + 450, ROW2_Y);

		// 4.5 s runs past the overlay's delay (4 s is enough later on); then the two-move win is
		// stored and puzzle 2 opens.
		idle(4500);
		Puzzle saved = resources.getDB().get(1);
		assertTrue(saved.isSolved());
		assertEquals(2, saved.getCount());
		assertTrue(shown(resources.gameWinnerRegion).isEmpty());
		assertEquals("2", texts().get(0));

		tap(BACK_X, BAR_Y);
		// Back to puzzle 1, whose best of 2 now shows, along with the cleared sprite.
		assertEquals("[1, 0, best: 2, Puzzle, Moves]", texts().toString());
		assertEquals(1, shown(resources.gameClearedRegion).size());

		// A later win with three moves keeps the best of two.
		drag(317, 769, 317, 369);
		solvePuzzle1();
		idle(4000);
		assertEquals(2, resources.getDB().get(1).getCount());
		assertTrue(shown(resources.gameClearedRegion).isEmpty());
	}

	@Test
	public void nextBackRestartAndTheCurrentPuzzleOutlivesARestart() {
		tap(360, 600);
		tap(NEXT_X, BAR_Y);
		assertEquals("2", texts().get(0));
		tap(BACK_X, BAR_Y);
		tap(BACK_X, BAR_Y);
		assertEquals("1", texts().get(0));

		drag(V3_X, ROW2_Y, V3_X, ROW2_Y - 200);
		// This tap restarts the puzzle: same number, count back to 0, V3 back on row 2.
		tap(360, 200);
		assertEquals("1", texts().get(0));
		assertEquals("0", texts().get(1));
		assertEquals(ROW2_Y, shown(resources.gameRow3Region).get(0).getY(), 0);

		tap(NEXT_X, BAR_Y);
		// Destroying and rebuilding the activity checks that AppSettings kept 2 as the current
		// puzzle.
		controller.pause().stop().destroy();
		start();
		tap(360, 600);
		assertEquals("2", texts().get(0));
		// Past the last puzzle (5) Next reloads it, and the buttons still work.
		for (int i = 0; i < 4; i++) tap(NEXT_X, BAR_Y);
		assertEquals(1, shown(resources.gameGreenRegion).size());
		tap(BACK_X, BAR_Y);
		// From 2, three Nexts reach 5 and the fourth reloads 5, so Back gives 4.
		assertEquals("4", texts().get(0));

		// Next waits under the winner overlay: puzzle 1 is saved, then 2 opens, unsaved and not skipped.
		for (int i = 0; i < 3; i++) tap(BACK_X, BAR_Y);
		// Three Backs from 4 reach puzzle 1 before the solve.
		solvePuzzle1();
		tap(NEXT_X, BAR_Y);
		idle(4000);
		assertEquals("2", texts().get(0));
		assertEquals(2, resources.getDB().get(1).getCount());
		assertFalse(resources.getDB().get(2).isSolved());
	}

	@Test
	public void backKeyInTheGameReturnsToTheMenuAndPlayReopensTheCurrentPuzzle() {
		tap(360, 600);
		tap(NEXT_X, BAR_Y);
		backKey();
		assertTrue(scene() instanceof MainMenuScene);
		assertFalse(activity.isFinishing());
		// Play opens a new game scene on puzzle 2, the current one saved when Next was tapped.
		tap(360, 600);
		assertTrue(scene() instanceof GameScene);
		assertEquals("[2, 0, best: ..., Puzzle, Moves]", texts().toString());
	}
}
