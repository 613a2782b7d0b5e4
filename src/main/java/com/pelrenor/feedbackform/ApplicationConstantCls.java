/*
 * Holds the server URLs that the feedback code posts to, and a logging switch that silences
 * showLog while it is false.
 */
package com.pelrenor.feedbackform;

import android.util.Log;

class ApplicationConstantCls {
	private static boolean isLogEnable=false;
	public static String sentMsgPathStr="http://feedback-service.example/add_network/feedback/insertfeedback.php";
	public static String incrFeedbkPgShowCounPathStr="http://feedback-service.example/add_network/feedback/totalshowfeedbackcount.php";
	public static String updateVerDialShowCounURLStr="http://feedback-service.example/add_network/feedback/updateversionshowcount.php";
	public static String updateVerDialUpdBtnPresCounURLStr="http://feedback-service.example/add_network/feedback/updateversionsubmitcount.php";
	public static String getFeedbkDetailesStr="http://feedback-service.example/add_network#@marker%$7/feedback/feedback_detail.php#@marker%$7";
	
	/**
	 * Writes an info-level log line only while isLogEnable is true, and nothing in this class ever
	 * sets that flag.
	 */
	public static void showLog(String tag, String msg){
		if(isLogEnable)Log.i(tag, msg);
	}
}
