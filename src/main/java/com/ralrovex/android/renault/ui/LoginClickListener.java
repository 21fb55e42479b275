/*
 * Handles the sign-in button: input that fails InputValidator gets an alert, otherwise the
 * remember-me state is saved and LoginTask starts.
 */
package com.ralrovex.android.renault.ui;

import android.app.AlertDialog;
import android.content.res.Resources;
import android.view.View;

import com.ralrovex.android.renault.R;
import com.ralrovex.android.renault.util.InputValidator;

class LoginClickListener implements View.OnClickListener {
	final LoginScreen screen;
	
	LoginClickListener(LoginScreen screen) {
		this.screen = screen;
	}
	
	@Override
	public void onClick(View v) {
		String username = screen.userIdField.getText(); 
		String password = screen.passwordField.getText(); 
			if (!InputValidator.validateNamePwd(username, password)) {
				Resources resources = screen.getResources();
				new AlertDialog.Builder(screen)
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setTitle(R.string.invaliduseriddialog_title)
					.setMessage(R.string.invaliduseriddialog_message)
					.setPositiveButton(resources.getString(R.string.invaliduseriddialog_ok_button), null)
					.show()
				;
			} else {
		      	// Saved before the task runs, so the checkbox choice is kept even when login then
		      	// fails.
		      	screen.saveLogin(username);
		        // Order matters: LoginTask reads the user ID as its first parameter and the
		        // password as its second.
		        new LoginTask(screen).execute(username, password);
			}
	}
}
