/*
 * Result dialog after a driving-mode change: it reads three boolean extras from the launching
 * intent and shows one image, one message and an OK button that returns to settings. The
 * too-many-times flag takes priority and shows the error image; otherwise the GDC and connected
 * flags pick one of four messages, each with the completion image.
 */
package com.ralrovex.android.renault.ui.settings;

import com.ralrovex.android.renault.R;
import com.ralrovex.android.renault.ui.control.ButtonItem;
import com.ralrovex.android.renault.ui.control.ButtonType;
import com.ralrovex.android.renault.ui.control.ImageItem;
import com.ralrovex.android.renault.ui.control.ListItem;
import com.ralrovex.android.renault.ui.control.MarginItem;
import com.ralrovex.android.renault.ui.control.MenuBuilder;
import com.ralrovex.android.renault.ui.control.MenuContainerActivity;
import com.ralrovex.android.renault.ui.control.TextItem2;

public class DrivingModeDialog extends MenuContainerActivity {
	@Override
	protected Iterable<ListItem> createItems() {

		// getExtras() must be non-null, so the intent has to carry extras; a missing key reads as
		// false.
		boolean isGDC = getIntent().getExtras().getBoolean("IS_GDC");
		boolean isRegister = getIntent().getExtras().getBoolean("IS_CONNECTED");
		int images = R.drawable.completion;
		String text = null;
		boolean isTooManyTimes = getIntent().getExtras().getBoolean("IS_TOO_MANY");
		// For example IS_GDC true with IS_CONNECTED false gives the first GDC text, while
		// IS_TOO_MANY true overrides both other flags.
		if (isTooManyTimes) {
			text = getResources().getString(R.string.driving_mode_too_many_times);
			images = R.drawable.error;
		} else {
			if (isGDC) {
				if (isRegister) {
					images = R.drawable.completion;
					text = getResources().getString(R.string.driving_mode_gdc_dialog_info2);
				} else {
					images = R.drawable.completion;
					text = getResources().getString(R.string.driving_mode_gdc_dialog_info1);
				}
			} else {
				if (isRegister) {
					images = R.drawable.completion;
					text = getResources().getString(R.string.driving_mode_myrenault_dialog_info2);
				} else {
					images = R.drawable.completion;
					text = getResources().getString(R.string.driving_mode_myrenault_dialog_info1);
				}
			}
		}

		MenuBuilder builder = new MenuBuilder();
		builder.add(
			new ImageItem(images),
			new TextItem2(text),
			new MarginItem(20),
			new ButtonItem(ButtonType.BlueMiddle,
				getResources().getString(R.string.driving_mode_gdc_dialog_ok_button),
				new BackToSettingsClickListener(this)),
			new MarginItem(20));

		return builder;
	}
}
