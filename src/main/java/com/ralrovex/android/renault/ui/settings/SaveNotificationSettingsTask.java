/*
 * Runs the notification settings save as an AsyncTask. onPreExecute shows a progress dialog on the
 * screen. saveNotificationSettings runs on a worker thread and records any service failure in
 * lastError. handleSaveResult then runs on the UI thread and reads lastError and the response to
 * choose what to show before the screen closes. The toggles are set on the vehicle's model before
 * the request is made, so they are set whether the save succeeds or fails.
 */
package com.ralrovex.android.renault.ui.settings;

import android.content.Intent;
import android.os.AsyncTask;

import com.ralrovex.android.renault.exception.RalroVexException;
import com.ralrovex.android.renault.model.UserAccount;
import com.ralrovex.android.renault.model.Vehicle;
import com.ralrovex.android.renault.model.settings.NotificationSettingHolder;
import com.ralrovex.android.renault.model.common.ServiceResponse;
import com.ralrovex.android.renault.service.ServiceFactory;
import com.ralrovex.android.renault.service.SettingService;
import com.ralrovex.android.renault.ui.control.ProgressDialog;
import com.ralrovex.android.renault.ui.error.ErrorScreens;
import com.ralrovex.android.renault.util.Logger;

/**
 * Copies the screen's toggles into the current vehicle's notification settings. It sends them with
 * the vehicle's revision number and the user id.
 */
class SaveNotificationSettingsTask extends AsyncTask <String, Void, ServiceResponse>
{
	private ProgressDialog loadingDialog = null;
	final NotificationSettings notificationSettings;
	/**
	 * Cleared in onPreExecute. If set, handleSaveResult takes the error branch, which comes before
	 * the HTTP code check.
	 */
	private RalroVexException lastError = null;

	SaveNotificationSettingsTask(NotificationSettings _notificationSettings) {
		super();
		notificationSettings = _notificationSettings;
	}
		
	@Override
	protected void onPreExecute()
	{
		lastError = null;
		if (loadingDialog == null)
			loadingDialog = new ProgressDialog (notificationSettings);
		loadingDialog.show(null);
		super.onPreExecute();
	}

	@Override
	protected ServiceResponse doInBackground(String... params)
	{
		return saveNotificationSettings (params);
	}	
	
	/**
	 * The argument array is not read. All input comes from the screen's selector fields and from
	 * the current user and vehicle.
	 */
	protected ServiceResponse saveNotificationSettings (String... params)
	{
		UserAccount user = UserAccount.getCurrentUser();
		Vehicle vehicle = user.getCurrentVehicle();
		// The fully qualified name is needed because the screen class in this package is also
		// called NotificationSettings.
		com.ralrovex.android.renault.model.settings.NotificationSettings model = vehicle.getNotificationSetting();
		
		// Each selector field is optional. A null one leaves both values of that category on the
		// model untouched, and the same holds for the five blocks below.
		if (notificationSettings.chargeStatusSelector != null)
		{
			// readSelectorValues gives index 0 for email and index 1 for SMS. A null row view leaves that
			// category's values as they were.
			boolean [] values = notificationSettings.readSelectorValues (notificationSettings.chargeStatusSelector);
			// For example, values {true, false} switches charge-status email on and charge-status
			// SMS off.
			model.setChargeStatusEmailNotification(values[0]);
			model.setChargeStatusSmsNotification(values[1]);
		}
		if (notificationSettings.chargeOnSelector != null)
		{			
			boolean [] values = notificationSettings.readSelectorValues (notificationSettings.chargeOnSelector);
			model.setChargeOnEmailNotification(values[0]);
			model.setChargeOnSmsNotification(values[1]);
		}
		if (notificationSettings.chargeCompleteSelector != null)
		{			
			boolean [] values = notificationSettings.readSelectorValues (notificationSettings.chargeCompleteSelector);
			model.setChargeCompleteEmailNotification(values [0]);
			model.setChargeCompleteSmsNotification(values [1]);
		}
		if (notificationSettings.chargeErrorSelector != null)
		{			
			boolean [] values = notificationSettings.readSelectorValues (notificationSettings.chargeErrorSelector);
			model.setChargeErrorEmailNotification(values [0]);
			model.setChargeErrorSmsNotification(values [1]);
		}
		if (notificationSettings.lowBatterySelector != null)
		{			
			boolean [] values = notificationSettings.readSelectorValues (notificationSettings.lowBatterySelector);
			model.setLowBatteryAlertEmailNotification(values [0]);
			model.setLowBatteryAlertSmsNotification(values [1]);
		}
		if (notificationSettings.lowBatteryReminderSelector != null)
		{			
			boolean [] values = notificationSettings.readSelectorValues (notificationSettings.lowBatteryReminderSelector);
			model.setLowBatteryReminderEmailNotification(values [0]);
			model.setLowBatteryReminderSmsNotification(values [1]);
		}
		NotificationSettingHolder holder = new NotificationSettingHolder();
		// The revision number comes from the vehicle, not from the settings model, and goes with
		// the request together with the signed-in user's id.
		holder.setRevisionNo(vehicle.getRevisionNo());
		holder.setUserId(user.getUserId());
		holder.setNotificationSetting(model);
		ServiceResponse result = null;
		SettingService service = ServiceFactory.getSettingService();
		try {
			// A thrown error leaves result null and sets lastError. A response with any HTTP code
			// is returned unchanged for handleSaveResult to check.
			result = service.setPreferences(holder);
		}
		catch (RalroVexException ex)
		{
			Logger.e(ex.toString());
			lastError = ex;
		}
		return result;
	}
	
	@Override
	protected void onPostExecute(ServiceResponse result)
	{
		handleSaveResult (result);
	}
	
	/**
	 * Only HTTP 200 opens the confirmation dialog. An error calls saveSettings and then shows the
	 * error screen. A null or non-200 result calls only saveSettings.
	 */
	protected void handleSaveResult (ServiceResponse result)
	{
		loadingDialog.hide();
		if (lastError != null)
		{
			// saveSettings runs before showErrorInfo, so the screen's own save happens ahead of
			// the error display.
			notificationSettings.saveSettings();
			ErrorScreens.showErrorInfo(notificationSettings, lastError);
		}
		else if (result != null && result.getHttpCode() == 200)
			notificationSettings.startActivity(new Intent(notificationSettings, NotificationSettingsDialog.class));
		else
			notificationSettings.saveSettings();
		// Runs on every branch, after the error screen or confirmation dialog has been started, so
		// the settings screen closes whatever the outcome.
		notificationSettings.finish();
		super.onPostExecute(result);
	}

}
