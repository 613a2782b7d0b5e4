/*
 * A minimal Screen: each frame clears to black and draws bomb.png with its top-left corner at
 * pointer 0's touch, which reads 0, 0 while no finger is down.
 */
package com.pelrenor.tankattack.examples;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.pelrenor.tankattack.Game;
import com.pelrenor.tankattack.Screen;

/**
 * Clears the framebuffer and draws one bitmap where pointer 0 touches.
 */
public class SimpleScreen extends Screen {
	Bitmap bitmap;

	public SimpleScreen(Game game) {
		super(game);
		bitmap = game.loadBitmap("bomb.png");
	}

	@Override
	public void update(float deltaTime) {
		game.clearFramebuffer(Color.BLACK);
		game.drawBitmap(bitmap, game.getTouchX(0), game.getTouchY(0));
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
