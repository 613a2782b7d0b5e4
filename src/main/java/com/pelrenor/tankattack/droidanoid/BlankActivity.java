/*
 * Activity that only runs the default creation step and sets no content view.
 */
package com.pelrenor.tankattack.droidanoid;

import android.app.Activity;
import android.os.Bundle;

public class BlankActivity extends Activity {
	public BlankActivity() {
		super();
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
