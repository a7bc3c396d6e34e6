/*
 * Wraps one private SharedPreferences file named APP_FLAG in static string and boolean getters and
 * setters; every call fetches the file again from MyApplication.instance, so that instance must be
 * set before first use.
 */
package com.ixtavia.callback;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixtavia.app.MyApplication;

public class PreferenceHelper {

	private static SharedPreferences getPrefs() {
		return MyApplication.instance.getSharedPreferences("APP_FLAG",
				Context.MODE_PRIVATE);
	}
	
	
	public static void putString(String key, String value) {
		SharedPreferences.Editor editor = getPrefs().edit();
		editor.putString(key, value);
		// Each put opens its own editor and commits on its own, writing synchronously on the
		// calling thread.
		editor.commit();
	}
	public static void putBoolean(String key, boolean value) {
		SharedPreferences.Editor editor = getPrefs().edit();
		editor.putBoolean(key, value);
		editor.commit();
	}
	

	public static String getString(String key, String defValue) {
		return getPrefs().getString(key, defValue);
	}
	
	public static boolean getBoolean(String key, boolean defValue) {
		return getPrefs().getBoolean(key, defValue);
	}
	
}
