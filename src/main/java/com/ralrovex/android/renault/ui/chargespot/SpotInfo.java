package com.ralrovex.android.renault.ui.chargespot;

import com.ralrovex.android.renault.ui.control.ListItem;
import com.ralrovex.android.renault.ui.control.MenuBuilder;
import com.ralrovex.android.renault.ui.control.MenuContainerActivity;

public class SpotInfo extends MenuContainerActivity {

	@Override
	protected Iterable<ListItem> createItems() {
		
		
		// Builds an empty item list for this screen; the result goes to addViews from onCreate.
		return new MenuBuilder();
	}

}
