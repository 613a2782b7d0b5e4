package com.pelrenor.feedbackform;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import org.json.JSONException;

/**
 * This Class represented the Thread Class When Thread is one Application time use
 * Then is required again new thread has been for this purpose this thread has been used  
 *
 */


public class GetMessageFromServerAsyncTAskCallBkAct extends
		AsyncTask<String, Void, String> {
	/**
	 * Store the instance of CallBackInterface 
	 */
	CallBackInterface callBackInterface ;

	/**
	 * Store the instance of Activity
	 */
	Activity activity ;
	
	/**
	 * Created only when the app type is "0"; otherwise it stays null, and onPostExecute does not
	 * touch it then.
	 */
	ProgressBar pb;   
	
	/**
	 * Store the parameterized values
	 * 
	 * @param act Represent the present Activity 
	 * @param callBackInterface Represent the instance called back after the task finishes
	 */
	public GetMessageFromServerAsyncTAskCallBkAct(Activity act,CallBackInterface callBackInterface) {
		this.callBackInterface = callBackInterface;
		activity = act;
	}

	
	@Override
	protected void onPreExecute() {

		super.onPreExecute();
		/*
		 *  when Application type 0 means Application have the Advertisement on that Application
		 *  then required to show loading in background 
		 */
		if("0".equals(Preferences.getAppType()))
		{
		
		/** Creating a relative layout*/
		RelativeLayout relativeLayout = new RelativeLayout(activity);
		// Replaces the calling Activity's whole content view with a centred spinner.
		activity.setContentView(relativeLayout);
		/** Creating LayoutParams object for ProgressBar */
		pb = new ProgressBar(activity, null, android.R.attr.progressBarStyleLarge);
		
		RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParam.addRule(RelativeLayout.CENTER_IN_PARENT);
		pb.setLayoutParams(layoutParam);
		relativeLayout.addView(pb);
		pb.setVisibility(View.VISIBLE);
		}
		
	}

	// ---while the data is being downloaded---
	@Override
	protected String doInBackground(String... urls) {
		try {
			RequestResponceCls.parseJSONGetMsgFromServer(activity);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		catch (NullPointerException e) {
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}
		// Always returns "1". Failures are only printed, so onPostExecute and the callback run
		// even when nothing was fetched.
		return "1";
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		ApplicationConstantCls.showLog("userger", "in post callback");
		if("0".equals(Preferences.getAppType()))
		{
		// Hides the spinner created in onPreExecute under the same app type check.
		activity.runOnUiThread(new Runnable() {                    
			    @Override
			    public void run() {
			    
			    	ApplicationConstantCls.showLog("userger", "in thread callback");
			    	pb.setVisibility(View.INVISIBLE);
			    	
			        // This code will always run on the UI thread, therefore is safe to modify UI elements.
			    }
			});
		}
		// call back once the server message has been read
		callBackInterface.startCallBkActivity(activity);
		
	}
}
