/*
 * Stops the same progress_img frame animation. ProgressDialog.hide posts it and then dismisses the
 * dialog directly, so the stop runs after the dismiss, on a later pass of the message queue.
 */
package com.ralrovex.android.renault.ui.control;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.ralrovex.android.renault.R;

/*
 * Runnables used by ProgressDialog
 */
class StopAnimationRunnable implements Runnable {
	
	final ProgressDialog loadingDialog;
	
	StopAnimationRunnable (ProgressDialog loadingDialog) {
		this.loadingDialog = loadingDialog;
	}
	
	@Override
	public void run() {
		AnimationDrawable frameAnimation = 
				  (AnimationDrawable) ((ImageView)loadingDialog.dialog.findViewById(R.id.progress_img))
				  .getDrawable();
				frameAnimation.stop();
	}
}
