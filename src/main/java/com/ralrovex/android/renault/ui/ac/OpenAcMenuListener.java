/*
 * On click, runs the runnable the held TimerSetDialog creates for moving to ACMenu.
 */
package com.ralrovex.android.renault.ui.ac;

import android.view.View;

class OpenAcMenuListener implements View.OnClickListener {

	final TimerSetDialog dialog;

	OpenAcMenuListener(TimerSetDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {

		dialog.createMoveNextRunnable(ACMenu.class).run();
	}
}
