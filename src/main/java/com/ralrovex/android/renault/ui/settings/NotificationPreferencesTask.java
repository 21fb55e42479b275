/*
 * Fetches the user's notification preferences off the UI thread and, when any exist, stores the
 * first one and the revision number on the current vehicle and opens the NotificationSettings
 * screen. onPreExecute clears the stored failure and shows a progress dialog, loadPreferences
 * records any service failure in that field, and onPreferencesLoaded hides the dialog and acts on
 * the field and the result.
 */
package com.ralrovex.android.renault.ui.settings;

import android.content.Intent;
import android.os.AsyncTask;

import com.ralrovex.android.renault.exception.RalroVexException;
import com.ralrovex.android.renault.model.UserAccount;
import com.ralrovex.android.renault.model.Vehicle;
import com.ralrovex.android.renault.model.settings.NotificationPreferences;
import com.ralrovex.android.renault.model.settings.NotificationUserId;
import com.ralrovex.android.renault.service.ServiceFactory;
import com.ralrovex.android.renault.service.SettingService;
import com.ralrovex.android.renault.ui.control.ProgressDialog;
import com.ralrovex.android.renault.ui.error.ErrorScreens;
import com.ralrovex.android.renault.util.Logger;

import java.util.List;

class NotificationPreferencesTask extends AsyncTask<String, Void, NotificationPreferences> {
	private ProgressDialog progressDialog = null;
	private RalroVexException exception = null;
	final SettingsMenu settingsMenu;

	NotificationPreferencesTask(SettingsMenu settingsMenu) {
		this.settingsMenu = settingsMenu;
	}

	@Override
	protected void onPreExecute() {
		exception = null;
		if (progressDialog == null)
			progressDialog = new ProgressDialog(settingsMenu);
		progressDialog.show(null);
		super.onPreExecute();
	}

	@Override
	protected NotificationPreferences doInBackground(String... params) {
		return loadPreferences(params);
	}

	/**
	 * Only params[0], the user id, is used; the VIN passed by the click action is ignored. Returns
	 * null when the call fails.
	 */
	protected NotificationPreferences loadPreferences(String... params) {
		NotificationPreferences response = null;

		NotificationUserId userIdBean = new NotificationUserId();
		userIdBean.setUserId(params[0]);
		SettingService settingService = ServiceFactory.getSettingService();
		try {
			response = settingService.getPreferences(userIdBean);
		} catch (RalroVexException failure) {
			Logger.e(failure.toString());
			exception = failure;
		}

		return response;
	}

	@Override
	protected void onPostExecute(NotificationPreferences result) {
		onPreferencesLoaded(result);
	}

	protected void onPreferencesLoaded(NotificationPreferences preferences) {

		progressDialog.hide();
		// A recorded failure takes precedence over any result. A null result, or one without
		// settings, with no failure only closes the dialog and stays on the menu.
		if ( exception != null ) {
			ErrorScreens.showErrorInfo(settingsMenu, exception);
		} else if ( preferences != null && !preferences.getNotificationPreferences().isEmpty() ) {
			// The model type is written out in full because NotificationSettings alone names the
			// activity in this package opened below.
			List<com.ralrovex.android.renault.model.settings.NotificationSettings> settings = preferences.getNotificationPreferences();
			
			// Requires the user to have a current vehicle.
			Vehicle vehicle = UserAccount.getCurrentUser().getCurrentVehicle();
			vehicle.setRevisionNo(preferences.getRevisionNo());
			
			// Only the first settings entry is kept; the list was checked non-empty above.
			vehicle.setNotificationSetting(settings.get(0)); 
			Intent intent = new Intent(settingsMenu, NotificationSettings.class);
			settingsMenu.startActivity(intent);
		}
		super.onPostExecute(preferences);
	}
}
