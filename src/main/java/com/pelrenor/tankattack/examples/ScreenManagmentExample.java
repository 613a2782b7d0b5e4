/*
 * Runs one screen whose update does nothing and whose lifecycle hooks each log their name under
 * the "TestScreen" tag. The log then shows which of pause, resume and dispose Game calls, and in
 * what order.
 */
package com.pelrenor.tankattack.examples;

import android.util.Log;

import com.pelrenor.tankattack.Game;
import com.pelrenor.tankattack.Screen;

public class ScreenManagmentExample extends Game {

	@Override
	public Screen createStartScreen() {
		return new TestScreen(this);
	}

	class TestScreen extends Screen {

		public TestScreen(Game game) {
			super(game);
		}

		@Override
		public void update(float deltaTime) {
		}

		@Override
		public void pause() {
			Log.d("TestScreen", "pause");
		}

		@Override
		public void resume() {
			Log.d("TestScreen", "resume");
		}

		@Override
		public void dispose() {
			Log.d("TestScreen", "dispose");
		}

	}
}
