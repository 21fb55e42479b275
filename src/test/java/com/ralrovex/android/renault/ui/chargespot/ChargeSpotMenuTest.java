/*
 * Searches for charge spots from the signed-in account's menu and checks what the search leads to.
 * The search screen has two spinners. Search opens a Tab activity on the Map tab, the List tab can
 * be opened, and the Map's balloon opens the spot information. The tabs hold real activities
 * because the RealTabs LocalActivityManager shadow builds each one through Robolectric and keeps
 * it per tab id.
 */
package com.ralrovex.android.renault.ui.chargespot;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;

import com.ralrovex.android.renault.R;
import com.ralrovex.android.renault.Ui;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChargeSpotMenuTest {

	private Tab tab;

	@Before
	public void search() throws Exception {
		Ui.gateway();
		Activity menu = Ui.menu(Ui.signIn("alice", "alice-pw"), "Charge spots");
		assertEquals(Arrays.asList("Address", "City", "State", "France", "All spot types", "Search"), Ui.texts(menu));
		List<Spinner> spinners = Ui.views(menu, Spinner.class);
		// The first spinner has 20 entries with Others last at position 19. The second has 4
		// entries with Quick last.
		assertEquals(20, spinners.get(0).getCount());
		assertEquals("Others", spinners.get(0).getItemAtPosition(19));
		assertEquals(4, spinners.get(1).getCount());
		assertEquals("Quick", spinners.get(1).getItemAtPosition(3));
		tab = (Tab) Ui.open(menu, "Search");
	}

	@Test
	public void searchOpensTheMapTabWithColouredLabels() {
		TabHost host = tab.getTabHost();
		assertEquals("tabmap", host.getCurrentTabTag());
		assertEquals(Map.class, tab.getLocalActivityManager().getCurrentActivity().getClass());
		// Both labels, Map at index 0 and List at index 1, must use one colour when selected and
		// another by default.
		for (int i = 0; i < 2; i++) {
			TextView label = (TextView) host.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
			assertEquals(i == 0 ? "Map" : "List", label.getText().toString());
			ColorStateList colors = label.getTextColors();
			assertEquals(Color.parseColor("#1E64C8"), colors.getColorForState(new int[] { android.R.attr.state_selected }, 0));
			assertEquals(Color.parseColor("#6C6F70"), colors.getDefaultColor());
		}
	}

	@Test
	public void theListTabOpens() {
		tab.getTabHost().setCurrentTab(1);
		// settle runs the main looper so that the tab switch, including the List activity's start,
		// is done before the check.
		Ui.settle();
		assertEquals(com.ralrovex.android.renault.ui.chargespot.List.class, tab.getLocalActivityManager().getCurrentActivity().getClass());
	}

	@Test
	public void theBalloonOpensTheSpotInformation() {
		Activity map = tab.getLocalActivityManager().getCurrentActivity();
		map.findViewById(R.id.balloon_main_layout).performClick();
		Activity info = Ui.next(map);
		assertEquals(SpotInfo.class, info.getClass());
		// The spot information opened from the balloon shows no text in its list.
		assertEquals(0, Ui.texts(info).size());
	}
}
