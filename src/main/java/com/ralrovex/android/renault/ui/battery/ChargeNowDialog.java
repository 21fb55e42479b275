/*
 * Result screen after a charge-now request. When the intent's ChargeResult extra is true it shows
 * a completion image and success text; otherwise it shows an error image and bad-request text. An
 * OK button is handled by ChargeNowDialogBackListener.
 */
package com.ralrovex.android.renault.ui.battery;

import android.os.Bundle;

import com.ralrovex.android.renault.R;
import com.ralrovex.android.renault.ui.control.ButtonItem;
import com.ralrovex.android.renault.ui.control.ButtonType;
import com.ralrovex.android.renault.ui.control.ListItem;
import com.ralrovex.android.renault.ui.control.MenuBuilder;
import com.ralrovex.android.renault.ui.control.MenuContainerActivity;
import com.ralrovex.android.renault.ui.control.ImageItem;
import com.ralrovex.android.renault.ui.control.MarginItem;
import com.ralrovex.android.renault.ui.control.TextItem2;

public class ChargeNowDialog extends MenuContainerActivity {

	/**
	 * Key of the boolean extra that tells whether the request was sent.
	 */
	public static String chargeResultKey = "ChargeResult";
	private boolean requestSent = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// This is read before super.onCreate because the base class builds the items there, and
		// createItems depends on requestSent. A missing bundle or key leaves it false, so the
		// error variant is shown.
		Bundle intentBundle = getIntent().getExtras();
		if (intentBundle != null) {
			requestSent = intentBundle.getBoolean(chargeResultKey);
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	protected Iterable<ListItem> createItems() {

		return new MenuBuilder().add(
				new ImageItem(requestSent ? R.drawable.completion : R.drawable.error),
				new TextItem2(requestSent ? getResources()
						.getString(R.string.charge_now_dialog_request_sent_successfully) : getResources()
						.getString(R.string.charge_now_dialog_bad_reqquest)),
				new MarginItem(20),
				new ButtonItem(ButtonType.BlueMiddle, getResources().getString(R.string.charge_now_dialog_ok_button),
						new ChargeNowDialogBackListener(this)),
				new MarginItem(20));
	}
}
