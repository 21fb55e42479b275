package com.ralrovex.android.renault.util;

import android.util.Log;

/**
 * Wrapper class for android.util.Log. Provides a single point to turn on / off the Logger.
 * 
 */
public class Logger {

	/**
	 * Tag to identify this application in the logs.
	 */
	public static String tag = "evmobile";

	/**
	 * Provides a single point to activate the logging facility.
	 */
	public static boolean enabled = false;

	/**
	 * Calls do nothing while enabled is false, which is its default. The caller still builds the
	 * message string.
	 */
	public static void d(String message) {
		if (enabled) {
			Log.d(tag, message);
		}
	}

	public static void e(String message) {
		if (enabled) {
			Log.e(tag, message);
		}
	}

	public static void i(String message) {
		if (enabled) {
			Log.i(tag, message);
		}
	}

	public static void v(String message) {
		if (enabled) {
			Log.v(tag, message);
		}
	}

	public static void w(String message) {
		if (enabled) {
			Log.w(tag, message);
		}
	}

}
