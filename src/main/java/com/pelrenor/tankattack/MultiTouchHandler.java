/*
 * Listens for touches on one view and records, for each pointer id below 10, its last position in
 * framebuffer coordinates, for the game loop to poll through isTouchDown, getTouchX and getTouchY.
 * onTouch runs on the UI thread and the getters on the loop thread, so every method locks the
 * handler itself.
 */
package com.pelrenor.tankattack;

import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps the latest TouchEvent of each pointer that is down, in framebuffer coordinates. Events
 * are reused through a TouchEventPool, so touches allocate nothing once the pool is filled.
 */
public class MultiTouchHandler implements TouchHandler, View.OnTouchListener {
	private static final int MAX_POINTERS = 10;
	private final TouchEvent[] touchEvents = new TouchEvent[MAX_POINTERS];
	private final TouchEventPool touchEventPool = new TouchEventPool();
	private final int framebufferWidth, framebufferHeight;

	public MultiTouchHandler(View view, int framebufferWidth, int framebufferHeight) {
		this.framebufferWidth = framebufferWidth;
		this.framebufferHeight = framebufferHeight;
		view.setOnTouchListener(this);
	}

	@Override
	public synchronized boolean onTouch(View v, MotionEvent event) {
		int action = event.getActionMasked();
		// Down and up report only the pointer they name; a move reports every pointer.
		int first = 0, last = event.getPointerCount() - 1;
		if (action != MotionEvent.ACTION_MOVE)
			first = last = event.getActionIndex();
		for (int i = first; i <= last; i++) {
			int pointer = event.getPointerId(i);
			// Ids of 10 and above have no slot in touchEvents and are dropped.
			if (pointer >= MAX_POINTERS)
				continue;
			TouchEvent touchEvent = touchEvents[pointer];
			if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP
					|| action == MotionEvent.ACTION_CANCEL) {
				// A lifted pointer hands its event back to the pool.
				if (touchEvent != null)
					touchEventPool.free(touchEvent);
				touchEvents[pointer] = null;
				continue;
			}
			if (touchEvent == null) {
				touchEvent = touchEventPool.obtain();
				touchEvents[pointer] = touchEvent;
			}
			// A move keeps the pointer's existing event and only sets its type to Dragged.
			touchEvent.type = action == MotionEvent.ACTION_MOVE ? TouchEvent.TouchEventType.Dragged
					: TouchEvent.TouchEventType.Down;
			touchEvent.pointer = pointer;
			// Scales from view to framebuffer pixels: on a 400-wide view with an 800-wide
			// framebuffer, x 100 becomes 100 * 800 / 400 = 200; multiplying before dividing keeps
			// the fraction until the int cast.
			touchEvent.x = (int) (event.getX(i) * framebufferWidth / v.getWidth());
			touchEvent.y = (int) (event.getY(i) * framebufferHeight / v.getHeight());
		}
		return true;
	}

	@Override
	public synchronized boolean isTouchDown(int pointer) {
		// pointer must be 0 to 9; any other value throws ArrayIndexOutOfBoundsException here and
		// in the getters.
		return touchEvents[pointer] != null;
	}

	/**
	 * 0 while the pointer is not down.
	 */
	@Override
	public synchronized int getTouchX(int pointer) {
		return touchEvents[pointer] == null ? 0 : touchEvents[pointer].x;
	}

	@Override
	public synchronized int getTouchY(int pointer) {
		return touchEvents[pointer] == null ? 0 : touchEvents[pointer].y;
	}
}
