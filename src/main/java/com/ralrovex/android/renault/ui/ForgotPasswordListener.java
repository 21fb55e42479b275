/*
 * Answers the forgot-password button by showing a fixed alert; nothing is sent or reset.
 */
package com.ralrovex.android.renault.ui;

import android.app.AlertDialog;
import android.content.res.Resources;
import android.view.View;

import com.ralrovex.android.renault.R;

class ForgotPasswordListener implements View.OnClickListener {
	final LoginScreen screen;
	
	ForgotPasswordListener(LoginScreen screen) {
		this.screen = screen;
	}
	
	@Override
	public void onClick(View v) {
		Resources resources = screen.getResources();
		// The null click listener means the one neutral button just closes the dialog.
		new AlertDialog.Builder(screen)
			.setIcon(android.R.drawable.ic_dialog_alert)
			.setTitle(R.string.forgotpassdialog_title)
			.setMessage(R.string.forgotpassdialog_message)
			.setNeutralButton(resources.getString(R.string.loginscreen_forgot_passwd_ok_button), null)
			.show()
		;
	}
}
