/*
 * Builds the XML bodies for reading and for changing a user's notification preferences, and parses
 * the preferences response into NotificationPreferences. Both serialize overloads return null for
 * a null argument. Otherwise they bind their prefixes, open an ns1 root and read the StringWriter
 * only after endDocument. The change request writes the settings block when there is one, then the
 * revision number and the user id, in that order. deserialize scans tags by substring match,
 * creates the result on the response root and appends one NotificationSettings for each settings
 * block it meets.
 */
package com.ralrovex.android.renault.xml;

import com.ralrovex.android.renault.exception.RalroVexException;
import com.ralrovex.android.renault.exception.RalroVexException.Type;
import com.ralrovex.android.renault.model.settings.NotificationPreferences;
import com.ralrovex.android.renault.model.settings.NotificationSettingHolder;
import com.ralrovex.android.renault.model.settings.NotificationSettings;
import com.ralrovex.android.renault.model.settings.NotificationUserId;
import com.ralrovex.android.renault.model.common.DateTime;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.text.ParseException;

import org.kxml2.io.KXmlParser;
import org.kxml2.io.KXmlSerializer;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Converts notification preference requests to XML and the preferences response back, using kXML.
 * Failures surface as RalroVexException. It needs no throws clause here, so it is unchecked.
 */
public class PreferencesXmlCodec {
	
	public PreferencesXmlCodec() {
	}
	
	/**
	 * Returns null for a null request; otherwise the document holds only the root and a single
	 * UserId child.
	 */
	public String serialize(NotificationUserId pProfileRequest) {
		String xmlString = null;
		KXmlSerializer xmlSerializer;
		StringWriter xmlStringWriter;
		final String ns1 = "urn:com:renault:smartphone.userservices:v1";
		final String ns2 = "urn:com:renault:gdc:type:portalcommon:v1";

		if (pProfileRequest != null) {
			xmlSerializer = new KXmlSerializer();
			xmlStringWriter = new StringWriter();
			xmlSerializer.setOutput(xmlStringWriter);
			
			try {
				xmlSerializer.setPrefix("ns1", ns1);
				xmlSerializer.setPrefix("ns2", ns2);
				xmlSerializer.startDocument("utf-8", true); 
				
				xmlSerializer.startTag(ns1, "SmartphoneGetPreferencesRequest");

				// A null namespace writes UserId with no prefix, as a plain child of the ns1 root.
				xmlSerializer.startTag(null, "UserId");
				xmlSerializer.text(pProfileRequest.getUserId());
				xmlSerializer.endTag(null, "UserId");

				xmlSerializer.endTag(ns1, "SmartphoneGetPreferencesRequest");
				xmlSerializer.endDocument();
			}
			catch (IOException e) {
				throw new RalroVexException(Type.IO_EXCEPTION, e.getMessage());
			}
			
			// Reached only after endDocument has written every tag to the StringWriter; an
			// IOException skips this line and leaves as RalroVexException.
			xmlString = xmlStringWriter.toString();
		}
		return xmlString;
	}
	
	/**
	 * Returns null for a null holder. If the holder has no NotificationSettings, the
	 * NotificationSettingsType element is omitted, but the revision number and user id are still
	 * written.
	 */
	public String serialize(NotificationSettingHolder pNotificationChangeRequest) {
		String xmlString = null;
		KXmlSerializer xmlSerializer;
		StringWriter xmlStringWriter;
		
		if (pNotificationChangeRequest != null) {
			xmlSerializer = new KXmlSerializer();
			xmlStringWriter = new StringWriter();
			xmlSerializer.setOutput(xmlStringWriter);
			NotificationSettings notificationPreferences;
			final String ns1 = "urn:com:renault:smartphone.userservices:v1";
			final String ns2 = "urn:com:renault:gdc:type:user:v1";
			final String ns3 = "urn:com:renault:gdc:type:portalcommon:v1";
			
			try {
				xmlSerializer.setPrefix("ns1", ns1);
				xmlSerializer.setPrefix("ns2", ns2);
				xmlSerializer.setPrefix("ns3", ns3);
				xmlSerializer.startDocument("utf-8", true); 
				
				xmlSerializer.startTag(ns1, "SmartphoneSetPreferencesRequest");

				notificationPreferences = pNotificationChangeRequest.getNotificationSetting();

				if (notificationPreferences != null) {
					// Unprefixed because of the null namespace, while every flag inside it is
					// qualified with ns2.
					xmlSerializer.startTag(null, "NotificationSettingsType");
					
					xmlSerializer.startTag(ns2, "ChargeErrorEmailNotification");
					// Each flag is written as its String.valueOf text, e.g. true becomes "true",
					// which Boolean.valueOf in deserialize reads back as true.
					xmlSerializer.text(String.valueOf(notificationPreferences.isChargeErrorEmailNotification()));
		            xmlSerializer.endTag(ns2, "ChargeErrorEmailNotification");
		            
					xmlSerializer.startTag(ns2, "ChargeErrorSmsNotification");
					xmlSerializer.text(String.valueOf(notificationPreferences.isChargeErrorSmsNotification()));
					xmlSerializer.endTag(ns2, "ChargeErrorSmsNotification");
		            
					xmlSerializer.startTag(ns2, "ChargeStatusEmailNotification");
					xmlSerializer.text(String.valueOf(notificationPreferences.isChargeStatusEmailNotification()));
					xmlSerializer.endTag(ns2, "ChargeStatusEmailNotification");
		            
					xmlSerializer.startTag(ns2, "ChargeStatusSmsNotification");
					xmlSerializer.text(String.valueOf(notificationPreferences.isChargeStatusSmsNotification()));
					xmlSerializer.endTag(ns2, "ChargeStatusSmsNotification");
		            
					xmlSerializer.startTag(ns2, "ChargeOnEmailNotification");
					xmlSerializer.text(String.valueOf(notificationPreferences.isChargeOnEmailNotification()));
					xmlSerializer.endTag(ns2, "ChargeOnEmailNotification");
		            
					xmlSerializer.startTag(ns2, "ChargeOnSmsNotification");
					xmlSerializer.text(String.valueOf(notificationPreferences.isChargeOnSmsNotification()));
					xmlSerializer.endTag(ns2, "ChargeOnSmsNotification");
		            
					xmlSerializer.startTag(ns2, "ChargeCompleteEmailNotification");
					xmlSerializer.text(String.valueOf(notificationPreferences.isChargeCompleteEmailNotification()));
					xmlSerializer.endTag(ns2, "ChargeCompleteEmailNotification");
		            
					xmlSerializer.startTag(ns2, "ChargeCompleteSmsNotification");
					xmlSerializer.text(String.valueOf(notificationPreferences.isChargeCompleteSmsNotification()));
					xmlSerializer.endTag(ns2, "ChargeCompleteSmsNotification");
		            
					xmlSerializer.startTag(ns2, "LowBatteryReminderEmailNotification");
					xmlSerializer.text(String.valueOf(notificationPreferences.isLowBatteryReminderEmailNotification()));
					xmlSerializer.endTag(ns2, "LowBatteryReminderEmailNotification");
		            
					xmlSerializer.startTag(ns2, "LowBatteryReminderSmsNotification");
					xmlSerializer.text(String.valueOf(notificationPreferences.isLowBatteryReminderSmsNotification()));
					xmlSerializer.endTag(ns2, "LowBatteryReminderSmsNotification");
		            
					xmlSerializer.startTag(ns2, "LowBatteryAlertEmailNotification");
					xmlSerializer.text(String.valueOf(notificationPreferences.isLowBatteryAlertEmailNotification()));
					xmlSerializer.endTag(ns2, "LowBatteryAlertEmailNotification");
		            
					xmlSerializer.startTag(ns2, "LowBatteryAlertSmsNotification");
					xmlSerializer.text(String.valueOf(notificationPreferences.isLowBatteryAlertSmsNotification()));
					xmlSerializer.endTag(ns2, "LowBatteryAlertSmsNotification");

					DateTime doNotNotifyStartTime = notificationPreferences.getDoNotNotifyStartTime();
					DateTime doNotNotifyEndTime = notificationPreferences.getDoNotNotifyEndTime();
					// The quiet-hours pair is written only when both ends are set, so a lone start
					// or end time is dropped. When written, the pair stays inside
					// NotificationSettingsType after the twelve flags.
					if ((doNotNotifyStartTime != null) && (doNotNotifyEndTime != null)) {
						xmlSerializer.startTag(ns2, "DoNotNotifyStartTime");
						xmlSerializer.text(doNotNotifyStartTime.toXMLFormat());
	                    xmlSerializer.endTag(ns2, "DoNotNotifyStartTime");

                        xmlSerializer.startTag(ns2, "DoNotNotifyEndTime");
                        xmlSerializer.text(doNotNotifyEndTime.toXMLFormat());
                        xmlSerializer.endTag(ns2, "DoNotNotifyEndTime");
					}
					
					xmlSerializer.endTag(null, "NotificationSettingsType");	
				}
				
				// A sibling of the settings element, not a child of it, and written even when no
				// settings were supplied.
				xmlSerializer.startTag(ns2, "NotificationSettingsRevisionNo");
	            xmlSerializer.text(pNotificationChangeRequest.getRevisionNo());
	            xmlSerializer.endTag(ns2, "NotificationSettingsRevisionNo");
	            
				xmlSerializer.startTag(null, "UserId");
				xmlSerializer.text(pNotificationChangeRequest.getUserId());
				xmlSerializer.endTag(null, "UserId");
				
				xmlSerializer.endTag(ns1, "SmartphoneSetPreferencesRequest");
				xmlSerializer.endDocument();
			}
			catch (IOException e) {
				throw new RalroVexException(Type.IO_EXCEPTION, e.getMessage());
			}
			
			xmlString = xmlStringWriter.toString();
		}
		return xmlString;
	}

	/**
	 * Parses the get-preferences response. Null input throws XML_PARSER_EXCEPTION. Parser, I/O and
	 * time-format failures are all rethrown as RalroVexException.
	 */
	public NotificationPreferences deserialize(String pXmlString) {
		KXmlParser xmlParser = new KXmlParser();
		NotificationPreferences result = null;
		
		if (pXmlString == null) {
			throw new RalroVexException(Type.XML_PARSER_EXCEPTION, "empty XML data");				
		}
		
		try {
			// As in the login codec, the bytes come from the platform default charset, while the
			// parser is told they are UTF-8.
			xmlParser.setInput(new ByteArrayInputStream(pXmlString.getBytes()), "utf-8");
			boolean endOfEvents = false;
			String tagName;
			
			// nextTag yields only start and end tags, and other content raises
			// XmlPullParserException. The flag ends the loop at the response root's end tag, so
			// anything after it is never read.
			while ((endOfEvents == false) && (xmlParser.nextTag() != XmlPullParser.END_DOCUMENT)) {
				tagName = xmlParser.getName();
				
				if (xmlParser.getEventType() == XmlPullParser.START_TAG) {	
					if (tagName.contains("SmartphoneGetPreferencesResponse")) {
						result = new NotificationPreferences();
					}
					// checked before "NotificationSettings", which it also contains
					else if (tagName.contains("NotificationSettingsRevisionNo")) {
						// nextText returns the element's text and leaves the parser on its end
						// tag. result exists only if the response root start tag came first.
						result.setRevisionNo(xmlParser.nextText());
					}	
					else if (tagName.contains("NotificationSettings")) {
						// Added to the result's list before its fields are filled; any tag whose
						// name contains NotificationSettings, other than the revision number,
						// starts a new entry.
						NotificationSettings ns = new NotificationSettings();
						result.getNotificationPreferences().add(ns);

						// Runs while each nextTag is a child start tag. The block's own end tag
						// returns END_TAG and stops the loop, and the outer loop continues from
						// there. No child name below contains another, so the order of the
						// branches does not change which setter runs.
						while (xmlParser.nextTag() == XmlPullParser.START_TAG) {
							tagName = xmlParser.getName();
							if (tagName.contains("ChargeErrorEmailNotification")) {
								// Boolean.valueOf is true only for "true" in any letter case:
								// "TRUE" gives true, while "1" or "yes" gives false.
								ns.setChargeErrorEmailNotification(Boolean.valueOf(xmlParser.nextText()));
							}
							else if (tagName.contains("ChargeErrorSmsNotification")) {
								ns.setChargeErrorSmsNotification(Boolean.valueOf(xmlParser.nextText()));
							}
							else if (tagName.contains("ChargeStatusEmailNotification")) {
								ns.setChargeStatusEmailNotification(Boolean.valueOf(xmlParser.nextText()));
							}
							else if (tagName.contains("ChargeStatusSmsNotification")) {
								ns.setChargeStatusSmsNotification(Boolean.valueOf(xmlParser.nextText()));
							}
							else if (tagName.contains("ChargeOnEmailNotification")) {
								ns.setChargeOnEmailNotification(Boolean.valueOf(xmlParser.nextText()));
							}
							else if (tagName.contains("ChargeOnSmsNotification")) {
								ns.setChargeOnSmsNotification(Boolean.valueOf(xmlParser.nextText()));
							}
							else if (tagName.contains("ChargeCompleteEmailNotification")) {
								ns.setChargeCompleteEmailNotification(Boolean.valueOf(xmlParser.nextText()));
							}
							else if (tagName.contains("ChargeCompleteSmsNotification")) {
								ns.setChargeCompleteSmsNotification(Boolean.valueOf(xmlParser.nextText()));
							}
							else if (tagName.contains("LowBatteryReminderEmailNotification")) {
								ns.setLowBatteryReminderEmailNotification(Boolean.valueOf(xmlParser.nextText()));
							}
							else if (tagName.contains("LowBatteryReminderSmsNotification")) {
								ns.setLowBatteryReminderSmsNotification(Boolean.valueOf(xmlParser.nextText()));
							}
							else if (tagName.contains("LowBatteryAlertEmailNotification")) {
								ns.setLowBatteryAlertEmailNotification(Boolean.valueOf(xmlParser.nextText()));
							}
							else if (tagName.contains("LowBatteryAlertSmsNotification")) {
								ns.setLowBatteryAlertSmsNotification(Boolean.valueOf(xmlParser.nextText()));
							}
							else if (tagName.contains("DoNotNotifyStartTime")) {
								String dateString = xmlParser.nextText();
								DateTime dt = new DateTime();
								// fromXMLFormat fills dt in place, and its ParseException is
								// rethrown by the catch below as XML_PARSER_EXCEPTION.
								dt.fromXMLFormat(dateString);
								ns.setDoNotNotifyStartTime(dt);
							}
							else if (tagName.contains("DoNotNotifyEndTime")) {
								String dateString = xmlParser.nextText();
								DateTime dt = new DateTime();
								dt.fromXMLFormat(dateString);
								ns.setDoNotNotifyEndTime(dt);
							}
						}
					}
				}
				else if (xmlParser.getEventType() == XmlPullParser.END_TAG) {
					// tagName was read before the event type was checked, so here it names the
					// element being closed.
					if (tagName.contains("SmartphoneGetPreferencesResponse")) {
						endOfEvents = true;
					}						
				}				
			}
		}
		catch (XmlPullParserException e) {
			throw new RalroVexException(Type.XML_PARSER_EXCEPTION, e.getMessage());				
		}
		catch (IOException e) {
			throw new RalroVexException(Type.IO_EXCEPTION, e.getMessage());				
		}
		catch (ParseException e) {
			throw new RalroVexException(Type.XML_PARSER_EXCEPTION, e.getMessage());				
		}

		// Null when no start tag containing SmartphoneGetPreferencesResponse was seen before the
		// input ended.
		return result;
	}
}
