/*
 * Shows a four-option feedback form whose title and option labels come from static fields on
 * RequestResponceCls, and reports to the server that the form was shown as soon as it is created.
 * Tapping an option box flips a matching field between "0" and "1". Submit needs either typed text
 * or at least one selected option; it then stores the form id in Preferences, starts a background
 * send and closes the form at once. Both background tasks build a small XML note and post it
 * through ExcutionClass, and neither does anything with the reply except log it.
 */
package com.pelrenor.feedbackform;

import android.app.Activity;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.mivivel.feedbackform.R;

import org.json.JSONException;

public class FeedBackFormShowActivity extends Activity implements View.OnClickListener {
	/**
	 * Each option is "1" when its box is selected and "0" otherwise, and these strings go into the
	 * request unchanged.
	 */
	String optionOne = "0", optionTwo = "0", optionThree = "0", optionFor = "0",
			msg;

	EditText custom_msg;
	ImageButton checkBoxOne, checkBoxTwo, checkBoxThree, checkBoxFour,
			Submit_btn, Cencel_btn;
	TextView title_TV, sugest_txtFirst, sugest_txtThird, sugest_txtSec,sugest_txtFourt;
	/**
	 * A true flag means the box is currently unselected, so the next tap selects it.
	 */
	boolean checkOne = true, checkTwo = true, checkThree = true,
			checkFourt = true;
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedbackformshowactivity);

		overridePendingTransition(R.anim.slide_in_top, 0);
		ApplicationConstantCls.showLog("arv", "in FeedBackFormShowActivity ");
		sugest_txtFirst = (TextView) findViewById(R.id.textfirst);
		sugest_txtSec = (TextView) findViewById(R.id.textsec);
		sugest_txtThird = (TextView) findViewById(R.id.textthird);
		sugest_txtFourt = (TextView) findViewById(R.id.textforth);
		title_TV = (TextView) findViewById(R.id.topBarTxt);
		custom_msg = (EditText) findViewById(R.id.edittext);
		custom_msg.setMaxWidth(custom_msg.getWidth());
		checkBoxOne = (ImageButton) findViewById(R.id.checkBoxfirst);
		checkBoxTwo = (ImageButton) findViewById(R.id.checkBoxsec);
		checkBoxThree = (ImageButton) findViewById(R.id.checkBoxthird);
		checkBoxFour = (ImageButton) findViewById(R.id.checkBoxfour);
		Submit_btn = (ImageButton) findViewById(R.id.submit);
		Cencel_btn = (ImageButton) findViewById(R.id.cencel);
		ApplicationConstantCls.showLog("arv", "in feedbackshowacy next :id"
				+ custom_msg);
		// Click Listeners
		checkBoxOne.setOnClickListener(this);
		checkBoxTwo.setOnClickListener(this);
		checkBoxThree.setOnClickListener(this);
		checkBoxFour.setOnClickListener(this);
		title_TV.setText(RequestResponceCls.msgTitle);

		ApplicationConstantCls.showLog("arv",
				"in feedbackshowact, App Title"
						+ RequestResponceCls.msgTitle);
		ApplicationConstantCls.showLog("arv",
				"in feedbackshowact, Option arr size"
						+ RequestResponceCls.ServerMsg.size());

		// Labels are filled in order, and the first missing index ends the block; with only two
		// entries in ServerMsg, the first two labels are set and the last two keep their layout
		// text.
		try {
			sugest_txtFirst.setText(RequestResponceCls.ServerMsg.get(0));
			sugest_txtSec.setText(RequestResponceCls.ServerMsg.get(1));
			sugest_txtThird.setText(RequestResponceCls.ServerMsg.get(2));
			sugest_txtFourt.setText(RequestResponceCls.ServerMsg.get(3));
		} catch (IndexOutOfBoundsException e) {
			Log.e("arv", "In FeedBackAct" + e);
		} catch (NullPointerException e) {
			Log.e("arv", "In FeedBackAct" + e);
		} catch (Exception e) {
			Log.e("arv", "In FeedBackAct" + e);
		}
		// This runs after the try block, so the colour is applied even when some labels were never
		// filled.
		sugest_txtFirst.setTextColor(Color.WHITE);
		sugest_txtSec.setTextColor(Color.WHITE);
		sugest_txtThird.setTextColor(Color.WHITE);
		sugest_txtFourt.setTextColor(Color.WHITE);

		Preferences.setCount_update(RequestResponceCls.count_update);
		// Building the task builds its request from the form id that Preferences holds now; the
		// form id from RequestResponceCls is stored only later, when Submit is pressed.
		new callFeedbackpage(this).execute();

		Submit_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				msg = custom_msg.getText().toString();

				// Submission is refused only when the message is empty and no box is selected; a
				// message alone, or one box alone, is enough.
				if (msg.length() == 0 && !"1".equals(optionOne)
						&& !"1".equals(optionTwo) && !"1".equals(optionThree)
						&& !"1".equals(optionFor)) {
					Toast.makeText(FeedBackFormShowActivity.this,
							"Not Submitted" + "(You Have To"
									+ " Select Atleast One Option)",
							Toast.LENGTH_SHORT).show();

				} else {
					// The form id is stored before the task starts because parseJSONSentSuggestion
					// reads it back from Preferences.
					Preferences.setFormId(RequestResponceCls.feedBkFormId);
					SendSuggestionTOServerAsyncTAsk sendSuggestionTOServerAsyncTAsk = new SendSuggestionTOServerAsyncTAsk(
							FeedBackFormShowActivity.this);
					sendSuggestionTOServerAsyncTAsk.execute();
					ApplicationConstantCls.showLog("arv", "sumbit");
					// The form closes right away while the send keeps running in the background,
					// still holding this activity and reading its option fields and msg.
					FeedBackFormShowActivity.this.finish();
				}

			}
		});
		Cencel_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The pressed image is set just before finish, so it can show briefly while the
				// activity closes.
				Cencel_btn
						.setBackgroundResource(R.drawable.feedbk_cancel_pressed);
				ApplicationConstantCls.showLog("arv", "cencel");
				FeedBackFormShowActivity.this.finish();
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	public void onClick(View v) {
		// Each box toggles on its own; for example, tapping the first box twice sets optionOne to
		// "1" and then back to "0", restoring the normal image.
		int id = v.getId();

		// for 1st check box
		if (id == R.id.checkBoxfirst) {
			if (checkOne == true) {
				checkBoxOne.setBackgroundResource(R.drawable.ck_box);
				optionOne = "1";
				checkOne = false;
			} else if (checkOne == false) {
				checkBoxOne.setBackgroundResource(R.drawable.ck_box_normal);
				checkOne = true;
				optionOne = "0";
			}
		}

		// for 2nd check box
		if (id == R.id.checkBoxsec) {
			if (checkTwo == true) {
				checkBoxTwo.setBackgroundResource(R.drawable.ck_box);
				checkTwo = false;
				optionTwo = "1";
			} else if (checkTwo == false) {
				checkBoxTwo.setBackgroundResource(R.drawable.ck_box_normal);
				checkTwo = true;
				optionTwo = "0";
			}
		}

		// for 3rd check box
		if (id == R.id.checkBoxthird) {
			if (checkThree == true) {
				checkBoxThree.setBackgroundResource(R.drawable.ck_box);
				checkThree = false;
				optionThree = "1";
			} else if (checkThree == false) {
				checkBoxThree.setBackgroundResource(R.drawable.ck_box_normal);
				checkThree = true;
				optionThree = "0";
			}
		} else if (id == R.id.checkBoxfour) {
			// for 4th check box
			if (checkFourt == true) {
				checkBoxFour.setBackgroundResource(R.drawable.ck_box);
				checkFourt = false;
				optionFor = "1";
			} else if (checkFourt == false) {
				checkBoxFour.setBackgroundResource(R.drawable.ck_box_normal);
				checkFourt = true;
				optionFor = "0";
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the form before the event is passed on; other keys, such as volume, leave
		// the form and what is typed in it.
		if (keyCode == KeyEvent.KEYCODE_BACK)
			finish();
		return super.onKeyDown(keyCode, event);
	}

	// Escapes XML special characters so user text cannot alter the request markup
	private static String escapeXml(String text) {
		// A null input stays null, and string concatenation then writes the text "null" into the
		// request.
		if (text == null) {
			return null;
		}
		// The ampersand is replaced first so that the entities added by the later replacements are
		// not escaped again; for example, "a<b&c" becomes "a&lt;b&amp;c".
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	// Sends the selected options and the custom message to the server
	class SendSuggestionTOServerAsyncTAsk extends AsyncTask<String, Void, String> {
		/**
		 * Each task gets its own ExcutionClass, so the two tasks never share its per-call fields.
		 */
		ExcutionClass excutionClass = new ExcutionClass();
		Activity activity;

		public SendSuggestionTOServerAsyncTAsk(Activity activity) {
			super();
			this.activity = activity;
		}

		@Override
		protected String doInBackground(String... paramArrayOfParams) {

			ApplicationConstantCls.showLog("arv", "sent to server");
			try {
				parseJSONSentSuggestion();

			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			// The result is always "1", whether or not the send succeeded, and onPostExecute does
			// nothing with it.
			return "1";
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
		}
		
		public void parseJSONSentSuggestion() throws JSONException {
			ApplicationConstantCls.showLog("arv", "option "+optionOne);
			// Builds an XML note with the app id, the form id, the four "0"/"1" options and the
			// escaped message; only the message is escaped, since the option fields hold only "0"
			// or "1".
			String msgReqStr = " <note><to>feedback</to><app_id>"
					+ Preferences.getAppId() + "</app_id><form_id>"
					+ Preferences.getFormId() + "</form_id><option1>"
					+ optionOne + "</option1>" + "<option2>" + optionTwo
					+ "</option2>" + "<option3>" + optionThree + "</option3>"
					+ "<option4>" + optionFor + "</option4>"
					+ "<custom_message>" + escapeXml(msg) + "</custom_message></note>";
			String jsontext = null;
			try {
				// Network failures are caught inside executeHttpGetForOption, which then returns
				// an empty string, so the response logged below can be empty.
				jsontext = excutionClass.executeHttpGetForOption(
						ApplicationConstantCls.sentMsgPathStr, msgReqStr, activity);
			} catch (Exception e) {
				Log.e("error", "server not responding " + jsontext);
				e.printStackTrace();
			}

			if (jsontext != null) {
				ApplicationConstantCls.showLog("arv", "response " + jsontext);
			}
		}

	}

	// Reports to the server that the feedback page was shown

	class callFeedbackpage extends AsyncTask<Void, Void, Void> {
		/**
		 * This field is set when the task is constructed on the UI thread in onCreate, not when it
		 * runs, so it uses the app and form ids stored at that moment.
		 */
		String msgReqStr = " <note><to>feedback</to><app_id>"
				+ Preferences.getAppId() + "</app_id><form_id>"
				+ Preferences.getFormId() + "</form_id></note>";
		ExcutionClass excutionClass = new ExcutionClass();
		Activity activity;

		public callFeedbackpage(Activity activity) {
			super();
			this.activity = activity;
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				// The request is encrypted with encrypt rather than encryptForOptionReq, and the
				// reply is discarded.
				excutionClass.executeHttpGet(
						ApplicationConstantCls.incrFeedbkPgShowCounPathStr,
						msgReqStr, activity);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
		}
	}

}
