package com.pelrenor.tankattack.droidanoid;

import static org.junit.Assert.assertEquals;
import static com.pelrenor.tankattack.GameTest.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.pelrenor.tankattack.Game;
import com.pelrenor.tankattack.R;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h240dp-mdpi")
public class DroidanoidTest {
	private SensorManager sensorManager;
	private ActivityController<Droidanoid> controller;

	@Before
	public void harmlessWorld() {
		sensorManager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		World.tankbullet_velocity = 0;
		World.armybullet_velocity = 0;
		World.vibratebool = true;
	}

	@After
	public void closeGame() {
		if (!controller.get().isDestroyed())
			controller.pause().stop().destroy();
	}

	private Droidanoid start() {
		controller = Robolectric.buildActivity(Droidanoid.class).setup();
		return controller.get();
	}

	static Object field(Droidanoid game, String name) throws Exception {
		Field field = Game.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(game);
	}

	static World world(Droidanoid game) throws Exception {
		return ((Droidanoid.GameScreen) field(game, "screen")).world;
	}

	/**
	 * Steers with the given axis until the plane stops at the right edge, drawn facing right.
	 */
	private void steerRight(int axis, float value) throws Exception {
		final Droidanoid game = start();
		final World world = world(game);
		final Bitmap framebuffer = (Bitmap) field(game, "framebuffer");
		final int facingRight = game.loadBitmap("aeroplane1.png").getPixel(2, 2);
		tilt(axis, value);
		waitFor(() -> world.aeroplane.x + Aeroplane.WIDTH == World.MAX_X
				&& framebuffer.getPixel(657, 42) == facingRight);
	}

	private void tilt(int axis, float value) {
		float[] values = new float[3];
		values[axis] = value;
		shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(values).build());
	}

	@Test
	public void tiltSteersThePlaneAndTheBombButtonScoresOnTheTank() throws Exception {
		Droidanoid game = start();
		final World world = world(game);
		tilt(1, -9f);
		waitFor(() -> world.aeroplane.x >= 350);
		tilt(1, 0f);
		assertTrue(world.aeroplane.x < 480);
		long now = SystemClock.uptimeMillis();
		((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0)
				.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 380, 220, 0));
		waitFor(() -> World.points == 100);
		Vibrator vibrator = (Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE);
		assertEquals(300, shadowOf(vibrator).getMilliseconds());
	}

	@Test
	public void phonesSteerWithAxisOne() throws Exception {
		steerRight(1, -9f);
	}

	@Test
	@Config(qualifiers = "sw600dp-w960dp-h600dp-mdpi")
	public void tabletsSteerWithAxisZeroTheOtherWay() throws Exception {
		steerRight(0, 9f);
	}

	private Droidanoid playUntilGameOver(int diffType, int points) throws Exception {
		DifficultyActivity.diffType = diffType;
		final Droidanoid game = start();
		World.points = points;
		World.tankbullet_velocity = 6;
		waitFor(() -> {
			shadowOf(Looper.getMainLooper()).idle();
			return ShadowDialog.getLatestDialog() != null;
		});
		assertTrue(world(game).life <= 0);
		return game;
	}

	@Test
	public void gameOverKeepsTheBestScoreAndPlayAgainStartsANewGame() throws Exception {
		Droidanoid game = playUntilGameOver(2, 340);
		assertEquals(340, new Preferences(game).getHighScore2());
		ShadowDialog.getLatestDialog().findViewById(R.id.play_again_imgbgtn_id).performClick();
		assertTrue(game.isFinishing());
		Intent next = shadowOf(game).getNextStartedActivity();
		assertEquals(Droidanoid.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void lowerScoreKeepsTheStoredBestAndQuitClosesTheGame() throws Exception {
		new Preferences(RuntimeEnvironment.getApplication()).setHighScore3(500);
		Droidanoid game = playUntilGameOver(3, 120);
		assertEquals(500, new Preferences(game).getHighScore3());
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.gameover_quit_imgbgtn_id).performClick();
		assertTrue(game.isFinishing());
		assertEquals(null, shadowOf(game).getNextStartedActivity());
	}
}
