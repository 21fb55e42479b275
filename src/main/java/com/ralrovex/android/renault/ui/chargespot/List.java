/*
 * An activity whose item list is empty, so ContainerActivity.onCreate adds nothing to the root
 * layout. Tab shows it as its second tab.
 */
package com.ralrovex.android.renault.ui.chargespot;

import android.os.Bundle;

import com.ralrovex.android.renault.ui.control.ListItem;
import com.ralrovex.android.renault.ui.control.MenuBuilder;
import com.ralrovex.android.renault.ui.control.MenuContainerActivity;

public class List extends MenuContainerActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}

	@Override
	protected Iterable<ListItem> createItems() {


		return new MenuBuilder();


	}




}
