/*
 * Runs RequestResponceCls.parseJSONGetMsgFromServer for the given activity on an AsyncTask
 * background thread; a failure is only printed, and the task always returns "1" whatever happened.
 */
package com.pelrenor.feedbackform;

import android.app.Activity;
import android.os.AsyncTask;

/**
 * Fetches the server's form in the background, with no spinner and no callback: the result is
 * kept in RequestResponceCls for a later showFeedBackAct or showAppVersionDialogueBox.
 */
class GetMessageFromServerAsyncTAsk extends AsyncTask<String, Void, String> {
	Activity activity;

	public GetMessageFromServerAsyncTAsk(Activity act) {
		activity = act;
	}

	@Override
	protected String doInBackground(String... urls) {
		try {
			RequestResponceCls.parseJSONGetMsgFromServer(activity);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "1";
	}
}
