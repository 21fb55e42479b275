/*
 * Starts the frame animation of the progress_img image inside ProgressDialog's current dialog.
 * ProgressDialog.show posts it after showing the dialog. The image's drawable must be an
 * AnimationDrawable, or the cast fails.
 */
package com.ralrovex.android.renault.ui.control;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.ralrovex.android.renault.R;

/*
 * Runnables used by ProgressDialog
 */

class StartAnimationRunnable implements Runnable {
	
	final ProgressDialog loadingDialog;
	
	StartAnimationRunnable (ProgressDialog loadingDialog) {
		this.loadingDialog = loadingDialog;
	}
	
	@Override
	public void run() {
		AnimationDrawable frameAnimation = 
				  (AnimationDrawable) ((ImageView)loadingDialog.dialog.findViewById(R.id.progress_img))
				  .getDrawable();
				frameAnimation.start();
	}
}
