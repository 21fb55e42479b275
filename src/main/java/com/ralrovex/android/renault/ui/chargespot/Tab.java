/*
 * Hosts the charge-spot screens as two tabs, Map first and List second, each started as its own
 * activity through an Intent. onCreate sets the chargespot_tab layout before setupTabs, because
 * getTabHost finds the TabHost inside that layout.
 */
package com.ralrovex.android.renault.ui.chargespot;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.ralrovex.android.renault.R;

/**
 * 
 *         This is the TabActivity containing Map and List tabs for displaying
 *         charge spots.
 */
public class Tab extends TabActivity {

	/** {@inheritDoc} */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.chargespot_tab);

		setupTabs();
	}
	
	/**
	 * Sets up the TabHost.
	 */
	private void setupTabs() {
		Resources res = getResources();
		TabHost tabHost = getTabHost();
		
		// Added Tab 1
		TabHost.TabSpec spec1 = tabHost.newTabSpec("tabmap")
		.setIndicator(
				getResources().getString(R.string.tab_screen_map_label), 
				res.getDrawable(R.drawable.tab_map)
		)
		.setContent(new Intent(getApplicationContext(), Map.class));
		tabHost.addTab(spec1);

		// Added Tab 2
		TabHost.TabSpec spec2 = tabHost.newTabSpec("tablist")
		.setIndicator(
				getResources().getString(R.string.tab_screen_list_label), 
				res.getDrawable(R.drawable.tab_list)
		)
		.setContent(new Intent(getApplicationContext(), List.class));
		tabHost.addTab(spec2);
		
		// Set Tab Label colors
        ColorStateList colors = getResources().getColorStateList(R.xml.tab_colorselector);
        // Child indices 0 and 1 follow the order of the addTab calls above. The label colors can
        // only be applied after both tabs exist.
        TabWidget tw = tabHost.getTabWidget();
        TextView tv = (TextView) tw.getChildAt(0).findViewById(android.R.id.title);
        tv.setTextColor(colors);
        tv = (TextView) tw.getChildAt(1).findViewById(android.R.id.title);
        tv.setTextColor(colors);

		// Opens on the Map tab, which was added first at index 0.
		tabHost.setCurrentTab(0);
	}
}
