package com.pelrenor.tankattack.droidanoid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.AdView;
import com.pelrenor.tankattack.GameTest;
import com.pelrenor.tankattack.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	private static MenuActivity menu() {
		return Robolectric.buildActivity(MenuActivity.class).setup().get();
	}

	@Test
	public void playOpensTheDifficultyScreen() {
		MenuActivity menu = menu();
		menu.findViewById(R.id.mainmenu_play_imgbtn_id).performClick();
		assertEquals(DifficultyActivity.class.getName(),
				shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void highScoresShowTheBestOfEachDifficulty() {
		Preferences preferences = new Preferences(RuntimeEnvironment.getApplication());
		preferences.setHighScore1(120);
		preferences.setHighScore2(340);
		preferences.setHighScore3(560);
		menu().findViewById(R.id.mainmenu_highscore_imgbtn_id).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("120", ((TextView) dialog.findViewById(R.id.textView_easy)).getText().toString());
		assertEquals("340", ((TextView) dialog.findViewById(R.id.textView_med)).getText().toString());
		assertEquals("560", ((TextView) dialog.findViewById(R.id.textView_hard)).getText().toString());
	}

	@Test
	public void adFlagIsKeptApartFromTheRateFlag() {
		Preferences preferences = new Preferences(RuntimeEnvironment.getApplication());
		preferences.setAddmob(true);
		assertFalse(preferences.getRateThisAppPref());
	}

	@Test
	public void vibrateButtonSwitchesVibrationAndShowsIt() {
		World.vibratebool = true;
		ImageButton vibrate = (ImageButton) menu().findViewById(R.id.mainmenu_vibrate_imgbtn_id);
		vibrate.performClick();
		assertFalse(World.vibratebool);
		assertEquals(R.drawable.vibrate_normal, shadowOf(vibrate.getDrawable()).getCreatedFromResId());
		vibrate.performClick();
		assertTrue(World.vibratebool);
		assertEquals(R.drawable.vibrate, shadowOf(vibrate.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void eachDifficultySetsTheWorldAndStartsTheGame() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(100, 0));
		int[][] levels = { { R.id.begin_imgbtn_id, 1, 4, 3, 1000 }, { R.id.inter_imgbtn_id, 2, 7, 5, 750 },
				{ R.id.expert_imgbtn_id, 3, 10, 7, 500 } };
		for (int[] level : levels) {
			final DifficultyActivity difficulty = Robolectric.buildActivity(DifficultyActivity.class).setup().get();
			final AdView ad = (AdView) ((RelativeLayout) difficulty.findViewById(R.id.banner_addview_id)).getChildAt(0);
			GameTest.waitFor(() -> {
				shadowOf(Looper.getMainLooper()).idle();
				return ad.getBackground() != null;
			});
			difficulty.findViewById(level[0]).performClick();
			assertEquals(level[1], DifficultyActivity.diffType);
			assertEquals(level[2], World.armybullet_velocity);
			assertEquals(level[3], World.tankbullet_velocity);
			assertEquals(level[4], World.TimeBtwBullets);
			assertTrue(difficulty.isFinishing());
			assertEquals(Droidanoid.class.getName(),
					shadowOf(difficulty).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void blankActivityOpensWithNoLayout() {
		BlankActivity blank = Robolectric.buildActivity(BlankActivity.class).setup().get();
		assertNotNull(blank.getWindow());
		assertEquals(0, ((ViewGroup) blank.findViewById(android.R.id.content)).getChildCount());
	}
}
