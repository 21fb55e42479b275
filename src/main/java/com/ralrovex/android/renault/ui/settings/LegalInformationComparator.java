/*
 * Orders strings with String.compareTo, comparing UTF-16 code units, so "B" sorts before "a". A
 * null argument throws.
 */
package com.ralrovex.android.renault.ui.settings;

import java.util.Comparator;

class LegalInformationComparator implements Comparator <String>
{
	final LegalInformation legalInformation;

	LegalInformationComparator (LegalInformation _legalInformation) {
		super();
		legalInformation = _legalInformation;
	}
	
	@Override
	public int compare(String left, String right)
	{
		return left.compareTo(right);
	}	
}
