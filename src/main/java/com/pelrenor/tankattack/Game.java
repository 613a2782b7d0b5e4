/*
 * Hosts a game as a fullscreen SurfaceView activity whose main-loop thread updates the current
 * Screen each frame and scales its 800x480 framebuffer onto the surface. onResume queues Resumed
 * and starts the thread; onPause queues Paused or Disposed and joins it, so the loop thread, not
 * the UI thread, calls the screen's resume, pause and dispose. Screens draw through
 * clearFramebuffer, drawBitmap and the rotate helpers, and poll input through getTouchX/Y,
 * isKeyPressed and getAccelerometer, which UI-thread listeners keep current. The wake lock is held
 * from onResume to onPause.
 */
package com.pelrenor.tankattack;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.Vibrator;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * An Activity that runs its Screen on a main-loop thread. The screen draws on an 800x480
 * framebuffer, which each frame shows scaled on a fullscreen SurfaceView.
 */
public abstract class Game extends Activity implements Runnable, View.OnKeyListener, SensorEventListener {
	private Thread mainLoopThread;
	private State state = State.Paused;
	/**
	 * Lifecycle changes from the UI thread, applied by the main loop between frames.
	 */
	private final List<State> stateChanges = new ArrayList<State>();
	private SurfaceHolder surfaceHolder;
	private Screen screen;
	protected Bitmap framebuffer;
	private Canvas canvas;
	private final Rect src = new Rect(), dst = new Rect();
	private TouchHandler touchHandler;
	/**
	 * The KeyEvent of every key held down, indexed by key code; null while the key is up.
	 */
	private final KeyEvent[] pressedKeys = new KeyEvent[256];
	private final KeyEventPool keyEventPool = new KeyEventPool();
	private final float[] accelerometer = new float[3];
	private PowerManager.WakeLock wakeLock;
	private int framerate;
	public static Vibrator v;
	public boolean tab;

	public abstract Screen createStartScreen();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		SurfaceView surfaceView = new SurfaceView(this);
		setContentView(surfaceView);
		surfaceHolder = surfaceView.getHolder();
		surfaceView.setFocusableInTouchMode(true);
		surfaceView.requestFocus();
		surfaceView.setOnKeyListener(this);

		// Screens always draw at 800x480 whatever the display; the loop scales this up or down to
		// the surface and MultiTouchHandler scales touches back the other way, both from this one
		// bitmap's size.
		framebuffer = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(framebuffer);
		touchHandler = new MultiTouchHandler(surfaceView, framebuffer.getWidth(), framebuffer.getHeight());
		tab = getResources().getBoolean(R.bool.isTablet);
		v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

		SensorManager sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// Without an accelerometer nothing is registered and getAccelerometer keeps returning
		// zeros.
		if (sensor != null)
			sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);

		PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
		wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "Game:wakelock");
		// Created last, so the screen's constructor can already load bitmaps and use the
		// framebuffer, touch handler and tab flag.
		screen = createStartScreen();
	}

	@Override
	protected void onResume() {
		super.onResume();
		wakeLock.acquire();
		synchronized (stateChanges) {
			// Queued under the lock because the loop thread reads the list; a new thread is
			// started on every resume since onPause waits for the previous one to end.
			stateChanges.add(State.Resumed);
		}
		mainLoopThread = new Thread(this);
		mainLoopThread.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		synchronized (stateChanges) {
			// isFinishing tells a final pause from a passing one, so the loop disposes the screen
			// only when the activity is going away.
			stateChanges.add(isFinishing() ? State.Disposed : State.Paused);
		}
		// The loop pauses (and disposes) the screen, then ends; wait for it.
		try {
			mainLoopThread.join();
		} catch (InterruptedException e) {
			Log.e("Game", "main loop not joined", e);
		}
		if (isFinishing())
			((SensorManager) getSystemService(Context.SENSOR_SERVICE)).unregisterListener(this);
		wakeLock.release();
	}

	@Override
	public void run() {
		long lastFrameTime = System.nanoTime();
		long framerateStart = lastFrameTime;
		int frames = 0;
		while (true) {
			synchronized (stateChanges) {
				// Changes apply in the order queued and the last one decides the state; a Disposed
				// change first pauses the screen, then disposes it.
				for (State change : stateChanges) {
					state = change;
					if (screen == null)
						continue;
					if (change == State.Resumed)
						screen.resume();
					else {
						screen.pause();
						if (change == State.Disposed)
							screen.dispose();
					}
				}
				stateChanges.clear();
			}
			if (state == State.Paused || state == State.Disposed)
				return;
			state = State.Running;

			long now = System.nanoTime();
			// Seconds since the previous frame; lastFrameTime starts when run starts, so the first
			// frame after a resume does not count the time spent paused.
			float deltaTime = (now - lastFrameTime) / 1000000000.0f;
			lastFrameTime = now;
			if (screen != null)
				screen.update(deltaTime);

			// lockCanvas can return null while the surface is not ready; the frame is then updated
			// but not shown.
			Canvas surfaceCanvas = surfaceHolder.lockCanvas();
			if (surfaceCanvas != null) {
				src.set(0, 0, framebuffer.getWidth(), framebuffer.getHeight());
				// dst is the whole surface, so the framebuffer is stretched without keeping its
				// aspect ratio: a 400x240 surface halves both axes.
				dst.set(0, 0, surfaceCanvas.getWidth(), surfaceCanvas.getHeight());
				surfaceCanvas.drawBitmap(framebuffer, src, dst, null);
				surfaceHolder.unlockCanvasAndPost(surfaceCanvas);
			}

			frames++;
			// Once a second or more has passed, the frames counted in that window become the
			// framerate; at 60 frames per second getFramerate reads 60 until the next window
			// closes.
			if (now - framerateStart >= 1000000000L) {
				framerate = frames;
				frames = 0;
				framerateStart = now;
			}
		}
	}

	/**
	 * Frames shown in the last whole second.
	 */
	public int getFramerate() {
		return framerate;
	}

	public Bitmap loadBitmap(String fileName) {
		try {
			InputStream in = getAssets().open(fileName);
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			return bitmap;
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load bitmap '" + fileName + "'", e);
		}
	}

	public void clearFramebuffer(int color) {
		framebuffer.eraseColor(color);
	}

	public void drawBitmap(Bitmap bitmap, int x, int y) {
		// Sprites wholly off the framebuffer, such as soldiers before they walk in, are skipped.
		if (x >= framebuffer.getWidth() || y >= framebuffer.getHeight() || x + bitmap.getWidth() <= 0
				|| y + bitmap.getHeight() <= 0)
			return;
		canvas.drawBitmap(bitmap, x, y, null);
	}

	/**
	 * Draws the bitmap at x, y, turned by degrees about its own centre.
	 */
	public void rotateBitmap(Bitmap bitmap, float x, float y, float degrees) {
		// The pivot is the bitmap's centre in framebuffer coordinates: a 40x20 bitmap at 100, 50
		// turns about 120, 60; x and y are truncated for drawing but the pivot keeps the fraction.
		rotateBitmapPivot(bitmap, (int) x, x + bitmap.getWidth() / 2f, (int) y, y + bitmap.getHeight() / 2f, degrees);
	}

	/**
	 * Draws the bitmap at x, y, turned by degrees about the framebuffer point pivotX, pivotY.
	 */
	public void rotateBitmapPivot(Bitmap bitmap, int x, float pivotX, int y, float pivotY, float degrees) {
		// save and restore confine the rotation to this one draw; without them every later draw on
		// the framebuffer would be rotated as well.
		canvas.save();
		canvas.rotate(degrees, pivotX, pivotY);
		drawBitmap(bitmap, x, y);
		canvas.restore();
	}

	public float[] getAccelerometer() {
		return accelerometer;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Copies x, y and z into the one array that getAccelerometer hands out, so callers read
		// the latest values rather than a copy of them.
		System.arraycopy(event.values, 0, accelerometer, 0, 3);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	public int getTouchX(int pointer) {
		return touchHandler.getTouchX(pointer);
	}

	public int getTouchY(int pointer) {
		return touchHandler.getTouchY(pointer);
	}

	@Override
	public boolean onKey(View view, int keyCode, android.view.KeyEvent event) {
		// Key codes outside 0 to 255 have no slot in pressedKeys, so they are ignored and left
		// unconsumed.
		if (keyCode < 0 || keyCode >= pressedKeys.length)
			return false;
		synchronized (pressedKeys) {
			if (event.getAction() == android.view.KeyEvent.ACTION_DOWN) {
				// A repeated ACTION_DOWN for a key already held reuses its event instead of taking
				// another from the pool.
				if (pressedKeys[keyCode] == null)
					pressedKeys[keyCode] = keyEventPool.obtain();
				pressedKeys[keyCode].type = KeyEvent.KeyEventType.Down;
				pressedKeys[keyCode].keyCode = keyCode;
			} else if (pressedKeys[keyCode] != null) {
				// Any other action, such as ACTION_UP, returns the event to the pool; an up for a
				// key never recorded changes nothing.
				keyEventPool.free(pressedKeys[keyCode]);
				pressedKeys[keyCode] = null;
			}
		}
		// Not consumed, so Back and the volume keys still reach the Activity.
		return false;
	}

	public boolean isKeyPressed(int keyCode) {
		synchronized (pressedKeys) {
			return keyCode >= 0 && keyCode < pressedKeys.length && pressedKeys[keyCode] != null;
		}
	}
}
