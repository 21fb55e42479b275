/*
 * Shows legal information in a web view with a country spinner, and builds the legal-mentions and
 * terms-of-service addresses from the device locale and a country code. The static countryCodes
 * array fixes which codes are known. createItems fills the static codeToName map and the sorted
 * countryNames list from string resources, and opens the spinner on the account's country. The int
 * overloads turn a spinner position back into a code through those two static collections, so they
 * work only after createItems has run in some instance. The no-argument getters need no screen;
 * they use the account's country or the fallback entry.
 */
package com.ralrovex.android.renault.ui.settings;

import com.ralrovex.android.renault.R;
import com.ralrovex.android.renault.model.UserAccount;
import com.ralrovex.android.renault.ui.control.HeaderItem;
import com.ralrovex.android.renault.ui.control.ListItem;
import com.ralrovex.android.renault.ui.control.MarginItem;
import com.ralrovex.android.renault.ui.control.MenuBuilder;
import com.ralrovex.android.renault.ui.control.MenuContainerActivity;
import com.ralrovex.android.renault.ui.control.SpinnerItem;
import com.ralrovex.android.renault.ui.control.WebViewItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class LegalInformation extends MenuContainerActivity
{
	/**
	 * List of ISO 2-letter country codes.
	 * The last entry is used when the account's country is not listed.
	 */
	private static final String[] countryCodes = {
        "AT",
        "BE",
        "CH",
        "CZ",
        "DE",
        "DK",
        "ES",
        "FI",
        "FR",
        "IE",
        "IT",
        "GB",
        "GR",
        "LI",
        "LU",
        "MC",
        "NL",
        "NO",
        "PL",
        "PT",
        "SE",
        "SG",
        "SI",
        "TR",
        "ZZ"
	};
	
	/**
	 * Localized country names in spinner order: sorted, with the other-countries entry moved to
	 * the end. Each createItems call rebuilds this list.
	 */
	private static List<String> countryNames = null;
	
	/**
	 * Maps a country code to its localized name. createItems fills it, and it is static because
	 * the static lookups read it.
	 */
	private static Map<String, String> codeToName = null;
	
	public static String getLegalMentionsUrl()
	{
		return getLegalMentionsUrl(getDefaultCountryCode());
	}
	
	public static String getTermsOfServicesUrl()
	{
		return getTermsOfServicesUrl(getDefaultCountryCode());
	}
	
	/**
	 * The locale part is Locale.toString with underscores turned into hyphens, so fr_FR becomes
	 * fr-FR. The country code is appended as given, without being checked against countryCodes.
	 */
	public static String getLegalMentionsUrl(String countryCode)
	{
		Locale locale =  Locale.getDefault();
		String urlLocalPart =
			"https://legal.example/portal/legalese?name=legal";
		urlLocalPart += "&locale=" + locale.toString().replaceAll("_", "-");
		urlLocalPart += "&country=" + countryCode;
		return urlLocalPart;
	}
	
	/**
	 * Same form as getLegalMentionsUrl(String), but with the terms-and-conditions document name.
	 */
	public static String getTermsOfServicesUrl(String countryCode)
	{
		Locale locale =  Locale.getDefault();
		String urlLocalPart =
			"https://legal.example/portal/legalese?name=termCond";
		urlLocalPart += "&locale=" + locale.toString().replaceAll("_", "-");
		urlLocalPart += "&country=" + countryCode;
		return urlLocalPart;
	}
	
	public static String getLegalMentionsUrl(int selectedCountryIndex)
	{
		Locale locale =  Locale.getDefault();
		String urlLocalPart =
			"https://legal.example/portal/legalese?name=legal";
		urlLocalPart += "&locale=" + locale.toString().replaceAll("_", "-");
		// Throws if countryNames has not been built yet or if the index falls outside it. A name
		// with no matching code puts the text null into the query.
		urlLocalPart += "&country=" + getCountryCodeAt(selectedCountryIndex);
		return urlLocalPart;
	}
	
	public static String getTermsOfServicesUrl(int selectedCountryIndex)
	{
		Locale locale =  Locale.getDefault();
		String urlLocalPart =
			"https://legal.example/portal/legalese?name=termCond";
		urlLocalPart += "&locale=" + locale.toString().replaceAll("_", "-");
		urlLocalPart += "&country=" + getCountryCodeAt(selectedCountryIndex);
		return urlLocalPart;
	}
	
	private static String getCountryCodeAt(int selectedCountryIndex)
	{
		// Reverse lookup: scans the map for a value equal, ignoring case, to the name at that
		// position. If two codes share a name, the first one the HashMap iterates wins, and no
		// match returns null.
		String selectedCountryName = countryNames.get(selectedCountryIndex);
		Set<Entry<String, String>> entries = codeToName.entrySet();
		for (Iterator<Entry<String, String>> it = entries.iterator(); it.hasNext();) {
			Entry<String, String> entry = it.next();
			String code = entry.getKey();
			String name = entry.getValue();
			if (name.equalsIgnoreCase(selectedCountryName)) {
				return code;
			}
		}
		return null;
	}

	private static String getDefaultCountryCode()
	{
		// The last countryCodes entry, ZZ, is the fallback.
		String defaultCountryCode = countryCodes[countryCodes.length - 1];
		UserAccount user = UserAccount.getCurrentUser();
		String accountCountryCode = user.getCountryCode();
		// Matching ignores case and returns the list's own spelling, so an account code fr gives
		// FR. A null or unlisted code, such as US, gives ZZ.
		if (accountCountryCode != null) {
			for (String code : countryCodes) {
				if (accountCountryCode.equalsIgnoreCase(code)) {
					return code;
				}
			}
		}
		return defaultCountryCode;
	}

	public LegalInformation()
	{
		super();
	}
	
	@Override
	protected Iterable<ListItem> createItems()
	{
		// A new map replaces the previous one on each call, so the static lookups see names from
		// the resources of the latest call.
		codeToName = new HashMap<String, String>();
		codeToName.put("AT", getResources().getString(R.string.legal_information_country_austria));
		codeToName.put("BE", getResources().getString(R.string.legal_information_country_belgium));
		codeToName.put("CH", getResources().getString(R.string.legal_information_country_switzerland));
		codeToName.put("CZ", getResources().getString(R.string.legal_information_string_country_czech_republic));
		codeToName.put("DE", getResources().getString(R.string.legal_information_country_germany));
		codeToName.put("DK", getResources().getString(R.string.legal_information_country_denmark));
		codeToName.put("ES", getResources().getString(R.string.legal_information_country_spain));
		codeToName.put("FI", getResources().getString(R.string.legal_information_country_finland));
		codeToName.put("FR", getResources().getString(R.string.legal_information_country_france));
		codeToName.put("IE", getResources().getString(R.string.legal_information_country_ireland));
		codeToName.put("IT", getResources().getString(R.string.legal_information_country_italy));
		codeToName.put("GB", getResources().getString(R.string.legal_information_country_united_kingdom));
		codeToName.put("GR", getResources().getString(R.string.legal_information_country_greece));
		codeToName.put("LI", getResources().getString(R.string.legal_information_country_liechtenstein));
		codeToName.put("LU", getResources().getString(R.string.legal_information_country_luxembourg));
		codeToName.put("MC", getResources().getString(R.string.legal_information_country_monaco));
		codeToName.put("NL", getResources().getString(R.string.legal_information_country_netherlands));
		codeToName.put("NO", getResources().getString(R.string.legal_information_country_norway));
		codeToName.put("PL", getResources().getString(R.string.legal_information_country_poland));
		codeToName.put("PT", getResources().getString(R.string.legal_information_country_portugal));
		codeToName.put("SE", getResources().getString(R.string.legal_information_country_sweden));
		codeToName.put("SG", getResources().getString(R.string.legal_information_string_country_singapore));
		codeToName.put("SI", getResources().getString(R.string.legal_information_string_country_slovenia));
		codeToName.put("TR", getResources().getString(R.string.legal_information_string_country_turkey));
		codeToName.put("ZZ", getResources().getString(R.string.legal_information_country_other_countries));
		
		// The names are sorted with LegalInformationComparator. The other-countries name is then
		// taken out and re-added at the end, so it is last whatever position the sort gave it.
		countryNames = new ArrayList<String>(codeToName.values());
		Collections.sort(countryNames, new LegalInformationComparator(this));
		
		String other = getResources().getString(R.string.legal_information_country_other_countries);
		countryNames.remove(other);
		countryNames.add(countryNames.size(), other);
		MenuBuilder menu = new MenuBuilder();

		LegalMentionsSelectionListener listener = 
			new LegalMentionsSelectionListener(this);
		
		// Every code in countryCodes has a map entry, so the default code always resolves to a
		// name that indexOf finds. For example, an account in Spain opens the spinner on the
		// localized Spain entry.
		String countryCode = getDefaultCountryCode();
		String countryName = codeToName.get(countryCode);
		int position = countryNames.indexOf(countryName);
		String[] array = countryNames.toArray(new String[0]);
		countrySpinner = new SpinnerItem(this, position, listener, array);
		
		menu.add(
			new HeaderItem(getResources().getString(
				R.string.legal_information_country
			)),
			countrySpinner,
			new MarginItem(10),
			new MarginItem(10),
			this.disclaimerItem = new WebViewItem()
		);
		
		return menu;
	}
	//---------------------------------------------------------------------
	/**
	 * Disclaimer widget for displaying legal mentions.
	 */
	WebViewItem disclaimerItem;
	
	boolean accepted = false;
	
	/**
	 * False until the spinner's first selection callback, which shows the cached page.
	 */
	boolean spinnerReady = false;
	
	//---------------------------------------------------------------------
	// Countries
	
	/**
	 * View element through which the users choose their country to select
	 * corresponding laws.
	 */
	private SpinnerItem countrySpinner = null;
}
