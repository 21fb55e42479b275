/*
 * Fetches legal information in the background. On success it stores the result on the current
 * user's current vehicle and opens the LegalInformation screen. onPreExecute clears any stored
 * response and shows a progress dialog. doInBackground requests the default legal mentions URL.
 * onPostExecute hides the dialog, then either shows the error screen or stores the result and
 * starts the activity.
 */
package com.ralrovex.android.renault.ui.settings;

import android.content.Intent;
import android.os.AsyncTask;

import com.ralrovex.android.renault.exception.RalroVexException;
import com.ralrovex.android.renault.model.UserAccount;
import com.ralrovex.android.renault.model.Vehicle;
import com.ralrovex.android.renault.model.settings.LegalInfo;
import com.ralrovex.android.renault.service.ServiceFactory;
import com.ralrovex.android.renault.service.SettingService;
import com.ralrovex.android.renault.ui.control.ProgressDialog;
import com.ralrovex.android.renault.ui.error.ErrorScreens;
import com.ralrovex.android.renault.util.Logger;

class LegalInfoOpenTask extends AsyncTask <String, Void, LegalInfo>
{
	private ProgressDialog loadingDialog = null;
	final SettingsMenu settingsMenu;
	private RalroVexException lastError = null;

	LegalInfoOpenTask(SettingsMenu _settingsMenu) {
		super();
		settingsMenu= _settingsMenu;
	}
	
	@Override
	protected void onPreExecute()
	{
		// Reset so that an error from an earlier execution cannot select the error branch.
		lastError = null;
		if (loadingDialog == null)
			loadingDialog = new ProgressDialog (settingsMenu);
		loadingDialog.show(null);

		UserAccount user = UserAccount.getCurrentUser();
		Vehicle vehicle = user.getCurrentVehicle();
		// Because of this clearing, a failed fetch leaves the vehicle with a null response rather
		// than one from an earlier fetch.
		vehicle.setLegalInfoResponse(null);

		super.onPreExecute();
	}

	@Override
	protected LegalInfo doInBackground(String... params)
	{
		return fetchLegalInfo (params);
	}
	
	protected LegalInfo fetchLegalInfo (String... params)
	{
		SettingService service =  ServiceFactory.getSettingService();
		LegalInfo result = null;
		try {
			// The params are not read. The URL comes from the no-argument getLegalMentionsUrl, and
			// the second argument is null.
			result = service.getLegalInfo(LegalInformation.getLegalMentionsUrl(), null);
		}
		catch (RalroVexException ex)
		{
			Logger.e(ex.toString());
			lastError = ex;
		}
		return result;
	}
	
	@Override
	protected void onPostExecute(LegalInfo result)
	{
		handleLegalInfoResult (result);
	}
	
	protected void handleLegalInfoResult (LegalInfo result)
	{
		loadingDialog.hide();
		if (lastError != null)
			ErrorScreens.showErrorInfo(settingsMenu, lastError);
		else
		{
			// A null result with no error is still stored, and the screen still opens.
			UserAccount.getCurrentUser().getCurrentVehicle().setLegalInfoResponse(result);
			Intent dialog = new Intent(settingsMenu, LegalInformation.class);
			settingsMenu.startActivity(dialog);
		}
		super.onPostExecute(result);
	}
}
