package com.bugsense.trace;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the BugSense crash-report SDK: no report leaves the device, the session calls
 * are only logged.
 */
public class BugSenseHandler {
	public static void initAndStartSession(Context context, String apiKey) {
		Log.d("BugSenseHandler", "session started");
	}

	public static void closeSession(Context context) {
		Log.d("BugSenseHandler", "session closed");
	}
}
