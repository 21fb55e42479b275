/*
 * Shows a no-vehicle screen whose activity title, heading and message all come from intent extras
 * set by ErrorScreens.showNoOwnership. It loads none of its own strings.
 */
package com.ralrovex.android.renault.ui.error;

import android.content.Intent;

import com.ralrovex.android.renault.R;
import com.ralrovex.android.renault.ui.control.ImageItem;
import com.ralrovex.android.renault.ui.control.ListItem;
import com.ralrovex.android.renault.ui.control.MarginItem;
import com.ralrovex.android.renault.ui.control.MenuBuilder;
import com.ralrovex.android.renault.ui.control.MenuContainerActivity;
import com.ralrovex.android.renault.ui.control.TextItem2;

/**
 * This class displays the content of No vehicle registered Dialog
 * 
 */
public class NoVehicleRegistered extends MenuContainerActivity {
	@Override
	protected Iterable<ListItem> createItems() {

		Intent intent = getIntent();
		// The intent is expected to carry extras; getString returns null for any key that is
		// missing.
		String title = intent.getExtras().getString("title");
		setTitle(title);

		String messageTitle = intent.getExtras().getString("messageTitle");
		String message = intent.getExtras().getString("message");

		return new MenuBuilder()
				.add(new ImageItem(R.drawable.error), new TextItem2(
						messageTitle), new MarginItem(10), new TextItem2(message));
	}
}
