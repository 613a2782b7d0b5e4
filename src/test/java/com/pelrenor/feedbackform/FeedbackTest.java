/*
 * Robolectric tests of the feedback library as MenuActivity uses it, run against a local
 * FeedbackServer that serves forms from a properties file and counts the requests to each
 * endpoint. setUp points every ApplicationConstantCls URL at that server and clears the static
 * form state, so no test sees another's fetch; launch sets the stored launch count, so a test can
 * pick an even launch, an odd one or every third one. drain lets queued main-thread work,
 * background AsyncTasks and the results they post settle before anything is asserted.
 */
package com.pelrenor.feedbackform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;

import com.mivivel.feedbackform.R;
import com.pelrenor.tankattack.droidanoid.MenuActivity;

import feedbackservice.FeedbackServer;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
	static final String DETAIL = "feedback_detail.php", SHOWN = "updateversionshowcount.php";
	static final String[] PERMISSIONS = { "android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE" };
	FeedbackServer server;
	Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		server = new FeedbackServer(0, "stubs/feedback-server/forms.properties");
		server.start();
		String base = "http://127.0.0.1:" + server.port() + FeedbackServer.BASE;
		ApplicationConstantCls.sentMsgPathStr = base + "insertfeedback.php";
		ApplicationConstantCls.incrFeedbkPgShowCounPathStr = base + "totalshowfeedbackcount.php";
		ApplicationConstantCls.updateVerDialShowCounURLStr = base + SHOWN;
		ApplicationConstantCls.updateVerDialUpdBtnPresCounURLStr = base + "updateversionsubmitcount.php";
		ApplicationConstantCls.getFeedbkDetailesStr = base + DETAIL;
		RequestResponceCls.ServerMsg.clear();
		// These statics would otherwise carry a form fetched in one test into the next.
		RequestResponceCls.msgTitle = RequestResponceCls.feedBkFormId = RequestResponceCls.updateVerMsg = null;
		shadowOf(app).grantPermissions(PERMISSIONS);
		Feedback.preferences = new Preferences(app);
	}

	@After
	public void tearDown() throws Exception {
		drain();
		server.stop();
	}

	/** The menu as the app opens it, on launch number count. */
	private MenuActivity launch(int count) {
		// Stored as count - 1 because the menu's startup counts this launch itself: launch(2)
		// stores 1.
		Feedback.preferences.setFeedBackAppCount(count - 1);
		return Robolectric.buildActivity(MenuActivity.class).setup().get();
	}

	/** Runs what the main thread has queued, waits for the AsyncTasks started, then runs what they posted. */
	private static void drain() throws Exception {
		shadowOf(Looper.getMainLooper()).idle();
		// AsyncTask.SERIAL_EXECUTOR runs tasks one at a time in order, so once this marker runs
		// every task queued before it has finished.
		CountDownLatch done = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
		// A task that hangs fails the test after 10 seconds instead of blocking the run.
		assertTrue(done.await(10, TimeUnit.SECONDS));
		// A second idle delivers what the finished tasks posted back to the main thread.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static Intent started(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	private static void assertStorePage(Activity a) {
		Intent i = started(a);
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals("market://details?id=com.pelrenor.tankattack", i.getDataString());
	}

	private FeedBackFormShowActivity openForm() throws Exception {
		// Launch 2 is even, so the form is fetched; Back then starts the form activity, which is
		// built from that very intent.
		MenuActivity m = launch(2);
		drain();
		m.onBackPressed();
		FeedBackFormShowActivity form = Robolectric.buildActivity(FeedBackFormShowActivity.class, started(m)).setup().get();
		drain();
		return form;
	}

	// Launches count up; only an even one fetches the form.

	@Test
	public void evenLaunchFetchesTheForm() throws Exception {
		launch(1);
		drain();
		assertEquals(0, server.count(DETAIL));
		launch(2);
		drain();
		assertEquals(1, server.count(DETAIL));
		assertEquals("Help us make \"Tank Attack\" better", RequestResponceCls.msgTitle);
		assertEquals(Arrays.asList("More levels", "Harder tanks", "Better controls", "Fewer ads"), RequestResponceCls.ServerMsg);
		assertEquals("1.1", Preferences.getAppVerstion());
		assertEquals("7", RequestResponceCls.feedBkFormId);
	}

	@Test
	public void withoutPermissionsNothingIsFetched() throws Exception {
		shadowOf(app).denyPermissions(PERMISSIONS);
		launch(2);
		drain();
		assertEquals(0, server.count(DETAIL));
	}

	// Back on an even launch opens a new form and closes the menu.

	@Test
	public void backOpensTheFetchedForm() throws Exception {
		MenuActivity m = launch(2);
		drain();
		m.onBackPressed();
		assertTrue(m.isFinishing());
		assertEquals(FeedBackFormShowActivity.class.getName(), started(m).getComponent().getClassName());
		assertEquals(1, server.count(DETAIL));
	}

	@Test
	public void formPublishedAfterLaunchIsFetchedThenOpened() throws Exception {
		// Removing form_id makes the launch-time fetch find no form; restoring it before Back lets
		// Back's own fetch succeed, which is why DETAIL counts 2 and the form opens only after
		// drain.
		Object id = server.forms.remove("tankattack.form_id");
		MenuActivity m = launch(2);
		drain();
		server.forms.put("tankattack.form_id", id);
		m.onBackPressed();
		assertTrue(m.isFinishing());
		// Back closes the menu at once, but starting the form waits for the background fetch.
		assertNull(started(m));
		drain();
		assertEquals(2, server.count(DETAIL));
		assertEquals(FeedBackFormShowActivity.class.getName(), started(m).getComponent().getClassName());
	}

	@Test
	public void answeredFormOnlyClosesTheMenu() throws Exception {
		// Marking form 7, the id the server serves, as already answered keeps the form from
		// opening.
		Preferences.setFormId("7");
		MenuActivity m = launch(2);
		drain();
		m.onBackPressed();
		drain();
		assertTrue(m.isFinishing());
		assertNull(started(m));
	}

	// The form page.

	@Test
	public void formSendsTheAnswersAndCloses() throws Exception {
		FeedBackFormShowActivity form = openForm();
		assertEquals(1, server.count("totalshowfeedbackcount.php"));
		assertEquals("Help us make \"Tank Attack\" better", form.title_TV.getText().toString());
		assertEquals("Fewer ads", form.sugest_txtFourt.getText().toString());
		assertEquals("More levels", form.sugest_txtFirst.getText().toString());
		// The first and third boxes end checked and the second, clicked twice, ends unchecked,
		// matching option1 to option4 as 1, 0, 1, 0 below.
		form.findViewById(R.id.checkBoxfirst).performClick();
		form.findViewById(R.id.checkBoxsec).performClick();
		form.findViewById(R.id.checkBoxsec).performClick();
		form.findViewById(R.id.checkBoxthird).performClick();
		((EditText) form.findViewById(R.id.edittext)).setText("<b>&");
		form.findViewById(R.id.submit).performClick();
		// The form closes on submit before the upload finishes; drain then waits for it.
		assertTrue(form.isFinishing());
		drain();
		// The custom text arrives XML-escaped, so "<b>&" is sent as &lt;b&gt;&amp;.
		assertEquals(Arrays.asList(" <note><to>feedback</to><app_id>tankattack</app_id><form_id>7</form_id>"
				+ "<option1>1</option1><option2>0</option2><option3>1</option3><option4>0</option4>"
				+ "<custom_message>&lt;b&gt;&amp;</custom_message></note>"), server.submissions);
	}

	@Test
	public void emptySubmitIsRefused() throws Exception {
		FeedBackFormShowActivity form = openForm();
		form.findViewById(R.id.submit).performClick();
		drain();
		assertEquals("Not Submitted(You Have To Select Atleast One Option)", ShadowToast.getTextOfLatestToast());
		assertFalse(form.isFinishing());
		assertTrue(server.submissions.isEmpty());
	}

	@Test
	public void cancelClosesTheForm() throws Exception {
		FeedBackFormShowActivity form = openForm();
		form.findViewById(R.id.cencel).performClick();
		assertTrue(form.isFinishing());
	}

	@Test
	public void volumeKeyKeepsTheFormAndBackClosesIt() throws Exception {
		FeedBackFormShowActivity form = openForm();
		// Only Back finishes the form; other keys such as volume leave it open.
		form.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		assertFalse(form.isFinishing());
		form.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(form.isFinishing());
	}

	// The update dialog, once the server's version is known.

	@Test
	public void newerVersionShowsTheUpdateDialog() throws Exception {
		launch(2);
		drain();
		// Launch 2 shows the dialog too when its fetch wins the race with onCreate.
		int shown = server.count(SHOWN);
		// Launch 3 shows the dialog during onCreate from the version fetched on launch 2, so it
		// exists before any drain.
		MenuActivity m = launch(3);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Tank Attack 1.1 is out: new tanks and faster bombs!", shadowOf(dialog).getMessage().toString());
		drain();
		// Showing the dialog reports exactly one more hit to SHOWN.
		assertEquals(shown + 1, server.count(SHOWN));
		// The negative button is the update action: it records a press and opens the store page.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		drain();
		assertEquals(1, server.count("updateversionsubmitcount.php"));
		assertStorePage(m);
	}

	@Test
	public void sameVersionShowsNoDialog() throws Exception {
		// The server's version is set to match the installed one, so neither dialog nor show count
		// follows.
		server.forms.setProperty("tankattack.app_version", "1.0");
		launch(2);
		drain();
		launch(3);
		drain();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(0, server.count(SHOWN));
	}

	@Test
	public void twoDigitMinorVersionIsNewer() throws Exception {
		// The test expects 1.10 to count as newer than 1.9, which it would not as a decimal
		// number.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.9";
		server.forms.setProperty("tankattack.app_version", "1.10");
		launch(2);
		drain();
		launch(3);
		drain();
		assertTrue(server.count(SHOWN) > 0);
	}

	// The rate dialog on every third launch.

	@Test
	public void rateOpensTheStoreAndStopsLaterPrompts() throws Exception {
		// Launch 3 is a rate launch, so Back shows the rate dialog.
		MenuActivity m = launch(3);
		m.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The negative button is Rate: it opens the store, finishes the menu and clears the rate
		// flag.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		drain();
		assertStorePage(m);
		assertTrue(m.isFinishing());
		assertFalse(Preferences.getIsRate());
		// Launch 9 is also a multiple of three, but with the flag cleared Back only finishes, so
		// the latest dialog is still the old one.
		m = launch(9);
		m.onBackPressed();
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(m.isFinishing());
	}

	@Test
	public void noThanksOnlyCloses() throws Exception {
		MenuActivity m = launch(3);
		m.onBackPressed();
		// The positive button is No thanks: it finishes without starting anything and leaves the
		// flag set.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		drain();
		assertTrue(m.isFinishing());
		assertNull(started(m));
		assertTrue(Preferences.getIsRate());
	}
}
