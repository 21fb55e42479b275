package com.ralrovex.android.renault.ui.control;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;

import com.ralrovex.android.renault.R;

import java.util.TimerTask;

/**
 * Defines a customised Progress Dialog Box to block the UI. 
 * 
 *
 */
public class ProgressDialog {
	
	Dialog dialog = null;
	private Context context;
	
	/**
	 * Constructs a Progress Dialog
	 * @param context Activity's context in which the dialog box will need to be shown
	 */
	
	public ProgressDialog(Context context) {
		this.context = context;
	}
	
	/**
	 * Shows the dialog with an animated wheel.
	 * @param runnable If not null, the dialog is dismissed and it gets executed after 3 seconds
	 */
	public void show(Runnable runnable) {
		
		// A new Dialog on each call; hide() only dismisses the latest one.
		dialog = new Dialog(context, R.style.CustomProgressDialog);
		dialog.setCancelable(false);
		
		if (runnable!=null) {
			// Posted on the calling thread's Looper, so after 3000 ms the dismiss and the runnable
			// run there and no Timer thread is left behind.
			TimerTask task = new DismissTask(this, runnable);
			new Handler().postDelayed(task, 3000);
		}
		
		dialog.setContentView(R.layout.progress);
		dialog.show();
		// new Handler() needs a Looper on the calling thread; posting starts the animation after
		// show() has set up the views.
		new Handler().post(new StartAnimationRunnable(this));
	}
	
	/**
	 * Dismiss the dialog.
	 */
	public void hide() {
		// Stop is posted, so it runs after dismiss has been called.
		new Handler().post(new StopAnimationRunnable(this));
		dialog.dismiss();
	}





	
}
