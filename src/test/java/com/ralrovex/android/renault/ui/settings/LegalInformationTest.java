/*
 * Checks that the legal-information screen preselects the signed-in account's country in its
 * spinner and loads that country's page into a WebView. The page helper calls Ui.settle() and then
 * reads, through Robolectric's WebView shadow, the data last loaded with a base URL.
 */
package com.ralrovex.android.renault.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.Spinner;

import com.ralrovex.android.renault.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LegalInformationTest {

	@Before
	public void gateway() throws Exception {
		Ui.gateway();
	}

	@Test
	public void legalInformationShowsThePageForTheAccountsCountry() {
		Activity legal = Ui.open(Ui.menu(Ui.signIn("alice", "alice-pw"), "Settings"), "Legal information");
		assertEquals(LegalInformation.class, legal.getClass());
		assertEquals("France", Ui.views(legal, Spinner.class).get(0).getSelectedItem());
		assertTrue(page(legal), page(legal).contains("<h1>Legal mentions (FR)</h1>"));

		// Ivan's account maps to "Other countries", whose page is marked (ZZ).
		Activity other = Ui.open(Ui.menu(Ui.signIn("ivan", "ivan-pw"), "Settings"), "Legal information");
		assertEquals("Other countries", Ui.views(other, Spinner.class).get(0).getSelectedItem());
		assertTrue(page(other).contains("(ZZ)"));
	}

	@Test
	public void anotherCountryLoadsItsPage() {
		Activity legal = Ui.open(Ui.menu(Ui.signIn("bob", "bob-pw"), "Settings"), "Legal information");
		assertTrue(page(legal).contains("(GB)"));
		Spinner countries = Ui.views(legal, Spinner.class).get(0);
		// Searches the spinner by label, so the assert does not depend on Germany's position in
		// the list.
		for (int i = 0; i < countries.getCount(); i++) {
			if ("Germany".equals(countries.getItemAtPosition(i))) {
				countries.setSelection(i);
			}
		}
		Ui.settle();
		assertTrue(page(legal), page(legal).contains("<h1>Legal mentions (DE)</h1>"));
	}

	private static String page(Activity legal) {
		Ui.settle();
		return shadowOf(Ui.views(legal, WebView.class).get(0)).getLastLoadDataWithBaseURL().data;
	}
}
