/*
 * Runs the game screen: each frame GameScreen feeds the tilt into World, clears the framebuffer
 * and draws the world through WorldRenderer, and when the lives run out it saves the score against
 * the chosen difficulty and shows a game-over dialog. Play again starts a fresh Droidanoid
 * activity and finishes this one, which is why onCreate resets the static score.
 */
package com.pelrenor.tankattack.droidanoid;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.pelrenor.tankattack.Game;
import com.pelrenor.tankattack.R;
import com.pelrenor.tankattack.Screen;

/**
 * The game itself: one World drawn by its WorldRenderer, until the lives run out.
 */
public class Droidanoid extends Game {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Every game, a replay too, starts from score 0.
		World.points = 0;
		super.onCreate(savedInstanceState);
	}

	@Override
	public Screen createStartScreen() {
		return new GameScreen(this);
	}

	class GameScreen extends Screen implements CollisionListener {
		World world;
		WorldRenderer renderer;

		public GameScreen(Game game) {
			super(game);
			world = new World(this);
			renderer = new WorldRenderer(game, world);
		}

		@Override
		public void update(float deltaTime) {
			// After game over the world no longer updates but is still drawn each frame behind the
			// dialog.
			if (!world.gameOver) {
				// The renderer reads axis 0 on tablets and axis 1 on phones, and draws
				// aeroplane.png for a plane moving left; these signs keep the two in step.
				float accelX = game.tab ? -game.getAccelerometer()[0] : game.getAccelerometer()[1];
				world.update(deltaTime, accelX);
				// gameOver is set before collisiongameover so the score is saved and the dialog
				// posted only once.
				if (world.life <= 0) {
					world.gameOver = true;
					collisiongameover();
				}
			}
			game.clearFramebuffer(Color.rgb(20, 40, 80));
			renderer.render();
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

		/**
		 * Keeps the score as the best of the difficulty played when it beats it, then offers a
		 * replay.
		 */
		@Override
		public void collisiongameover() {
			Preferences preferences = new Preferences(Droidanoid.this);
			// diffType 1, 2 and 3 select the three stored bests that the menu lists as easy,
			// medium and hard; any other value saves nothing.
			switch (DifficultyActivity.diffType) {
			case 1:
				if (World.points > preferences.getHighScore1())
					preferences.setHighScore1(World.points);
				break;
			case 2:
				if (World.points > preferences.getHighScore2())
					preferences.setHighScore2(World.points);
				break;
			case 3:
				if (World.points > preferences.getHighScore3())
					preferences.setHighScore3(World.points);
				break;
			}
			// collisiongameover is reached from update on the loop thread, so the dialog is posted
			// to the UI thread; isFinishing skips it when the activity is already closing.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (!isFinishing())
						showGameOverDialog();
				}
			});
		}

		@Override
		public void collisiontank() {
		}

		@Override
		public void collisionaeroplane() {
		}

		@Override
		public void collisionnormal() {
		}

		@Override
		public void collisionlife() {
		}
	}

	void showGameOverDialog() {
		final Dialog dialog = new Dialog(this, R.style.FullHeightDialog);
		dialog.setContentView(R.layout.gameover_dialog_screen);
		dialog.setCancelable(false);
		dialog.findViewById(R.id.play_again_imgbgtn_id).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// A new activity rather than a reset world: its onCreate zeroes the score and
				// builds a new World.
				startActivity(new Intent(Droidanoid.this, Droidanoid.class));
				finish();
			}
		});
		dialog.findViewById(R.id.gameover_quit_imgbgtn_id).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				finish();
			}
		});
		dialog.show();
	}
}
