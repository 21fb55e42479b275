/*
 * Run after ProgressDialog's delay. It dismisses that dialog first and then runs the caller's
 * callback.
 */
package com.ralrovex.android.renault.ui.control;

import java.util.TimerTask;

class DismissTask extends TimerTask {
	
	final ProgressDialog loadingDialog;
	private final Runnable callback;
	
	DismissTask (ProgressDialog loadingDialog, Runnable callback) {
		this.loadingDialog = loadingDialog;
		this.callback = callback;
	}

	@Override
	public void run() {
		this.loadingDialog.dialog.dismiss();
		callback.run();
	}
	
}
