/*
 * Opens LoginScreen and finishes the splash activity, so Back does not return to it.
 */
package com.ralrovex.android.renault.ui;

import android.content.Intent;

class StartLoginRunnable implements Runnable {
	final Main mainActivity;
	
	StartLoginRunnable(Main mainActivity) {
		this.mainActivity = mainActivity;
	}

	@Override
	public void run() {
        Intent loginScreen = new Intent(mainActivity.getApplication(),LoginScreen.class);
        mainActivity.startActivity(loginScreen);
        mainActivity.finish();
	}
}
