/*
 * Polls the menu key on every update and repaints the framebuffer with a single colour that
 * changes whenever the key is held. The clear happens before the key check, so a newly picked
 * colour first appears on the following update.
 */
package com.pelrenor.tankattack.examples;

import android.graphics.Color;
import android.view.KeyEvent;

import com.pelrenor.tankattack.Game;
import com.pelrenor.tankattack.Screen;

public class PollingKeyExample extends Game {
	@Override
	public Screen createStartScreen() {
		return new PollingKeyScreen(this);
	}

	class PollingKeyScreen extends Screen {
		/**
		 * Starts as blue and is replaced only while the menu key is down.
		 */
		int clearColor = Color.BLUE;

		public PollingKeyScreen(Game game) {
			super(game);
		}

		@Override
		public void update(float deltaTime) {
			game.clearFramebuffer(clearColor);
			if (game.isKeyPressed(KeyEvent.KEYCODE_MENU))
				clearColor = (int) (Math.random() * Integer.MAX_VALUE);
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
