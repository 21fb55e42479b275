/*
 * Confirmation screen built as a list of menu items: a completion image and an info text, then a
 * blue OK button placed between two margins of 20, whose DialogBackClickListener, given this
 * activity, handles the press; the items are added to one builder in that order.
 */
package com.ralrovex.android.renault.ui.settings;

import android.content.res.Resources;

import com.ralrovex.android.renault.R;
import com.ralrovex.android.renault.ui.control.ButtonItem;
import com.ralrovex.android.renault.ui.control.ButtonType;
import com.ralrovex.android.renault.ui.control.ImageItem;
import com.ralrovex.android.renault.ui.control.ListItem;
import com.ralrovex.android.renault.ui.control.MarginItem;
import com.ralrovex.android.renault.ui.control.MenuBuilder;
import com.ralrovex.android.renault.ui.control.MenuContainerActivity;
import com.ralrovex.android.renault.ui.control.TextItem2;

public class NotificationSettingsDialog extends MenuContainerActivity {

	@Override
	protected Iterable<ListItem> createItems() {
		Resources resource = this.getResources();
		return new MenuBuilder()
			.add(new ImageItem(R.drawable.completion), new TextItem2(resource.getString(R.string.notification_setting_dialog_info)), new MarginItem(20),
				 new ButtonItem(ButtonType.BlueMiddle, resource.getString(R.string.notification_setting_dialog_ok_button), new DialogBackClickListener(this)), new MarginItem(20));
	}
}
