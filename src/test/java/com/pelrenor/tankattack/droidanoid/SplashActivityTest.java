package com.pelrenor.tankattack.droidanoid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.pelrenor.tankattack.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
	@Test
	public void splashOpensTheMenuAfterThreeSeconds() throws Exception {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.pelrenor.tankattack");
		ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, launcher).setup();
		SplashActivity splash = controller.get();
		Thread.sleep(2000);
		assertEquals(null, shadowOf(splash).getNextStartedActivity());
		long end = System.currentTimeMillis() + 3000;
		while (!splash.isFinishing() && System.currentTimeMillis() < end)
			Thread.sleep(50);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(splash.isFinishing());
		Intent menu = shadowOf(splash).getNextStartedActivity();
		assertEquals(MenuActivity.class.getName(), menu.getComponent().getClassName());
		assertNotNull(Robolectric.buildActivity(MenuActivity.class, menu).setup().get()
				.findViewById(R.id.mainmenu_play_imgbtn_id));
	}
}
