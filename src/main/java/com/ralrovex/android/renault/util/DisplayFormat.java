package com.ralrovex.android.renault.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * All date getters share one static formatter, so each getter sets the zone and pattern again
 * before formatting.
 */
public final class DisplayFormat {

	private static Locale locale;

	private static Map<Locale, Integer> distanceUnits;

	static {
		distanceUnits = new HashMap<Locale, Integer>();
		dateFormat = new SimpleDateFormat();
		locale = Locale.US;
	}

	public static void initialize() {
		initialize(null);
	}

	public static void initialize(Locale currentLocale) {
		// default value is US
		if (currentLocale != null) {
			setLocale(currentLocale);
		}
		// Runs on every initialize call; put overwrites existing keys, so calling it again gives
		// the same table.
		initDistanceUnits();
	}

	private static void initDistanceUnits() {
		// in miles
		distanceUnits.put(Locale.US, 2);
		distanceUnits.put(Locale.UK, 2);
		// in kilometers
		distanceUnits.put(Locale.JAPAN, 1);
		distanceUnits.put(Locale.CANADA, 1);
		distanceUnits.put(Locale.CHINA, 1);
		distanceUnits.put(Locale.FRANCE, 1);
		distanceUnits.put(Locale.GERMANY, 1);
	}

	public static void setLocale(Locale currentLocale) {
		locale = currentLocale;
	}

	private static SimpleDateFormat dateFormat;

	public static String getFullTime(Date date) {
		if (date == null) {
			return "---";
		}

		// The pattern and zone are reapplied on every call because the other getters change the
		// same formatter.
		dateFormat.setTimeZone(TimeZone.getDefault());
		dateFormat.applyPattern("dd/MM/yyyy HH:mm");
		return dateFormat.format(date);
	}

	public static String getDate(Date date) {
		if (date == null) {
			return "---";
		}

		dateFormat.setTimeZone(TimeZone.getDefault());
		dateFormat.applyPattern("dd/MM/yyyy");
		return dateFormat.format(date);
	}

	public static String getTime(Date date) {
		if (date == null) {
			return "---";
		}

		dateFormat.setTimeZone(TimeZone.getDefault());
		dateFormat.applyPattern("HH:mm");
		return dateFormat.format(date);
	}

	public static int getDistanceUnit() {
		// default if missing is Km
		Integer distanceUnit = distanceUnits.get(locale);
		if (distanceUnit == null) {
			return 1;
		}
		return distanceUnit;
	}

	/**
	 * Format a distance depending on the locale.
	 * 
	 * @param distance
	 *            The distance.
	 * @param isKm
	 *            True if the distance is in km, otherwise, it is expected in miles.
	 * @return A reformatted distance with one decimal. If the requested unit and the locale match, the distance is
	 *         returned as is.
	 */
	public static float formatDistance(float distance, boolean isKm) {
		// Per initDistanceUnits, 1 means km and 2 means miles. For example, 10 km in a miles
		// locale gives round(62.1371) / 10 = 6.2, and 10 miles in a km locale gives round(160.934)
		// / 10 = 16.1.
		if (isKm && getDistanceUnit() == 2) {
			// in km when miles were expected
			return (float) Math.round(distance * 0.621371f * 10f) / 10f;
		} else if (!isKm && getDistanceUnit() == 1) {
			// in miles when km were expected
			return (float) Math.round(distance / 0.621371f * 10f) / 10f;
		} else {
			return distance;
		}
	}
}
