/*
 * Declares one callback method, which is handed the calling Activity.
 */
package com.pelrenor.feedbackform;

import android.app.Activity;

interface CallBackInterface {
	void startCallBkActivity(Activity activity);
}
