/*
 * Shows three difficulty buttons above a banner ad sized to the device and turns a tap into game
 * settings. onCreate wires the buttons and builds the ad, onResume loads it, and onClick writes
 * the chosen level into diffType and static World fields before launching Droidanoid and closing
 * itself. Analytics and crash-reporting sessions open and close across the start/stop and
 * create/destroy callbacks.
 */
package com.pelrenor.tankattack.droidanoid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.bugsense.trace.BugSenseHandler;
import com.pelrenor.tankattack.R;
import com.flurry.android.FlurryAgent;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.mediation.inmobi.InMobiAdapterExtras;
import com.google.ads.mediation.millennial.MillennialAdapterExtras;

public class DifficultyActivity extends Activity implements View.OnClickListener {
	ImageButton begin, intermediate, expert;
	MediaPlayer mp;
	/**
	 * Static, so other classes can read the last chosen level: 1 beginner, 2 intermediate, 3
	 * expert; it stays 0 until a button is tapped.
	 */
	public static int diffType;
	private RelativeLayout bannerAdView;
	private AdView adView;
	private AdRequest adRequest;
	public static Context context;
	public static Activity act;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.difficultty_screen);
		// One click sound is created here, replayed by every button and released in onDestroy.
		mp = MediaPlayer.create(this, R.raw.click);
		BugSenseHandler.initAndStartSession(getApplicationContext(),
				"YOUR_BUGSENSE_API_KEY");

		bannerAdView = (RelativeLayout) findViewById(R.id.banner_addview_id);
		

		begin = (ImageButton) findViewById(R.id.begin_imgbtn_id);
		begin.setOnClickListener(this);

		intermediate = (ImageButton) findViewById(R.id.inter_imgbtn_id);
		intermediate.setOnClickListener(this);

		expert = (ImageButton) findViewById(R.id.expert_imgbtn_id);
		expert.setOnClickListener(this);
		
		context = this.getApplicationContext();
		act = DifficultyActivity.this;

		// A single request carries both networks' extras and is reused by every loadAd call in
		// onResume.
		adRequest = new AdRequest();

		MillennialAdapterExtras millennialExtras = new MillennialAdapterExtras();
		adRequest.setNetworkExtras(millennialExtras);
		
		InMobiAdapterExtras inMobiExtras = new InMobiAdapterExtras();
		adRequest.setNetworkExtras(inMobiExtras);

		// A resource flag picks the ad size: leaderboard on tablet configurations, standard banner
		// otherwise.
		boolean isTablet = getResources().getBoolean(R.bool.isTablet);
		if (isTablet) {
			adView = new AdView(this, AdSize.IAB_LEADERBOARD, "YOUR_ADMOB_AD_UNIT_ID");
		} else {
			adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_AD_UNIT_ID");
		}
		bannerAdView.addView(adView);

	}

	/**
	 * onResume runs after onCreate, so adView and adRequest already exist; the spawned thread only
	 * posts loadAd back to the UI thread, so the ad reloads on each resume.
	 */
	protected void onResume() {
		super.onResume();
		new Thread() {
			@Override
			public void run() {
				Looper.prepare();
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						adView.loadAd(adRequest);
					}
				});
			}
		}.start();
	}

	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);

	}

	@Override
	public void onClick(View v) {
		// Each branch plays the click, logs the choice and sets the World speeds before starting
		// Droidanoid; finish means Back from the game skips this screen.
		switch (v.getId()) {

		case R.id.begin_imgbtn_id:
			mp.start();
			FlurryAgent.onPageView();
			FlurryAgent.logEvent("clicked on Beginner level button....");
			diffType = 1;
			/* Beginner Level */
			World.armybullet_velocity = 4;
			// Tank bullets are slower than army bullets at every level: 3 against 4, 5 against 7,
			// 7 against 10.
			World.tankbullet_velocity = 3;
			// The gap shrinks as difficulty rises: 1000, then 750, then 500.
			World.TimeBtwBullets = 1000;
			Intent gotoplay1 = new Intent(this, Droidanoid.class);
			startActivity(gotoplay1);
			finish();
			break;
		case R.id.inter_imgbtn_id:
			mp.start();
			FlurryAgent.onPageView();
			FlurryAgent.logEvent("clicked on intermediate button....");
			diffType = 2;
			/* Intermediate Level */
			World.armybullet_velocity = 7;
			World.tankbullet_velocity = 5;
			World.TimeBtwBullets = 750;
			Intent gotoplay2 = new Intent(this, Droidanoid.class);
			startActivity(gotoplay2);
			finish();
			break;
		case R.id.expert_imgbtn_id:
			mp.start();
			FlurryAgent.onPageView();
			FlurryAgent.logEvent("clicked on expert button....");
			diffType = 3;
			/* Expert Level */
			World.armybullet_velocity = 10;
			World.tankbullet_velocity = 7;
			World.TimeBtwBullets = 500;
            Intent gotoplay3 = new Intent(this, Droidanoid.class);
			startActivity(gotoplay3);
			finish();
			break;
		}
	}
	
	/**
	 * Frees the ad view and the player built in onCreate, then ends the crash-reporting session
	 * after the superclass teardown.
	 */
	protected void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		if (mp != null) {
			mp.release();
		}
		super.onDestroy();
		BugSenseHandler.closeSession(this);
	}	
}
