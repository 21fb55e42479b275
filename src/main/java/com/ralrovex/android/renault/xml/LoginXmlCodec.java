/*
 * Turns a LoginRequestWrapper into the XML body of a login request, and parses a login response
 * back into a LoginResponse that holds VehicleInfo entries, using kXML for both. serialize writes
 * a root element and an unprefixed info element, then one child for each request field that is
 * present, in a fixed order. deserialize walks the tag stream, creates the response on its root
 * start tag and fills one VehicleInfo per user-info block until it reaches the root's end tag. XML
 * and I/O errors leave both methods as RalroVexException.
 */
package com.ralrovex.android.renault.xml;

import com.ralrovex.android.renault.exception.RalroVexException;
import com.ralrovex.android.renault.exception.RalroVexException.Type;
import com.ralrovex.android.renault.model.login.Credentials;
import com.ralrovex.android.renault.model.login.LoginRequest;
import com.ralrovex.android.renault.model.login.LoginRequestWrapper;
import com.ralrovex.android.renault.model.login.LoginResponse;
import com.ralrovex.android.renault.model.login.VehicleInfo;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;

import org.kxml2.io.KXmlParser;
import org.kxml2.io.KXmlSerializer;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class LoginXmlCodec {

	public LoginXmlCodec() {
		super();
	}
	
	/**
	 * Returns null when the wrapper carries no LoginRequest. Elements appear in the order of the
	 * statements below, so moving a block changes the document. An absent optional field produces
	 * no element at all, not an empty one.
	 */
	public String serialize(LoginRequestWrapper pLoginRequestWrapper) {
		KXmlSerializer xmlSerializer = new KXmlSerializer();
		StringWriter xmlStringWriter = new StringWriter();
		xmlSerializer.setOutput(xmlStringWriter);
		String xmlString = null;
		final String ns1 = "urn:com:renault:smartphone.userservices:v1";
		final String ns2 = "urn:com:hitachi:gdc:type:authenticationmanagercommon:v1";
		final String ns3 = "urn:com:renault:gdc:type:user:v1";
		final String ns4 = "urn:com:hitachi:gdc:type:authenticationmanagercommon:v1";

		try {
			LoginRequest loginRequest = pLoginRequestWrapper.getLoginInfo();
			
			if (loginRequest != null) {
				// Prefixes are bound before the root startTag so that their declarations land on
				// the root element and the later ns1/ns2 tags can use them.
				xmlSerializer.setPrefix("ns1", ns1);
				xmlSerializer.setPrefix("ns2", ns2);
				xmlSerializer.setPrefix("ns3", ns3);
				xmlSerializer.setPrefix("ns4", ns4);
				xmlSerializer.startDocument("utf-8", true);
				
				xmlSerializer.startTag(ns1, "SmartphoneNewLoginRequest");
				
				// The empty namespace writes this element, like CountryCode further down, without
				// a prefix, unlike its ns1 siblings.
				xmlSerializer.startTag("", "SmartphoneNewLoginInfo");
				
				Credentials credentials = loginRequest.getUserLoginInfo();
				// Without credentials the UserNewLoginInfo element is left out entirely; when it
				// is present it always holds both UserId and Password.
				if (credentials != null)
				{
					xmlSerializer.startTag(ns1, "UserNewLoginInfo");
					
					xmlSerializer.startTag(ns2, "UserId");
					xmlSerializer.text(credentials.getUserId());
					xmlSerializer.endTag(ns2, "UserId");
					
					xmlSerializer.startTag(ns2, "Password");
					xmlSerializer.text(credentials.getPassword());
					xmlSerializer.endTag(ns2, "Password");
					
					xmlSerializer.endTag(ns1, "UserNewLoginInfo");
				}
		
				String deviceToken = loginRequest.getDeviceToken();
				if (deviceToken != null)
				{
					xmlSerializer.startTag(ns1, "DeviceToken");
					xmlSerializer.text(deviceToken);
					xmlSerializer.endTag(ns1, "DeviceToken");
				}
				
				String uuid = loginRequest.getUUID();
				if (uuid != null)
				{
					xmlSerializer.startTag(ns1, "UUID");
					xmlSerializer.text(uuid);
					xmlSerializer.endTag(ns1, "UUID");
				}
				
				String locale = loginRequest.getLocale();
				if (locale != null)
				{
					xmlSerializer.startTag(ns1, "Locale");
					xmlSerializer.text(locale);
					xmlSerializer.endTag(ns1, "Locale");
				}
				
				String appVersion = loginRequest.getAppVersion();
				if (appVersion != null)
				{
					xmlSerializer.startTag(ns1, "AppVersion");
					xmlSerializer.text(appVersion);
					xmlSerializer.endTag(ns1, "AppVersion");
				}

				// value() is called on the smartphone type before the null check, so the request
				// must carry a type; only a null value() suppresses the element.
				String smartphoneType = loginRequest.getSmartphoneType().value();
				if (smartphoneType != null)
				{
					xmlSerializer.startTag(ns1, "SmartphoneType");
					xmlSerializer.text(smartphoneType);
					xmlSerializer.endTag(ns1, "SmartphoneType");
				}

				String countryCode = loginRequest.getCountryCode();
				if (countryCode != null)
				{
					xmlSerializer.startTag("", "CountryCode");
					xmlSerializer.text(countryCode);
					xmlSerializer.endTag("", "CountryCode");
				}
				
				xmlSerializer.endTag("", "SmartphoneNewLoginInfo");
				
				xmlSerializer.endTag(ns1, "SmartphoneNewLoginRequest");
				xmlSerializer.endDocument();
				xmlStringWriter.close();
				xmlString = xmlStringWriter.toString();
			}
			
		}
		catch (IOException e) {
			throw new RalroVexException(Type.IO_EXCEPTION, e.getMessage());
		}

		return xmlString;
	}
	
	/**
	 * Returns null when no start tag containing SmartphoneLoginResponse appears. Names are matched
	 * with contains, so a tag written with a namespace prefix, e.g. ns1:SmartphoneLoginResponse,
	 * still matches.
	 */
	public LoginResponse deserialize(String pXmlString) {
		KXmlParser xmlParser = new KXmlParser();
		LoginResponse result = null;
		
		if (pXmlString == null) {
			throw new RalroVexException(Type.XML_PARSER_EXCEPTION, "empty XML data");				
		}
		
		try {
			// The string is encoded with the platform default charset but decoded as UTF-8, so
			// non-ASCII text agrees only where that default is UTF-8.
			xmlParser.setInput(new ByteArrayInputStream(pXmlString.getBytes()), "utf-8");
			boolean isEndOfEvents = false;
			String tag;
			
			// nextTag skips whitespace and lands on the next start or end tag, throwing
			// XmlPullParserException on other content. The flag stops the loop at the response's
			// closing tag, so nothing after it is read.
			while ((isEndOfEvents == false) && (xmlParser.nextTag() != XmlPullParser.END_DOCUMENT)) {
				tag = xmlParser.getName();
				
				if (xmlParser.getEventType() == XmlPullParser.START_TAG) {
					if (tag.contains("SmartphoneLoginResponse")) {
						result = new LoginResponse();
					}
					else if (tag.contains("SmartphoneUserInfoType")) {
						// nextText leaves the parser on each child's end tag, so the next nextTag
						// moves to the following child or to the block's own closing tag, which
						// ends the inner loop. Each ServiceId child adds one entry to the list, in
						// document order.
						VehicleInfo vehicleInfo = new VehicleInfo();
						ArrayList<String> serviceIds = new ArrayList<String>();
						String text;
						
						// only the first matching tag is handled; "IsContractIDInvalid" also contains "ContractID"
						while (xmlParser.nextTag() != XmlPullParser.END_TAG) {
							tag = xmlParser.getName();
							if (tag.contains("VIN")) {
								text = xmlParser.nextText();
								vehicleInfo.setVIN(text);
							}	
							else if (tag.contains("Nickname")) {
								text = xmlParser.nextText();
								vehicleInfo.setNickname(text);
							}	
							else if (tag.contains("UserPortalType")) {
								text = xmlParser.nextText();
								vehicleInfo.setUserPortalType(text);
							}
							else if (tag.contains("IsContractIDInvalid")) {
								text = xmlParser.nextText();
								vehicleInfo.setIsContractIdInvalid(Boolean.valueOf(text));
							}
							else if (tag.contains("ContractID")) {
								text = xmlParser.nextText();
								vehicleInfo.setContractId(text);
							}
							else if (tag.contains("IsVehicleAssociated")) {
								text = xmlParser.nextText();
								vehicleInfo.setIsVehicleAssociated(Boolean.valueOf(text));
							}
							else if (tag.contains("Country")) {
								text = xmlParser.nextText();
								vehicleInfo.setCountry(text);
							}
							else if (tag.contains("ServiceId")) {
								text = xmlParser.nextText();
								serviceIds.add(text);
							}
						}
						vehicleInfo.setServiceIds(serviceIds);
						// The parser sits on the END_TAG that ended the inner loop, and the
						// vehicle is added only if that tag closes the user-info block. result is
						// set only by the response root, so the root must come before this block.
						if (xmlParser.getName().contains("SmartphoneUserInfoType")) {
							result.getUserInfo().add(vehicleInfo);
						}
					}
				}
				else if (xmlParser.getEventType() == XmlPullParser.END_TAG) {
					// tag holds the current element's name for end tags as well, because it is
					// read before the event type is checked.
					if (tag.contains("SmartphoneLoginResponse")) {
						isEndOfEvents = true;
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
		
		return result;
	}
}
