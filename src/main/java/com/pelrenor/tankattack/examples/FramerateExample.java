/*
 * Runs a single screen that writes the value of game.getFramerate() to the debug log under the
 * "FramerateScreen" tag on every update; deltaTime is ignored and the pause, resume and dispose
 * hooks do nothing.
 */
package com.pelrenor.tankattack.examples;

import android.util.Log;

import com.pelrenor.tankattack.Game;
import com.pelrenor.tankattack.Screen;

public class FramerateExample extends Game {

	@Override
	public Screen createStartScreen() {
		return new FramerateScreen(this);
	}

	class FramerateScreen extends Screen {

		public FramerateScreen(Game game) {
			super(game);
		}

		@Override
		public void update(float deltaTime) {
			Log.d("FramerateScreen", "fps: " + game.getFramerate());
		}

		@Override
		public void pause() {
		}

		@Override
		public void resume() {
		}

		@Override
		public void dispose() {
		}
	}

}
