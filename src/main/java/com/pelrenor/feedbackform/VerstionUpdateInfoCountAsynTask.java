package com.pelrenor.feedbackform;

import android.app.Activity;
import android.os.AsyncTask;

/**
 * This asyncTask sends the update-dialog count request of the Application
 * to the server
 */
class VerstionUpdateInfoCountAsynTask extends AsyncTask<Void, Void, Void> {

	/**
	 * Represent the Instance of ExcutionClass
	 * Class
	 * @see ExcutionClass
	 */
	ExcutionClass excutionClass = new ExcutionClass();

	/**
	 * Store the String Type of value of the update Request message
	 * 
	 */
	private String msgReqStr = null ;

	private String requestURLStr = null;
	
	private Activity activity;
	
	/**
	 * Storing the Required values
	 * 
	 * @param act Represent the prsent Activity
	 * @param reqURL Represent the String type of Request URL
	 */
	public VerstionUpdateInfoCountAsynTask(Activity act, String reqURL) {
		this.activity=act;
		// The body carries only the stored app id. The URL passed in is all that differs between
		// the dialog-shown and Update-pressed calls.
		msgReqStr = " <note><to>update</to><app_id>"+Preferences.getAppId()+"</app_id></note>";
		requestURLStr = reqURL;
	}


	/**
	 * it's call for execution client Request and Server Response
	 */
	@Override
	protected Void doInBackground(Void... params)
	{
		try{
		// The response is ignored and failures are only printed; nothing is retried.
		excutionClass.executeHttpGet(requestURLStr,msgReqStr,activity);
		
		}catch (Exception e) {
		    e.printStackTrace();
		}
		return null;

	}

	/**
	 * This is the Call Back method of Count 
	 * 
	 */
	@Override
	protected void onPostExecute(Void result) {
	    super.onPostExecute(result);
	    
	}
	

}
