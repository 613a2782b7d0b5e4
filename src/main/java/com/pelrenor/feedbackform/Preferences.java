package com.pelrenor.feedbackform;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * This Class Represents the Shared Preferences Class that helps to Store or
 * retrieve required data.
 * 
 * Preference used for Store some data as key-value pair .
 * 
 * 
 */

public class Preferences {

	/**
	 * Represent the type of instance SharedPreferences Class
	 */
	static SharedPreferences mysticMatrixPref;

	/**
	 * Represent the Name Of shared Preference
	 */
	String MASTER_NAME = "FeedbackPrefFile";

	/**
	 * This variable consist of feedback variable
	 */
	String Feed_Back_Form_Pref = "rateThisAppPref";

	/**
	 * This variable consist of String value of FeedBack application count
	 */
	String Feed_Back_APP_COUNT = "rateThisAppCount";

	
	/**
	 * This Constructor consist of the MASTER_NAME
	 */
	public Preferences(Context context) {
		// Each construction overwrites the static handle. Every static getter and setter throws
		// NullPointerException until one Preferences has been built.
		mysticMatrixPref = context.getSharedPreferences(MASTER_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * Return String type of Values about AppId
	 * 
	 * @return String value of AppID
	 */
	public static String getAppId() { 

		return mysticMatrixPref.getString("appid", "Acme");
	}

	/**
	 * This method Set the App on Preferences File
	 * 
	 * @param appid
	 *            Represent the AppID of Application
	 */
	public static void setAppId(String appid) {
		SharedPreferences.Editor prefEditor = mysticMatrixPref.edit();
		prefEditor.putString("appid", appid);
		// commit writes synchronously, as does every setter here, so callers on the UI thread wait
		// for the write.
		prefEditor.commit();
	}

	/**
	 * Return String type of Values about fluryId
	 * 
	 * @return String value of fluryId
	 */
	@Deprecated
	public static String getFluryId() {
		return mysticMatrixPref.getString("fluryid", "Acme");
	}

	/**
	 * This method Set the fluryId on Preferences File
	 * 
	 * @param fluryid
	 *            Represent the fluryId of Application
	 */
	@Deprecated
	public static void setFluryId(String fluryid) {
		SharedPreferences.Editor prefEditor = mysticMatrixPref.edit();
		prefEditor.putString("fluryid", fluryid);
		prefEditor.commit();
	}

	/**
	 * This method set the value of FeedBack Form on Preference File
	 * 
	 * @param isChecked
	 *            Represent the boolean value of Application ,when its value is
	 *            true it means Application required FeebBack Form else show
	 *            other form.
	 */
	void setFeedBackForm(boolean isChecked) {
		SharedPreferences.Editor prefEditor = mysticMatrixPref.edit();
		prefEditor.putBoolean(Feed_Back_Form_Pref, isChecked);
		prefEditor.commit();
	}

	/**
	 * This method Return FeedBack show Form when Return true then form show
	 * otherward
	 * 
	 * @return boolean value of message message is boolean type
	 */

	boolean getFeedBackForm() {
		// Defaults to true when never stored.
		return mysticMatrixPref.getBoolean(Feed_Back_Form_Pref, true);
	}

	/**
	 * This method set the value of FeedBack Application Count on Preference
	 * File
	 * 
	 * @param count
	 *            Represent the int value of Application Count
	 */
	void setFeedBackAppCount(int count) {
		SharedPreferences.Editor prefEditor = mysticMatrixPref.edit();
		prefEditor.putInt(Feed_Back_APP_COUNT, count);
		prefEditor.commit();
	}

	/**
	 * This method Return FeedBack Application Count
	 * 
	 * @return int value of Application Count
	 */
	int getFeedBackAppCount() {
		// Starts at 0 on first install; Feedback adds one per construction.
		return mysticMatrixPref.getInt(Feed_Back_APP_COUNT, 0);
	}
	
	/**
	 * This method for Rate the Application when application User RATE isRate
	 * value false and when USer isRate value is true then show Rate Application
	 * Dialogue Box
	 * @param isRate Represent the Boolean Type of value
	 */
	
	public static void setIsRate(boolean isRate) {
		SharedPreferences.Editor prefEditor = mysticMatrixPref.edit();
		prefEditor.putBoolean("RATE", isRate);
		prefEditor.commit();
	}

	/**
	 * this Method used when User Update Application then server can
	 * be Set this values and this values Updates at user side
	 * @return stored update count
	 */
	int getCount_update() {
		return mysticMatrixPref.getInt("Count", 0);
	}

	/**
	 * Stored under "Count" and read back by getCount_update.
	 */
	public static void setCount_update(int count_update) {
		SharedPreferences.Editor prefEditor = mysticMatrixPref.edit();
		prefEditor.putInt("Count", count_update);
		prefEditor.commit();
	}
	
	/*
	 * this method return boolean value or Message Call back one's from the
	 * server side RATE-String
	 */
	public static boolean getIsRate() {
		// Defaults to true, so the rate branch in Feedback can match until setIsRate(false) is
		// called.
		return mysticMatrixPref.getBoolean("RATE", true);
	}

	/*
	 * get the FormId
	 */
	public static String getFormId() {
		// Defaults to "0". Feedback shows the form when this differs from the server form_id, and
		// a null server id counts as different.
		return mysticMatrixPref.getString("FORM_ID", "0");
	}
	/*
	 * set the FormId
	 */
	public static void setFormId(String formid) {
		SharedPreferences.Editor prefEditor = mysticMatrixPref.edit();
		prefEditor.putString("FORM_ID", formid);
		prefEditor.commit();
	}
	
	
	/*
	 * this method return the Application verstion
	 */
	public static String getAppVerstion() {
		// Overwritten by each server response. Until a fetch succeeds, the update dialog compares
		// against "1.0".
		return mysticMatrixPref.getString("Verstion", "1.0");
	}
	
	/*
	 * set the Application verstion
	 */
	public static void setAppVerstion(String verstion) {
		SharedPreferences.Editor prefEditor = mysticMatrixPref.edit();
		prefEditor.putString("Verstion", verstion);
		prefEditor.commit();
	}
		
	/**
	 * get the appType
	 */

	public static String getAppType() {
		// Defaults to "1"; only "0" makes GetMessageFromServerAsyncTAskCallBkAct show its spinner.
		return mysticMatrixPref.getString("APP_TYPE", "1");
	}
	
	/**
	 * set the appType
	 */

	public static void setAppType(String appType) {
		SharedPreferences.Editor prefEditor = mysticMatrixPref.edit();
		prefEditor.putString("APP_TYPE", appType);
		prefEditor.commit();
	}
	
	/**
	 * Set and Storing the GooglePlus flag
	 * @param value Represents the boolean Type of Values
	 */

	void setGooglePlus(boolean value) {
		SharedPreferences.Editor prefEditor = mysticMatrixPref.edit();
		prefEditor.putBoolean("GooglePlus", value);
		prefEditor.commit();
	}

	/**
	 * @return get the GooglePlus flag of application from storage
	 */
	boolean getGooglePlus() {
		return mysticMatrixPref.getBoolean("GooglePlus", false);
	}

}
