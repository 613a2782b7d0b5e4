/*
 * Sends a request string to a URL as one URL-encoded form field, fName, whose value is the hex
 * text of the encrypted request, and returns the whole reply as one string. The two request
 * methods differ only in which EncryptionCode method encrypts the request: executeHttpGet uses
 * encrypt and executeHttpGetForOption uses encryptForOptionReq. Both store the reply and the
 * caller in instance fields that each call overwrites. Both catch network errors themselves and
 * return an empty string. One static EncryptionCode instance serves every ExcutionClass.
 */
package com.pelrenor.feedbackform;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

// Communication class: posts encrypted requests to the server and reads the reply

@SuppressWarnings("unused")
class ExcutionClass {
	/**
	 * These are per-call scratch fields: result holds the current reply line and str_new the
	 * joined reply, so one instance should not run two requests at once.
	 */
	String result,str_new="";
	static EncryptionCode encryptionCode = new EncryptionCode();
	Activity activity ; 
	String executeHttpGet(String url_str, String request_str, Activity activity_passed) throws Exception
	{
		ApplicationConstantCls.showLog("arv", "In ExcutionClass, request :"+request_str);

		// Reset before the request so that a failure anywhere in the try block returns an empty
		// string rather than the previous reply.
		str_new = "";
		StringBuilder totalStringBuilder = new StringBuilder();
		activity = activity_passed;
		
		// The body is a single form field, fName=<URL-encoded hex of the encrypted request>.
		try
		{
			//URL to Post to
			String Messagenew = URLEncoder.encode("fName", "UTF-8")+ "=" + URLEncoder.encode(EncryptionCode.bytesToHex(encryptionCode.encrypt(request_str)), "UTF-8");
			
			URL sUrl = new URL(url_str);
			
			//Open Http Connection and set some attributes
			URLConnection uc = sUrl.openConnection();
			// Enabling output makes the connection send a request body, which for an http URL
			// turns the request into a POST.
			uc.setDoOutput(true);
			
			//Write our request to it
			OutputStreamWriter wout = new OutputStreamWriter(uc.getOutputStream());
			// The body must be fully written and closed before getInputStream is called, because
			// reading the reply is what completes the request.
			wout.write(Messagenew);
			wout.flush();
			wout.close();
			
			//Get reply as a string...
			BufferedReader rd = new BufferedReader(new InputStreamReader( uc.getInputStream()));
			// readLine strips line endings, so a multi-line reply is joined with no separator; for
			// example, "a\nb" comes back as "ab".
			while ((result = rd.readLine()) != null)
			{
				totalStringBuilder.append(result);
			}
			rd.close();
			str_new = totalStringBuilder.toString();
			ApplicationConstantCls.showLog("arv", "In Execution Class-Response " + str_new);
		}
		catch (Exception e)
		{
			// Every failure ends here, including an unreachable host, a bad URL or an encryption
			// error, and the method then returns the empty str_new.
			System.out.println("internet connection problem..."+e);
			ApplicationConstantCls.showLog("net", "internet connection problem..."+ e);
		}
		return str_new;

	}
	
	/**
	 * Works exactly like executeHttpGet except that the request is encrypted with
	 * encryptForOptionReq.
	 */
	String executeHttpGetForOption(String url_str, String request_str, Activity activity_passed) throws Exception
		{
		ApplicationConstantCls.showLog("arv", "In ExcutionClass, request :"+request_str);
		
		str_new = "";
		StringBuilder totalStringBuilder = new StringBuilder();
		activity = activity_passed;
		
		try
		{
			//URL to Post to
			String Messagenew = URLEncoder.encode("fName", "UTF-8")+ "=" + URLEncoder.encode(EncryptionCode.bytesToHex(encryptionCode.encryptForOptionReq(request_str)), "UTF-8");
			
			URL sUrl = new URL(url_str);
			//Open Http Connection and set some attributes
			URLConnection uc = sUrl.openConnection();
			uc.setDoOutput(true);
			
			//Write our request to it
			OutputStreamWriter wout = new OutputStreamWriter(uc.getOutputStream());
			wout.write(Messagenew);
			wout.flush();
			wout.close();
			
			//Get reply as a string...
			BufferedReader rd = new BufferedReader(new InputStreamReader( uc.getInputStream()));
			while ((result = rd.readLine()) != null)
			{
				totalStringBuilder.append(result);
			}
			rd.close();
			str_new = totalStringBuilder.toString();
			ApplicationConstantCls.showLog("arv", "In Execution Class-Response " + str_new);
		}
		catch (Exception e)
		{
			System.out.println("internet connection problem..."+e);
			ApplicationConstantCls.showLog("net", "internet connection problem..."+ e);
		}
		
		return str_new;
	}
	
	/**
	 * Shows a dialog that cannot be cancelled, whose OK button finishes the activity stored by the
	 * most recent request call; activity must already be set before this runs.
	 */
	@Deprecated
	private void showAlertBox(){
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
		// set title
		alertDialogBuilder.setTitle("Check your internet connection");
		
		 // set dialog message
		alertDialogBuilder
			.setMessage("Click yes to exit!")
			.setCancelable(false)
			.setPositiveButton("OK",new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog,int id) {
					activity.finish();
				}
			  });
				
			// create alert dialog
			AlertDialog alertDialog = alertDialogBuilder.create();
			ApplicationConstantCls.showLog("act", "arv "+ activity);
			// show it
			alertDialog.show();
	}
}
