/*
 * Builds the sign-in form, restores a remembered user ID from activity-private preferences, and
 * stores it again when sign-in is pressed. Each onResume rebuilds every view through createItems,
 * which also assigns the field references, and only then restores saved values. saveLogin uses the
 * preferences object that restoreSavedLogin sets, so it works only after onResume has run.
 */
package com.ralrovex.android.renault.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Resources;
import android.os.Bundle;

import com.ralrovex.android.renault.R;
import com.ralrovex.android.renault.ui.control.ButtonItem;
import com.ralrovex.android.renault.ui.control.ButtonType;
import com.ralrovex.android.renault.ui.control.CheckBoxItem;
import com.ralrovex.android.renault.ui.control.ContainerActivity;
import com.ralrovex.android.renault.ui.control.DividerItem;
import com.ralrovex.android.renault.ui.control.EditTextItem;
import com.ralrovex.android.renault.ui.control.ListItem;
import com.ralrovex.android.renault.ui.control.MarginItem;
import com.ralrovex.android.renault.ui.control.MenuBuilder;

public class LoginScreen extends ContainerActivity {
	/**
	 * Package-private so that LoginClickListener can read the entered text.
	 */
	EditTextItem userIdField;
	EditTextItem passwordField;
	private CheckBoxItem rememberMeCheckbox;
    private SharedPreferences preferences;
	
	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override protected void onResume() {
		super.onResume();
		
		// Views are dropped and recreated on every resume, so the fields point at new items each
		// time and must be set up again below.
		removeAllViews();
		addViews(createItems());
		passwordField.toPassword();
        restoreSavedLogin();
	}
	
	@Override
	protected Iterable<ListItem> createItems() {
		Resources resources = getResources();
		// Items appear top to bottom in this order; the assignments inside the call are what set
		// userIdField, passwordField and rememberMeCheckbox.
		return new MenuBuilder().add(
			new MarginItem(16),
			userIdField = new EditTextItem(resources.getString(R.string.loginscreen_userid_label)),
			new MarginItem(16),
			passwordField = new EditTextItem(resources.getString(R.string.loginscreen_password_label)),
			new MarginItem(10),
			rememberMeCheckbox = new CheckBoxItem(resources.getString(R.string.loginscreen_remenber_me_checkbox)),
			new MarginItem(10),
			new DividerItem(),
			new MarginItem(20),
			new ButtonItem(ButtonType.BlueLong, resources.getString(R.string.loginscreen_sign_in_button), new LoginClickListener(this)),
			new MarginItem(15),
			new ButtonItem(ButtonType.GrayLong, resources.getString(R.string.loginscreen_forgot_passwd_button), new ForgotPasswordListener(this))
		);
	}

    private void restoreSavedLogin() {
    	preferences = getPreferences(Context.MODE_PRIVATE);
        // A missing key reads as false, so a first run leaves both fields as built and the box
        // unchecked.
        boolean isUserRemembered = preferences.getBoolean("isUserRemembered", false);
        if (isUserRemembered) {
        	userIdField.setText(preferences.getString("username", null));
        	passwordField.setText(preferences.getString("password", null));
        }
        rememberMeCheckbox.setChecked(isUserRemembered);
	}
    
    final void saveLogin(String username) {
    	boolean isUserRemembered = rememberMeCheckbox.isChecked();
		Editor preferencesEditor = preferences.edit();
		preferencesEditor.putBoolean("isUserRemembered", isUserRemembered);
		// Unchecking the box stores a null name with the false flag, so the next restore does not
		// fill the field.
		preferencesEditor.putString("username", isUserRemembered ? username : null);
		// Only the user ID is remembered; the password is never written to the preferences file.
		preferencesEditor.putString("password", null);
		// commit writes synchronously, so the values are stored before LoginTask is started.
		preferencesEditor.commit();
    }
}
