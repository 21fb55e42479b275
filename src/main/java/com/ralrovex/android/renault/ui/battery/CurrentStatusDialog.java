/*
 * Fixed confirmation screen: a completion image, the current-status info text, and an OK button
 * handled by CurrentStatusDialogBackListener, with 20-unit margins before and after the button.
 * Nothing on it depends on vehicle data or intent extras.
 */
package com.ralrovex.android.renault.ui.battery;

import com.ralrovex.android.renault.R;
import com.ralrovex.android.renault.ui.control.ButtonItem;
import com.ralrovex.android.renault.ui.control.ButtonType;
import com.ralrovex.android.renault.ui.control.ListItem;
import com.ralrovex.android.renault.ui.control.MenuBuilder;
import com.ralrovex.android.renault.ui.control.MenuContainerActivity;
import com.ralrovex.android.renault.ui.control.ImageItem;
import com.ralrovex.android.renault.ui.control.MarginItem;
import com.ralrovex.android.renault.ui.control.TextItem2;

public class CurrentStatusDialog extends MenuContainerActivity {

	@Override
	protected Iterable<ListItem> createItems() {

		return new MenuBuilder().add(
				new ImageItem(R.drawable.completion),
				new TextItem2(getResources().getString(R.string.current_status_dialog_info)),
				new MarginItem(20),
				new ButtonItem(ButtonType.BlueMiddle, getResources().getString(R.string.current_status_dialog_ok_button),
						new CurrentStatusDialogBackListener(this)),
				new MarginItem(20));
	}
}
