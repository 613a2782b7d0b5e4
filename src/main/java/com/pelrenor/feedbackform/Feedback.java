package com.pelrenor.feedbackform;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.util.Log;

/**
 * This Class represent the Feedback Class to caling of SDK Library 
 * 
 * This Class is the main that call all Request and Response and 
 * All action call to this Class
 * 
 */

public class Feedback implements CallBackInterface {
	
	/**
	 * Store the Activity Refrance 
	 */
	private static Activity activity;
	
	/**
	 * Store the CallBackInterface instance 
	 */
	private static CallBackInterface callBackInterface;
	
	/**
	 * Store the Preferences Class instance
	 */
	static Preferences preferences;
	
	/**
	 * Store the Icon of Appication
	 */
	public static int rateAppImgTextID;
	
	/**
	 * Store the Check Permission when return the true then required permition of Application
	 * when return the false then required permission doesn't of Application
	 */
	private static boolean checkRequiredConditionBol = false;
	
	/**
	 * Store the app_version_application of Application
	 */
	public static String app_version_application = "1.0";
	
	/**
	 * Return true when Application required to show a update Dialogue Box and return false then  
	 * Dialogue open for show 
	 */
	private static boolean showUpdateVersion = true;
	
	/**
	 * This method Constructor and instance of variable and required condition
	 * 
	 * @param act  Represented the Activity of Application
	 * @param appId  Represented the AppId of Application send by server this Id is related assigning 
	 * each application, when this ID will generate at server side the then every by this ID 
	 * server can be identified the Application
	 * @param rateAppIconID  Represented the Icon of Application
	 * @param appType  Represented the Type of Application Like if Application has Addvertised then
	 * this Id must be 0 other 1 if no Addvertised of Application
	 */

	public Feedback(Activity act, String appId, int rateAppIconID, String appType) {
		// A null Activity only logs. Nothing else is set on this path, so the static fields keep
		// whatever an earlier construction left.
		if(act==null)
			Log.e("Version","Activity can not be Null");
		else{
		activity = act;
		// The static preferences must exist before any counter or id access below; showFeedBackAct
		// and showAppVersionDialogueBox read it too.
		preferences=new Preferences(activity);
		
		if(appId==null)
			Log.e("Version","AppID can not be Null");
		else {
		rateAppImgTextID = rateAppIconID;
		callBackInterface=this;
		showUpdateVersion=true;
		ApplicationConstantCls.showLog("arv","In Feedbk :"+rateAppImgTextID);
		// Each construction counts one launch. For example, a stored 3 becomes 4, so the
		// even-count check below passes and the server message is fetched.
		preferences.setFeedBackAppCount(Feedback.preferences.getFeedBackAppCount()+1);
		Preferences.setAppType(appType);
		ApplicationConstantCls.showLog("arv"," in Feedbck, SDK "+Feedback.preferences.getFeedBackAppCount());
		Preferences.setAppId(appId);

		// check permission of mainfest  and connection of device  
		if (Feedback.checkRequiredPermission(activity)&& Feedback.checkInternetConnection(activity)) {
			// Fetch only on even counts (2, 4, 6...). On odd counts checkRequiredConditionBol is
			// left as it was.
			if(preferences.getFeedBackAppCount()%2==0){
				ApplicationConstantCls.showLog("arv", "In Feedbk, SDK3"+preferences.getFeedBackAppCount());
				// it's run Thread 
				
				new GetMessageFromServerAsyncTAsk(activity).execute();
				
			// Set only after both the permission and network checks passed and the fetch was
			// started. It is static and is not reset to false anywhere here.
			checkRequiredConditionBol = true;
			
			}
			}
		}
		}
	}

	/**
	 * It's finish the Activity, and on every 2nd Application count, when the
	 * required conditions are true and the saved form differs from the server
	 * form, it's show the Form.
	 * 
	 * @param _Activity Represented the Acivtiy of Application. 
	 */

	public static void showFeedBackAct(Activity _Activity) {
		if(_Activity==null)
			Log.e("showFeedBackAct","Activity can not be Null");
		else{
		try{
				
			
		// A count divisible by 3 with rating still allowed takes priority and shows the rate
		// dialog, whose buttons close the Activity. At count 6 this branch wins even though 6 is
		// also even, so no form is shown.
		if (preferences.getFeedBackAppCount() % 3 == 0&& Preferences.getIsRate()==true){
				ApplicationConstantCls.showLog("arv", " in feedback, rate app call");
				showRateDialogueBox(_Activity);
				}
			else {
				//check boolean value and required and saved forms is equals
					 //checkRequiredConditionBol true when Internet Connection and conditionrequired 
				if (checkRequiredConditionBol && !Preferences.getFormId().equals(RequestResponceCls.feedBkFormId)
						&& preferences.getFeedBackAppCount() % 2 == 0) {
				// show form activity
					ApplicationConstantCls.showLog("arv", "Feedbk,FormId Pref"+Preferences.getFormId());
					ApplicationConstantCls.showLog("arv", "Feedbk,Formid Server"+RequestResponceCls.feedBkFormId);
					// The caller Activity is finished in every branch. The form, if any, is then
					// launched from it.
					_Activity.finish();
				
				ApplicationConstantCls.showLog("arv","in feedBackCls, FeedBAckCall"+RequestResponceCls.ServerMsg.size());
				
				// Four entries means options option_name0 to option_name3 were all parsed. Any
				// other size starts a fresh fetch, and its callback checks the size again.
				if(RequestResponceCls.ServerMsg.size()==4)
				{
					ApplicationConstantCls.showLog("arv", "callShowAct");
					_Activity.startActivity(new Intent(_Activity,FeedBackFormShowActivity.class));
					}
					else{
					
				// it's run Thread 
				ApplicationConstantCls.showLog("arv", "In Feedback, GetMessageFromServerAsyncTAskCallBkAct");
				// Passes the static callBackInterface, which only the constructor's success path
				// sets.
				new GetMessageFromServerAsyncTAskCallBkAct(_Activity,callBackInterface).execute();
					}
			}else _Activity.finish();
					}
		}catch (NullPointerException e) {
			// Every failure ends the same way: the caller Activity is finished, so callers must
			// not expect it to stay open.
			Log.e("arv", "In FeedBack,showFeedBackAct()"+e);
			_Activity.finish();
		}catch (NumberFormatException e) {
			Log.e("arv", "In FeedBack,showFeedBackAct()"+e);
			_Activity.finish();
		}catch (Exception e) {
			Log.e("arv", "In FeedBack,showFeedBackAct()"+e);
			_Activity.finish();
		}
	}}
	/**
	 * This Method Check the Internet Connection of Device
	 * 
	 * @param act Represent the present Activity 
	 * @return Return true when device is connected otherward
	 *         return false
	 */
	private static boolean checkInternetConnection(Activity act) {
		// Stays false on any exception, so a missing service reads as "no connection".
		boolean bol = false;
		try {
			ConnectivityManager connec = (ConnectivityManager) act
					.getSystemService(Activity.CONNECTIVITY_SERVICE);

			if (connec.getActiveNetworkInfo() != null
					&& connec.getActiveNetworkInfo().isAvailable()
					&& connec.getActiveNetworkInfo().isConnected())
				bol = true;
			else
				Log.e("internet", "Internet Connection not found.");
		} catch (Exception e) {
			e.printStackTrace();

		}

		return bol;
	}

	/**
	 * This Method Check the user required permission Return true when user
	 * required permission and return false if no defined this permission .
	 * required permis are INTERNET && ACCESS_NETWORK_STATE
	 * 
	 * @param act Represent the present Activity 
	 * @return boolean Return true when you have defined required permission
	 *         otherward return false
	 */
	private static boolean checkRequiredPermission(Activity act) {
		// Both permissions are checked even when the first one fails, so each missing one is
		// logged.
		boolean value = true;
		boolean bolIN;
		if (act.checkCallingOrSelfPermission("android.permission.INTERNET") == PackageManager.PERMISSION_GRANTED)
			bolIN = true;
		else
			bolIN = false;

		if (act.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") != PackageManager.PERMISSION_GRANTED) {
			value = false;
			ApplicationConstantCls.showLog("AcmeSDK",
					"Required ACCESS_NETWORK_STATE permission not found in manifest.");
			Log.e("AcmeSDK",
					"Required ACCESS_NETWORK_STATE permission not found in manifest.");
		}

		if (!bolIN) {
			value = false;
			ApplicationConstantCls.showLog("AcmeSDK",
					"Required INTERNET permission not found in manifest.");
			Log.e("AcmeSDK",
					"Required INTERNET permission not found in manifest.");
		}

		return value;
	}

	/**
	 * this Method Call by the CallBackInterface to start and call to Activity 
	 * 
	 */
	@Override
	public void startCallBkActivity(Activity _Activity) {
		ApplicationConstantCls.showLog("arv","in feedBackCls, after asynTask-callback() :"+RequestResponceCls.ServerMsg.size());
		// Same size rule as showFeedBackAct. Without all four options nothing is started.
		if(RequestResponceCls.ServerMsg.size()==4)
		{
			ApplicationConstantCls.showLog("arv", "in Feedbcak, callBkShowAct");
			_Activity.startActivity(new Intent(_Activity,FeedBackFormShowActivity.class));
			}
		
	}
	
	
	
	/**
	 * This Method Show Dialog Box When Application count is 3 and its show 
	 * Dialogue Box once a used the Application
	 * 
	 */
	
	private static void showRateDialogueBox(final Activity _Activity) {
		
		
		AlertDialog.Builder  alertDialogBuilder=new AlertDialog.Builder(_Activity);
		alertDialogBuilder.setTitle(" ");
		ApplicationConstantCls.showLog("arv","In Feedbk AlertDialog:"+rateAppImgTextID);
		// rateAppImgTextID comes from the constructor; before any construction it is 0.
		alertDialogBuilder.setIcon(rateAppImgTextID);
		
		alertDialogBuilder.setMessage(" Your kind Reviews help us continue to make great and creative apps!")
		.setCancelable(false)
		.setNegativeButton("Give us 5 star", new DialogInterface.OnClickListener() {
	        @Override
	        public void onClick(DialogInterface dialog, int id) {
	        	ApplicationConstantCls.showLog("arv", "in Feedbcak,RateDial");
		        _Activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("market://details?id="+ _Activity.getBaseContext().getPackageName())));
		        // Clearing RATE stops the every-third-count branch in showFeedBackAct from
		        // matching again.
		        Preferences.setIsRate(false);
		        _Activity.finish();
	        }
	    })
	    .setPositiveButton("No Thanks", new DialogInterface.OnClickListener() {
	                public void onClick(DialogInterface dialog, int id) {
	                	ApplicationConstantCls.showLog("arv", "in Feedbcak,no RateDial");
	                	_Activity.finish();
	                }
	            });
	    ApplicationConstantCls.showLog("act","In rateDial "+_Activity);
	    alertDialogBuilder.show();
	}	
	
	/**
	 * This Method Show Application Updated Version When App Updation is Given in Server 
	 * Then show updation msg One time when user used Application
	 */
	public static void showAppVersionDialogueBox(final Activity activity_refrence) {
		if(activity_refrence==null)
			Log.e("Version","Activity can not be Null");
		else{
			
			try {
				// Returns early only when the dialog was already shown in this process and the
				// count is not a multiple of 3. At counts 3, 6, ... it is shown again.
				if(!showUpdateVersion&&preferences.getFeedBackAppCount()%3!=0)return;
				
				// If the lookup throws, app_version_application keeps its last value, which starts
				// as "1.0".
				app_version_application = activity_refrence
						.getPackageManager().getPackageInfo(
								activity_refrence.getPackageName(), 0).versionName;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}catch (Exception e) {
				e.printStackTrace();
			}
			
			
			try{
			// Versions are compared part by part as numbers, so stored "1.10" against installed
			// "1.9" shows the dialog. A part that is not a number throws NumberFormatException,
			// which is caught below, and nothing is shown.
			if (isNewerVersion(Preferences.getAppVerstion(), app_version_application)) {
				//it's showUpdateVersion ctrl used for not show repeatable in same launch 
				
				
				
				//Send Server Counter call update Version
				new VerstionUpdateInfoCountAsynTask(activity_refrence,
						ApplicationConstantCls.updateVerDialShowCounURLStr).execute();
				// The server text replaces this default only once a fetch has set updateVerMsg.
				String message = "Updated Version Of This Application Is Available!!";
				if (RequestResponceCls.updateVerMsg != null)
					message = RequestResponceCls.updateVerMsg;
				AlertDialog.Builder  alertDialogBuilder=new AlertDialog.Builder(activity_refrence);
				alertDialogBuilder.setTitle(" ");
				
				alertDialogBuilder.setIcon(rateAppImgTextID);
				
				alertDialogBuilder.setMessage(message)
				.setCancelable(false)
				.setNegativeButton("Update", new DialogInterface.OnClickListener() {
			        @Override
			        public void onClick(DialogInterface dialog, int id) {
			        	
			        	//Send updation Count to the server Side;
			        	new VerstionUpdateInfoCountAsynTask(activity_refrence,
								ApplicationConstantCls.updateVerDialUpdBtnPresCounURLStr).execute();
			        	
			        	activity_refrence.startActivity(new Intent(Intent.ACTION_VIEW, Uri
								.parse("market://details?id="+ activity_refrence.getBaseContext().getPackageName())));
			        	return;
			        }
			    })
			    .setPositiveButton("No Thanks", new DialogInterface.OnClickListener() {
			                public void onClick(DialogInterface dialog, int id) {
			                	ApplicationConstantCls.showLog("arv", "in Feedbcak,no VertionDial");
			                	return;
			                }
			            });
			    // Cleared before showing, so a repeat call in the same process returns early
			    // unless the count is a multiple of 3.
			    showUpdateVersion=false;
			    alertDialogBuilder.show();
				}
			}catch (NumberFormatException e) {
				Log.e("arv", "In FeedBack,Show upadew Verstion Dialoge"+e.toString());
			} catch (NullPointerException e) {
				Log.e("arv", "In FeedBack,Show upadew Verstion Dialoge"+e.toString());
			} catch (Exception e) {
				Log.e("arv", "In FeedBack,Show upadew Verstion Dialoge"+e.toString());
			}
		}

	}

	/**
	 * Returns true when the dotted version newer is above installed; a missing part counts as 0.
	 */
	private static boolean isNewerVersion(String newer, String installed) {
		String[] newerParts = newer.split("\\."), installedParts = installed.split("\\.");
		for (int i = 0; i < Math.max(newerParts.length, installedParts.length); i++) {
			int newerPart = i < newerParts.length ? Integer.parseInt(newerParts[i].trim()) : 0;
			int installedPart = i < installedParts.length ? Integer.parseInt(installedParts[i].trim()) : 0;
			if (newerPart != installedPart)
				return newerPart > installedPart;
		}
		return false;
	}
	
}
