package com.ralrovex.android.renault.model.common;

import java.math.BigInteger;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class DateTime{
	
	/**
	 * Always set by the constructor, so it is never null.
	 */
	private Calendar calendar = null;
	
	/**
	 * Copy constructor
	 * Builds a duplicate if passed not null.
	 * Holds the current time otherwise, to allow chaining calls to get() methods (e.g. getXXX().getYYY() ...)
	 * @param dateTime DateTime to duplicate 
	 */
	public DateTime(DateTime dateTime) {
		// Milliseconds are never copied, so they keep the value from Calendar.getInstance().
		calendar = Calendar.getInstance();
		if (null != dateTime) {
			setSecond(dateTime.getSecond());
			setMinute(dateTime.getMinute());
			setHour(dateTime.getHour());
			setDay(dateTime.getDay());
			// getMonth() is 1-based, setMonth() takes the 0-based calendar month
			setMonth(dateTime.getMonth() - 1);
			setYear(dateTime.getYear());
		}
	}
	
	public DateTime() {
		this(null);
	}

	/**
	 * Gives the sign of the millisecond difference between the two times, so far apart times
	 * keep their order; a null other throws NullPointerException.
	 */
	public int compare(DateTime other) {
		GregorianCalendar gcThis = this.toGregorianCalendar();
		GregorianCalendar gcOther = other.toGregorianCalendar();
		return Long.signum(gcThis.getTimeInMillis() - gcOther.getTimeInMillis());
	}
	
	public int getDay() {
		return calendar.get(Calendar.DATE);
	}
	
	public int getHour() {
		return calendar.get(Calendar.HOUR_OF_DAY);
	}

	public int getMinute() {
		return calendar.get(Calendar.MINUTE);
	}

	/**
	 * Gives 1 to 12, which is one more than Calendar.MONTH.
	 */
	public int getMonth() {
		return calendar.get(Calendar.MONTH) + 1;
	}

	public int getSecond() {
		return calendar.get(Calendar.SECOND);
	}
	

	public int getYear() {
		return calendar.get(Calendar.YEAR);
	}

	public void setDay(int day) {
		calendar.set(Calendar.DATE, day);
	}

	public void setHour(int hour) {
		calendar.set(Calendar.HOUR_OF_DAY, hour);
	}

	public void setMillisecond(int millisecond) {
		calendar.set(Calendar.MILLISECOND, millisecond);
	}

	public void setMinute(int minute) {
		calendar.set(Calendar.MINUTE, minute);
	}

	/**
	 * Takes the 0-based Calendar month (0 is January), not the value getMonth returns.
	 */
	public void setMonth(int month) {
		calendar.set(Calendar.MONTH, month);
	}

	public void setSecond(int second) {
		calendar.set(Calendar.SECOND, second);
	}
	
	/**
	 * intValue keeps only the low 32 bits of very large values.
	 */
	public void setYear(BigInteger year) {
		calendar.set(Calendar.YEAR, year.intValue());
	}
	
	public void setYear(int year) {
		calendar.set(Calendar.YEAR, year);
	}

	/**
	 * Milliseconds are dropped, and the result uses the default time zone.
	 */
	public GregorianCalendar toGregorianCalendar() {
		return new GregorianCalendar(getYear(), getMonth() - 1, getDay(), getHour(), getMinute(), getSecond());
	}

	//Gibt das Zeitobjekt in einem xml Format in GMT/UTC zurück -> 2013-09-29T08:30:00.000Z für 29.09.2013 10:30:00 CEST
	public String toXMLFormat() {

		// Reads the same instant in UTC, whatever the zone's offset, and leaves this time as it is.
		Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		utc.setTimeInMillis(calendar.getTimeInMillis());

		// Seconds and milliseconds are never written, so the output always ends in ":00.000Z".
		String xmlTime = String.format("%04d-%02d-%02dT%02d:%02d:00.000Z", utc.get(Calendar.YEAR),
				utc.get(Calendar.MONTH) + 1, utc.get(Calendar.DATE), utc.get(Calendar.HOUR_OF_DAY), utc.get(Calendar.MINUTE));

		return xmlTime;

	}
	
	
	/*
	 * Erwartet einen xml String in der Zeitzone GMT/UTC -> 2013-09-29T08:30:00.000Z für 29.09.2013 10:30:00 CEST
	 */
	public void fromXMLFormat(String dateTime) throws ParseException {

		// The pattern stops at seconds and parse ignores trailing text such as ".000Z"; text that
		// does not match throws ParseException.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		// The text is read as UTC, so the calendar holds that instant in local time.
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		calendar.setTime(format.parse(dateTime));

	}
	
	/**
	 * An invalid pattern throws IllegalArgumentException from applyPattern.
	 */
	public String format(String outformat) {

		SimpleDateFormat format = new SimpleDateFormat();
		format.applyPattern(outformat);
		return format.format(calendar.getTime());

	}
}
