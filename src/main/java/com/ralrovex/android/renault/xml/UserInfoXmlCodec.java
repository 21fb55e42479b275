package com.ralrovex.android.renault.xml;

import com.ralrovex.android.renault.exception.RalroVexException;
import com.ralrovex.android.renault.exception.RalroVexException.Type;
import com.ralrovex.android.renault.model.common.DisplayedLabels;
import com.ralrovex.android.renault.model.common.UserDisplayConfig;
import com.ralrovex.android.renault.model.common.UserIdentity;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringWriter;

import org.kxml2.io.KXmlParser;
import org.kxml2.io.KXmlSerializer;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Builds the user displayed-info request and reads its response into a UserDisplayConfig.
 */
public class UserInfoXmlCodec {

	/**
	 * @param identity
	 *            a UserIdentity object
	 * @return the serialized XML data as a String object Method that serializes
	 *         in a XML format an UserIdentity
	 */
	public String serialize(UserIdentity identity) {
		// A null identity yields null rather than an empty document.
		if (identity == null)
			return null;
		KXmlSerializer serializer = new KXmlSerializer();

		StringWriter writer = new StringWriter();
		serializer.setOutput(writer);

		try {
			// All four prefixes are bound before the first startTag, so their declarations appear
			// on the root element.
			serializer.setPrefix("ns4", "urn:com:hitachi:gdc:type:authenticationmanagercommon:v1");
			serializer.setPrefix("ns3", "urn:com:renault:gdc:type:portalcommon:v1");
			serializer.setPrefix("ns2", "urn:com:renault:gdc:type:user:v1");
			serializer.setPrefix("ns5", "urn:com:renault:smartphone.userservices:v1");

			serializer.startDocument("utf-8", true);

			serializer.startTag("urn:com:renault:smartphone.userservices:v1", "SmartphoneGetUserDisplayedInfoRequest");
			// An empty namespace writes UserId unprefixed, outside the request namespace.
			serializer.startTag("", "UserId");
			serializer.text(identity.getUserId());
			serializer.endTag("", "UserId");

			serializer.endTag("urn:com:renault:smartphone.userservices:v1", "SmartphoneGetUserDisplayedInfoRequest");
			serializer.endDocument();

			// Closing a StringWriter has no effect, so toString() below still returns the text.
			writer.close();

		} catch (IOException e) {
			throw new RalroVexException(Type.IO_EXCEPTION, e.getMessage());
		}
		return writer.toString();
	}

	/**
	 * @param data
	 *            the data to de-serialize of type String
	 * @return a UserDisplayConfig object created from the de-serialized data
	 * @throws RalroVexException
	 *             of type XML_PARSER_EXCEPTION or IO_EXCEPTION
	 * 
	 *             Method that de-serializes the XML data into a
	 *             UserDisplayConfig
	 */
	public UserDisplayConfig deserialize(String data) {
		UserDisplayConfig dispConf = null;

		// get a pull parser instance and prepare it
		KXmlParser parser = new KXmlParser();
		boolean finish = false;
		if (data == null)
			throw new RalroVexException(Type.XML_PARSER_EXCEPTION,
					"empty XML data");
		try {
			// The parser decodes as UTF-8, so the bytes from getBytes() must be UTF-8.
			parser.setInput(new ByteArrayInputStream(data.getBytes()), "utf-8");
			while (!finish && parser.nextTag() != XmlPullParser.END_DOCUMENT) {

				String tag = parser.getName();
				// getName() returns the prefixed name, so the response is recognised only under
				// the ns4 prefix, in any letter case.
				if (parser.getEventType() == XmlPullParser.START_TAG
						&& tag.equalsIgnoreCase("ns4:SmartphoneGetUserDisplayedInfoResponse")) {
					// The config and its labels are created on the root start tag, so a response
					// with no labels still yields a config.
					dispConf = new UserDisplayConfig();
					DisplayedLabels labels = new DisplayedLabels();
					dispConf.setUserDisplayedLabel(labels);
					// get child elements
					while (parser.nextTag() == XmlPullParser.START_TAG) {
						// nextText() ends on each child's END_TAG, so a text-only child that is not
						// a label is skipped. The loop stops at the root's END_TAG.
						String key = parser.getName();
						// get UserDisplayedLabel
						if (key.equalsIgnoreCase("UserDisplayedLabel")) {
							String value = parser.nextText();
							// Each label is keyed by its upper-cased text and keeps the text as
							// received as its value.
							labels.addDisplayedLabel(value.toUpperCase(), value);
						} else {
							parser.nextText();
						}
					}

					// the root element has been read
					finish = true;
				}

			}
		} catch (XmlPullParserException e) {
			throw new RalroVexException(Type.XML_PARSER_EXCEPTION,
					e.getMessage());
		} catch (IOException e) {
			throw new RalroVexException(Type.IO_EXCEPTION, e.getMessage());
		}
		
		return dispConf;
	}
}
