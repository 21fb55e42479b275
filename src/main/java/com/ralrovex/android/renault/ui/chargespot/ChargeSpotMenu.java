/*
 * Builds the charge-spot search form: address, city and state text fields, a country spinner, a
 * spot-type spinner and a search button that opens the Tab screen. ContainerActivity.onCreate
 * calls createItems and inflates each returned item, in order, into the root layout. The order
 * given to the builder is therefore the order of the rows on screen.
 */
package com.ralrovex.android.renault.ui.chargespot;

import com.ralrovex.android.renault.R;
import com.ralrovex.android.renault.ui.control.ButtonItem;
import com.ralrovex.android.renault.ui.control.ButtonType;
import com.ralrovex.android.renault.ui.control.DividerItem;
import com.ralrovex.android.renault.ui.control.EditTextItem;
import com.ralrovex.android.renault.ui.control.ListItem;
import com.ralrovex.android.renault.ui.control.MarginItem;
import com.ralrovex.android.renault.ui.control.MenuBuilder;
import com.ralrovex.android.renault.ui.control.MenuContainerActivity;
import com.ralrovex.android.renault.ui.control.SpinnerItem;

public class ChargeSpotMenu extends MenuContainerActivity {


	/**
	 * Shared by every instance and shown as is in the country spinner, with "Others" as the last
	 * entry.
	 */
	private static String[] countryNames = { "France", "Germany", "UnitedKingdom",
													 "Netherlands", "Portugal", "Italy", "Spain", "Austria", "Belgium",
													 "Ireland", "Switzerland", "Monaco", "Luxembourg", "Denmark", "Sweden",
													 "Finland", "Norway", "Greece", "Liechtenstein", "Others" };
	
	private String[] spotTypes;

	@Override 
	protected Iterable<ListItem> createItems() {
		// Filled here rather than at the field declaration because the strings come from
		// getResources(), which is read once onCreate runs createItems. The first entry is the
		// "all" type.
		spotTypes = new String[] { 
				
				getResources().getString(R.string.charge_spot_screen_spot_type_all),
				getResources().getString(R.string.charge_spot_screen_spot_type_10a), 
				
				getResources().getString(R.string.charge_spot_screen_spot_type_16a),
				
				getResources().getString(R.string.charge_spot_screen_spot_type_fast)
				
		};		
		
		// Margins of 16 separate the text fields, and 20-unit margins surround the divider and the
		// search button row.
		return new MenuBuilder()
		
		.add(
				
				new MarginItem(16),
				
				new EditTextItem(getResources().getString(R.string.charge_spot_screen_address)),
				
				new MarginItem(16),
				
				new EditTextItem(getResources().getString(R.string.charge_spot_screen_city)),
				
				new MarginItem(16),
				
				new EditTextItem(getResources().getString(R.string.charge_spot_screen_state)),
				
				new SpinnerItem(this, 0, countryNames),
				
				new SpinnerItem(this, 0, spotTypes),
				
				new MarginItem(20), 
				
				new DividerItem(), 
				
				new MarginItem(20),
				
				
				new ButtonItem(
						ButtonType.BlueMiddle,
					
						getResources().getString(R.string.charge_spot_screen_search_button), 
						
						new SearchButtonListener(this)
						
					),
					
				
				new MarginItem(20)
					
			);
		
		
	}
	
	

}
