package com.ralrovex.android.renault.ui.error;

import android.content.res.Resources;
import android.view.MenuItem;

import com.ralrovex.android.renault.R;
import com.ralrovex.android.renault.ui.control.ImageItem;
import com.ralrovex.android.renault.ui.control.ListItem;
import com.ralrovex.android.renault.ui.control.MenuBuilder;
import com.ralrovex.android.renault.ui.control.MenuContainerActivity;
import com.ralrovex.android.renault.ui.control.TextItem2;

/**
 * The Class InternalError.
 * This class shows up an error message and the relevant error code if
 * a called View has not received the right response or a valid Response
 * 
 */
public class InternalError extends MenuContainerActivity {
	
	public boolean showMenu  = true;
	
	@Override
	protected Iterable<ListItem> createItems() {
		Resources res = getResources();
		// Expects the extras set by ErrorScreens.showErrorInfo; a missing ErrorCode reads as 0.
		int errorCode = getIntent().getExtras().getInt("ErrorCode");
		String retCode = res.getString(R.string.error_screen_internal_error_info_code,errorCode);
		// Re-read on every build; a missing "ShowMenu" extra reads as false and so disables the
		// menu.
		showMenu = getIntent().getExtras().getBoolean("ShowMenu");

		return new MenuBuilder()
		.add(new ImageItem(R.drawable.error),
				new TextItem2(res.getString(R.string.error_screen_internal_error_info_1)),
				new TextItem2(retCode),
				new TextItem2(res.getString(R.string.error_screen_internal_error_info_2)));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		// When the launcher passed ShowMenu false, every options item selection is consumed here
		// and never reaches the base class handling.
		if(!showMenu) // Disable the Menu
			return true;
		return super.onOptionsItemSelected(item);
	}

	

}
