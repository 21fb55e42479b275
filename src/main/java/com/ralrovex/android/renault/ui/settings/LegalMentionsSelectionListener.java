/*
 * Handles spinner selections on the LegalInformation screen. While spinnerReady is false, a
 * selection shows the response LegalInfoOpenTask already stored on the current vehicle, then sets
 * the flag. Later selections start a LegalInfoTask for the URL at the selected position.
 */
package com.ralrovex.android.renault.ui.settings;

import android.view.View;
import android.widget.AdapterView;

import com.ralrovex.android.renault.model.UserAccount;
import com.ralrovex.android.renault.model.settings.LegalInfo;

class LegalMentionsSelectionListener implements AdapterView.OnItemSelectedListener
{
	final LegalInformation legalInformation;

	LegalMentionsSelectionListener (LegalInformation _legalInformation) {
		super();
		legalInformation = _legalInformation;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
	{
		// The flag skips a network fetch for the first selection callback.
		if (legalInformation.spinnerReady)
			new LegalInfoTask(legalInformation).execute(LegalInformation.getLegalMentionsUrl (position), null);
		else {
			LegalInfo legalInfoResponse = UserAccount.getCurrentUser().getCurrentVehicle().getLegalInfoResponse();
			legalInformation.disclaimerItem.loadHtml(legalInfoResponse != null ? legalInfoResponse.getLegalMentions() : null);
			legalInformation.spinnerReady = true;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent)
	{
		// The flag is set only when a parent view is given.
		if (parent != null) {
			legalInformation.spinnerReady = true;
		}
	}	
}
