package com.pelrenor.feedbackform;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This Class and set the message String Type of values And return string type
 * values
 * 
 * 
 */
class RequestResponceCls {

	/**
	 * Represents the message title
	 * 
	 */
	public static String msgTitle = null;

	/**
	 * Represents the message text options
	 * 
	 */
	public static ArrayList<String> ServerMsg = new ArrayList<String>();
	
	/**
	 * count_update represent the type of integer value of counting for the Update.
	 * 
	 */
	public static int count_update = 0;
	
	/**
	 * AppVersion sent by the server
	 * 
	 * 
	 */
	public static String app_version_server=null;
	
	/**
	 * FormId sent by the server
	 * 
	 * 
	 */
	public static String feedBkFormId=null;
	
	/**
	 * Update message sent by the server
	 * 
	 * 
	 */
	public static String updateVerMsg=null;

	/**
	 * Represent the Instance of ExcutionClass
	 * Class
	 * @see ExcutionClass
	 */

	private static ExcutionClass excutionClass = new ExcutionClass();
	/**
	 * Represent the Instance of EncryptionCode
	 *  Class
	 *  @see EncryptionCode
	 */

	static EncryptionCode encryptionCode = new EncryptionCode();

	/**
	 * This Method Read the message of server and parsing the message and store
	 * in it variables.
	 * 
	 * @throws JSONException
	 *             if can not parse message
	 */

	public static void parseJSONGetMsgFromServer(Activity activity)throws JSONException {
		
		// The stored app id and form id are inserted as-is into the XML request body.
		String msgReqStr = "<note><to>feedback</to><app_id>"+Preferences.getAppId()+"</app_id><form_id>"+Preferences.getFormId()+"</form_id></note>";
		String jtext = null;
		try {

			
			// From Web Server Code start here
			jtext = excutionClass.executeHttpGet(ApplicationConstantCls.getFeedbkDetailesStr.replace("#@jdoe%$7", ""),msgReqStr,activity);

			
		} catch (Exception e) {
			Log.e("error", "server not responding " + jtext);
			e.printStackTrace();
		}

		ApplicationConstantCls.showLog("arv", "jtext1 " + jtext);

		// A failed request leaves every static field from the previous parse unchanged.
		if (jtext != null) {

			JSONObject jObj = null;

			try {
				// If parsing fails, jObj stays null and the getJSONArray below throws. That is
				// caught, so ServerMsg and the other fields keep their old values.
				jObj = new JSONObject(jtext);

			} catch (JSONException e) {
				Log.e("JSON Parser", "Error parsing data " + e.toString());
			}
			
			ApplicationConstantCls.showLog("arv", "RequestResponceCls jsonObject  : " + jObj);
	
			try {
				
				
				// start with feedback_detail json Array
				
				JSONArray jsonMainArry = jObj.getJSONArray("feedback_detail");
				
				// store the message on Array values by server 
				ServerMsg.clear();
				
				ApplicationConstantCls.showLog("arv", "RequestResponceCls JsonArry  : " + jsonMainArry.length());
				// ServerMsg is cleared once, but each element appends four options. Two elements
				// give size 8, which fails the size==4 check in Feedback. The scalar fields end
				// with the last element's values.
				for(int i=0; i<jsonMainArry.length();i++){

					// parsing the app_title json 
					JSONObject jsonRootObj=jsonMainArry.getJSONObject(i);
					msgTitle = jsonRootObj.getString("app_title");
					app_version_server=jsonRootObj.getString("app_version");
					
					if(app_version_server!=null){
					
						// The version is stored before the remaining keys are read, so it persists
						// even if a later key is missing.
						Preferences.setAppVerstion(app_version_server);
					}
					feedBkFormId=jsonRootObj.getString("form_id");
					
					updateVerMsg=jsonRootObj.getString("update_message");
					
					// json object options parsing
					JSONObject jsonOptsArry = jsonRootObj.getJSONObject("options");
				
				// store the meesage on Array
				ServerMsg.add(jsonOptsArry.getString("option_name0"));
				// A missing option key throws mid-loop, leaving fewer than four entries, so no
				// form is started.
				ServerMsg.add(jsonOptsArry.getString("option_name1"));
				ServerMsg.add(jsonOptsArry.getString("option_name2"));
				ServerMsg.add(jsonOptsArry.getString("option_name3"));
				}
				
				
			} catch (NullPointerException e) {
				Log.e("arv", " In RequestResponceCls"+e);
			}
			catch (Exception e) {
				Log.e("arv", " In RequestResponceCls"+e);
			}

			
			ApplicationConstantCls.showLog("arv", "RequestResponceCls appTitle  : " + msgTitle);
			ApplicationConstantCls.showLog("arv", "RequestResponceCls Arry  : " + ServerMsg);
			ApplicationConstantCls.showLog("arv", "RequestResponceCls Arry Size : " + ServerMsg.size());
		}
	}

}
