/*
 * Default uncaught-exception handler that Main installs; it logs each throwable as a warning under
 * the tag gdc2.
 */
package com.ralrovex.android.renault.ui;

import android.util.Log;

class CrashHandler implements Thread.UncaughtExceptionHandler {

	final Main mainActivity;

	CrashHandler(Main activity) {
		mainActivity = activity;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		//stub for logging crashes
		Log.w("gdc2", ex);
	}
}
