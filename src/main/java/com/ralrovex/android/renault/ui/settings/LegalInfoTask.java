/*
 * Reloads the legal mentions on a LegalInformation screen for a URL the caller picks. The
 * background step passes params[0] and params[1] to the settings service. The UI-thread step hides
 * the progress dialog and shows the error screen if the call threw. In every case it stores the
 * result on the current vehicle and loads the result's legal mentions HTML into the disclaimer
 * item.
 */
package com.ralrovex.android.renault.ui.settings;

import android.os.AsyncTask;

import com.ralrovex.android.renault.exception.RalroVexException;
import com.ralrovex.android.renault.model.UserAccount;
import com.ralrovex.android.renault.model.settings.LegalInfo;
import com.ralrovex.android.renault.service.ServiceFactory;
import com.ralrovex.android.renault.service.SettingService;
import com.ralrovex.android.renault.ui.control.ProgressDialog;
import com.ralrovex.android.renault.ui.error.ErrorScreens;
import com.ralrovex.android.renault.util.Logger;

class LegalInfoTask extends AsyncTask <String, Void, LegalInfo>
{
	private ProgressDialog loadingDialog = null;
	final LegalInformation legalInformation;
	private RalroVexException lastError = null;

	LegalInfoTask(LegalInformation _legalInformation) {
		super();
		legalInformation = _legalInformation;
	}
	
	@Override
	protected void onPreExecute()
	{
		lastError = null;
		if (loadingDialog == null)
			loadingDialog = new ProgressDialog (legalInformation);
		loadingDialog.show(null);
		super.onPreExecute();
	}

	@Override
	protected LegalInfo doInBackground(String... params)
	{
		return fetchLegalInfo (params);
	}	
	
	/**
	 * Needs at least two params. LegalMentionsSelectionListener passes a URL and null.
	 */
	protected LegalInfo fetchLegalInfo (String... params)
	{
		SettingService service =  ServiceFactory.getSettingService();
		LegalInfo result = null;
		try {
			result = service.getLegalInfo(params[0], params[1]);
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
			ErrorScreens.showErrorInfo(legalInformation, lastError);
		// This runs after an error too. In that case the stored response becomes null and the
		// disclaimer is given null HTML.
		UserAccount.getCurrentUser().getCurrentVehicle().setLegalInfoResponse(result);
		legalInformation.disclaimerItem.loadHtml(result == null ? null : result.getLegalMentions());
		super.onPostExecute(result);
	}
}
