/*
 * Checks three model rules without any screen or gateway. DateTime reads gateway times as UTC and
 * reports hours and minutes in the default zone, while writing the same UTC text back. A DateTime
 * moved 30 days ahead compares after the original. LegalInfo returns pound and euro signs as HTML
 * entities.
 */
package com.ralrovex.android.renault.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralrovex.android.renault.model.common.DateTime;
import com.ralrovex.android.renault.model.settings.LegalInfo;

import java.util.TimeZone;

import org.junit.Test;

public class ModelRulesTest {

	@Test
	public void gatewayTimesAreUtcAndShownInLocalTime() throws Exception {
		// The default zone is shared by the whole JVM, so it is saved here and restored in
		// finally, or later tests would read shifted hours.
		TimeZone zone = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("Europe/Paris"));
		try {
			DateTime time = new DateTime();
			time.fromXMLFormat("2026-12-16T21:30:00.000Z");
			// Paris is UTC+1 in December, so 21:30Z reads as 22:30. The second getHour check shows
			// that toXMLFormat leaves the local fields unchanged.
			assertEquals(22, time.getHour());
			assertEquals(30, time.getMinute());
			assertEquals("2026-12-16T21:30:00.000Z", time.toXMLFormat());
			assertEquals(22, time.getHour());

			TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
			time = new DateTime();
			time.fromXMLFormat("2026-12-16T21:30:00.000Z");
			// Kolkata is UTC+5:30, so 21:30Z becomes 03:00 the next day: the extra half hour
			// carries into the hour.
			assertEquals(3, time.getHour());
			assertEquals(0, time.getMinute());
			assertEquals("2026-12-16T21:30:00.000Z", time.toXMLFormat());
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void timesAMonthApartKeepTheirOrder() {
		DateTime now = new DateTime();
		DateTime later = new DateTime(now);
		later.setDay(later.getDay() + 30);
		assertTrue(later.compare(now) > 0);
		assertTrue(now.compare(later) < 0);
	}

	@Test
	public void legalTextKeepsCurrencySignsAsEntities() {
		LegalInfo info = new LegalInfo();
		info.setLegalMentions("\u00a35 or \u20ac5");
		assertEquals("&pound;5 or &euro;5", info.getLegalMentions());
	}
}
