/*
 * Robolectric tests of Game and its example subclasses on a small screen whose surface is half the
 * framebuffer in each direction. The main loop runs on its own thread, so checks on the
 * framebuffer poll with waitFor until a frame has shown the effect, while lifecycle steps go
 * through an ActivityController that closeGame tears down.
 */
package com.pelrenor.tankattack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.os.PowerManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.pelrenor.tankattack.examples.FramerateExample;
import com.pelrenor.tankattack.examples.FullscreenExample;
import com.pelrenor.tankattack.examples.MainLoopExample;
import com.pelrenor.tankattack.examples.PollingKeyExample;
import com.pelrenor.tankattack.examples.ScreenManagmentExample;
import com.pelrenor.tankattack.examples.SimpleGame;
import com.pelrenor.tankattack.examples.SurfaceViewExample;
import com.pelrenor.tankattack.examples.WakeLockExample;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPowerManager;

/**
 * mdpi makes one dp one pixel, so the surface is 400x240 and touches scale by 2 to the
 * framebuffer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h240dp-mdpi")
public class GameTest {
	private ActivityController<? extends Game> controller;

	private <T extends Game> T start(Class<T> gameClass) {
		ActivityController<T> started = Robolectric.buildActivity(gameClass).setup();
		controller = started;
		return started.get();
	}

	@After
	public void closeGame() {
		// Games a test has already destroyed are skipped; pausing the rest ends their loop threads
		// before the next test.
		if (controller != null && !controller.get().isDestroyed())
			controller.pause().stop().destroy();
	}

	public static void waitFor(Callable<Boolean> condition) throws Exception {
		// Polls every 10 ms for up to 5 seconds and fails the test on timeout.
		long end = System.currentTimeMillis() + 5000;
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(10);
		}
	}

	static View surface(Game game) {
		// The SurfaceView is the content view's only child, as Game sets it with setContentView.
		return ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
	}

	static void touch(Game game, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		surface(game).dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	@Test
	public void simpleScreenDrawsItsBitmapWhereTouched() throws Exception {
		final SimpleGame game = start(SimpleGame.class);
		final int bombPixel = game.loadBitmap("bomb.png").getPixel(16, 16);
		touch(game, MotionEvent.ACTION_DOWN, 100, 60);
		// The touch at 100, 60 scales to 200, 120, so the bomb's pixel 16, 16 lands at 216, 136.
		waitFor(() -> game.framebuffer.getPixel(216, 136) == bombPixel);
		// Before the touch the bomb sat at 0, 0; its old pixel now being black shows the frame was
		// redrawn, not just painted over.
		assertEquals(Color.BLACK, game.framebuffer.getPixel(16, 16));
	}

	@Test
	public void loopMeasuresTheFramerateThatTheScreenLogs() throws Exception {
		final FramerateExample game = start(FramerateExample.class);
		waitFor(() -> game.getFramerate() > 0);
		waitFor(() -> ShadowLog.getLogsForTag("FramerateScreen").stream()
				.anyMatch(log -> !log.msg.equals("fps: 0")));
	}

	@Test
	public void menuKeyChangesTheClearColourOnlyWhilePressed() throws Exception {
		final PollingKeyExample game = start(PollingKeyExample.class);
		waitFor(() -> game.framebuffer.getPixel(0, 0) == Color.BLUE);
		Thread.sleep(100);
		assertEquals(Color.BLUE, game.framebuffer.getPixel(0, 0));
		// Sent through the activity, the menu key reaches Game.onKey on the focused surface.
		game.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, 82));
		assertTrue(game.isKeyPressed(82));
		waitFor(() -> game.framebuffer.getPixel(0, 0) != Color.BLUE);
		game.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, 82));
		assertFalse(game.isKeyPressed(82));
		// A frame that saw the key before it was released still shows its colour next frame.
		Thread.sleep(50);
		// By now any frame that saw the key has been drawn; the colour must then stay put because
		// the key is released.
		final int settled = game.framebuffer.getPixel(0, 0);
		Thread.sleep(100);
		assertEquals(settled, game.framebuffer.getPixel(0, 0));
	}

	@Test
	public void screenIsPausedResumedAndDisposedInOrder() {
		start(ScreenManagmentExample.class);
		// pause then resume ends and restarts the loop, giving pause and resume; finishing before
		// the second pause makes it queue Disposed, so the screen is paused and then disposed.
		controller.pause().resume();
		controller.get().finish();
		controller.pause().stop().destroy();
		List<String> calls = new ArrayList<String>();
		for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("TestScreen"))
			calls.add(log.msg);
		assertEquals(java.util.Arrays.asList("resume", "pause", "resume", "pause", "dispose"), calls);
	}

	@Test
	public void gamesWithoutAScreenRunFullscreenHoldingTheWakeLock() {
		for (Class<? extends Game> gameClass : java.util.Arrays.asList(FullscreenExample.class,
				MainLoopExample.class, SurfaceViewExample.class, WakeLockExample.class)) {
			Game game = start(gameClass);
			assertTrue(surface(game) instanceof SurfaceView);
			assertTrue((game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
			PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
			assertTrue(wakeLock.isHeld());
			// Pausing joins the loop thread and then releases the wake lock.
			controller.pause();
			assertFalse(wakeLock.isHeld());
			controller.stop().destroy();
		}
	}

	@Test
	public void touchesAreScaledToTheFramebufferAndDroppedWhenLifted() {
		Game game = start(MainLoopExample.class);
		assertEquals(400, surface(game).getWidth());
		touch(game, MotionEvent.ACTION_DOWN, 100, 60);
		// 100, 60 on the 400x240 view doubles to 200, 120.
		assertEquals(200, game.getTouchX(0));
		assertEquals(120, game.getTouchY(0));
		touch(game, MotionEvent.ACTION_MOVE, 300, 180);
		assertEquals(600, game.getTouchX(0));
		assertEquals(360, game.getTouchY(0));
		touch(game, MotionEvent.ACTION_UP, 300, 180);
		// Lifting frees pointer 0, so its position reads 0.
		assertEquals(0, game.getTouchX(0));
	}
}
