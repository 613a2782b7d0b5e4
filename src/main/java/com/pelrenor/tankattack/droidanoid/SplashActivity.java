/*
 * Shows the splash layout, then a background thread waits about three seconds before opening
 * MenuActivity and finishing. The BugSense session runs from onCreate to onDestroy, and the Flurry
 * session from onStart to onStop.
 */
package com.pelrenor.tankattack.droidanoid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bugsense.trace.BugSenseHandler;
import com.pelrenor.tankattack.R;
import com.flurry.android.FlurryAgent;

public class SplashActivity extends Activity {
	protected boolean _activeBoolean = true;
	protected int _splashTimeInt = 3000;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_screen);
		
		BugSenseHandler.initAndStartSession(getApplicationContext(), "YOUR_BUGSENSE_API_KEY");
		
		// With _splashTimeInt 3000 the loop sleeps three times, waited going 1000, 2000, 3000; the
		// finally block opens the menu even if sleep is interrupted.
		Thread splashTread = new Thread() {
			@Override
			public void run() {
				try {
					int waited = 0;
					while (_activeBoolean && (waited < _splashTimeInt)) {
						sleep(1000);

						if (_activeBoolean) {
							waited += 1000;
						}
					}
				} catch (InterruptedException e) {
					// do nothing
				} finally {
					{
						Intent infoIntentObj = new Intent(SplashActivity.this,MenuActivity.class);
						startActivity(infoIntentObj);
						finish();
					}

				}
			}
		};
		splashTread.start();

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
	protected void onDestroy() {
		super.onDestroy();
		BugSenseHandler.closeSession(this);
	}
	class Starter implements Runnable{

		@Override
		public void run() {
		}

	}
}
