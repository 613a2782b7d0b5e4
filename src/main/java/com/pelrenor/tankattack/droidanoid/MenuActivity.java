/*
 * Builds the main menu and routes its buttons: play opens DifficultyActivity, high score shows a
 * dialog of the three stored bests, and vibrate flips World.vibratebool and its icon. onCreate
 * also sets up the feedback library and lets it show its update dialog, and Back is handed to that
 * library instead of the default finish.
 */
package com.pelrenor.tankattack.droidanoid;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.pelrenor.feedbackform.Feedback;
import com.pelrenor.tankattack.R;

/**
 * Main menu: play, the high scores and the vibration switch. It joins the feedback library, which
 * closes the menu on Back.
 */
public class MenuActivity extends Activity implements View.OnClickListener {
	ImageButton play, highscore, vibrate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_menu_screen);

		play = (ImageButton) findViewById(R.id.mainmenu_play_imgbtn_id);
		play.setOnClickListener(this);
		highscore = (ImageButton) findViewById(R.id.mainmenu_highscore_imgbtn_id);
		highscore.setOnClickListener(this);
		vibrate = (ImageButton) findViewById(R.id.mainmenu_vibrate_imgbtn_id);
		vibrate.setOnClickListener(this);
		// Called at creation as well, so the icon matches the static flag, which outlives this
		// activity.
		showVibrateState();

		// The app shows ads, so its type is "0".
		new Feedback(this, "tankattack", R.drawable.icon, "0");
		Feedback.showAppVersionDialogueBox(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mainmenu_play_imgbtn_id:
			startActivity(new Intent(this, DifficultyActivity.class));
			break;
		case R.id.mainmenu_highscore_imgbtn_id:
			showHighScores();
			break;
		case R.id.mainmenu_vibrate_imgbtn_id:
			// The flag is static on World, so later games read it without it being passed along.
			World.vibratebool = !World.vibratebool;
			showVibrateState();
			break;
		}
	}

	private void showVibrateState() {
		vibrate.setImageResource(World.vibratebool ? R.drawable.vibrate : R.drawable.vibrate_normal);
	}

	private void showHighScores() {
		// Read again on every open, so a best saved by a finished game shows without restarting
		// the menu.
		Preferences preferences = new Preferences(this);
		Dialog dialog = new Dialog(this, R.style.FullHeightDialog);
		dialog.setContentView(R.layout.highscore_screen);
		((TextView) dialog.findViewById(R.id.textView_easy)).setText(String.valueOf(preferences.getHighScore1()));
		((TextView) dialog.findViewById(R.id.textView_med)).setText(String.valueOf(preferences.getHighScore2()));
		((TextView) dialog.findViewById(R.id.textView_hard)).setText(String.valueOf(preferences.getHighScore3()));
		dialog.show();
	}

	@Override
	public void onBackPressed() {
		// The feedback library finishes the menu, after its form or rate dialog where due.
		Feedback.showFeedBackAct(this);
	}
}
