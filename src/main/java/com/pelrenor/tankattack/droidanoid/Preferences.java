/*
 * Keeps the game's saved flags and numbers in one private SharedPreferences file that the
 * constructor opens and every accessor shares. Each setter opens an editor, writes one key and
 * commits. Each getter reads that key back with a fixed default, so the values outlast the
 * process.
 */
package com.pelrenor.tankattack.droidanoid;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {
	SharedPreferences mysticMatrixPref;
	String MASTER_NAME = "mysticmatrix_master";
	String RATE_THIS_APP_PREF = "rateThisAppPref";
	String RATE_THIS_APP_COUNT= "rateThisAppCount";
	String COUNT_THIS_APP_PREF = "countThisAppPref";
	String VIBRATE_THIS_APP_PREF = "vibrateThisAppPref";
	String fingerButton = "toast activity";
	public Preferences(Context context){
		// The file name is fixed, so any instance made from any Context of this app reads and
		// writes the same data; MODE_PRIVATE keeps that data to this app.
		mysticMatrixPref = context.getSharedPreferences(MASTER_NAME, Context.MODE_PRIVATE);

	}
	void setRateThisAppPref(boolean val){
		SharedPreferences.Editor prefEditor = mysticMatrixPref.edit();
		prefEditor.putBoolean("RateApp",val);
		// commit() writes to storage before returning, on the calling thread; every setter here
		// follows this same pattern.
		prefEditor.commit();
	}
	boolean getRateThisAppPref(){
		return mysticMatrixPref.getBoolean("RateApp", false);
	}
	public void setAddmob(boolean val){
		SharedPreferences.Editor prefEditor = mysticMatrixPref.edit();
		prefEditor.putBoolean("Addmob",val);
		prefEditor.commit();
	}
	public boolean getAddmob(){
		return mysticMatrixPref.getBoolean("Addmob", false);
	}
	public void setDontshowhelp(boolean val){
		SharedPreferences.Editor prefEditor = mysticMatrixPref.edit();
		prefEditor.putBoolean("dontshow",val);
		prefEditor.commit();
	}
	public boolean getDontshowhelp(){
		// Unlike the other flags this defaults to true, so before anything is saved it reports
		// true.
		return mysticMatrixPref.getBoolean("dontshow", true);
	}
	public void setAddCount(int count){
		SharedPreferences.Editor prefEditor = mysticMatrixPref.edit();
		prefEditor.putInt("count",count);
		prefEditor.commit();
	}
	public int getAddCount(){
		return mysticMatrixPref.getInt("count",0);
	}
	/**
	 * Each of the three scores has its own key with default 0; the setter overwrites without
	 * comparing, so ordering the scores is left to the caller.
	 */
	void setHighScore1(int val){
		SharedPreferences.Editor prefEditor = mysticMatrixPref.edit();
		prefEditor.putInt("HighScore1",val);
		prefEditor.commit();
	}
	int getHighScore1(){
		return mysticMatrixPref.getInt("HighScore1", 0);
	}
	void setHighScore2(int val){
		SharedPreferences.Editor prefEditor = mysticMatrixPref.edit();
		prefEditor.putInt("HighScore2",val);
		prefEditor.commit();
	}
	int getHighScore2(){
		return mysticMatrixPref.getInt("HighScore2", 0);
	}
	void setHighScore3(int val){
		SharedPreferences.Editor prefEditor = mysticMatrixPref.edit();
		prefEditor.putInt("HighScore3",val);
		prefEditor.commit();
	}
	int getHighScore3(){
		return mysticMatrixPref.getInt("HighScore3", 0);
	}

}
