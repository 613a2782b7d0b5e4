package com.flurry.android;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Flurry analytics SDK: sessions, page views and events are only logged.
 */
public class FlurryAgent {
	public static void onStartSession(Context context, String apiKey) {
		Log.d("FlurryAgent", "session started");
	}

	public static void onEndSession(Context context) {
		Log.d("FlurryAgent", "session ended");
	}

	public static void onPageView() {
		Log.d("FlurryAgent", "page view");
	}

	public static void logEvent(String event) {
		Log.d("FlurryAgent", event);
	}
}
