package com.ralrovex.android.renault.xml;

import com.ralrovex.android.renault.exception.RalroVexException;
import com.ralrovex.android.renault.exception.RalroVexException.Type;
import com.ralrovex.android.renault.model.ac.ACBaseRequest;
import com.ralrovex.android.renault.model.ac.ACExecutionTime;
import com.ralrovex.android.renault.model.ac.ACRequestHeader;
import com.ralrovex.android.renault.model.ac.ACRequestHeaderHolder;
import com.ralrovex.android.renault.model.ac.ACScheduleDates;
import com.ralrovex.android.renault.model.common.DateTime;
import com.ralrovex.android.renault.model.common.RequestHeader;
import com.ralrovex.android.renault.model.common.ServiceResponse;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.text.ParseException;

import org.kxml2.io.KXmlParser;
import org.kxml2.io.KXmlSerializer;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Builds the XML request bodies for remote HVAC operations and reads the timer status and
 * set-timer responses. The serialize overloads differ only in their root element, and the timer
 * request also writes ExecuteTime.
 */
public class HvacXmlCodec {
	private static final String SMRT_NAMESPACE = "urn:com:airbiquity:smartphone.Remoteoperation:v1";
	private static final String PCM_NAMESPACE = "urn:com:renault:gdc:type:portalcommon:v1";

	/**
	 * @param reqHolder
	 *            a ACRequestHeaderHolder object
	 * @return the serialized XML data as a String object Method that
	 *         serializes in a XML format the ACRequestHeaderHolder pointed
	 *         by reqHolder.
	 */
	public String serialize(ACRequestHeaderHolder reqHolder) {
		// A null holder yields null rather than an empty document.
		if (reqHolder == null)
			return null;
		KXmlSerializer serializer = new KXmlSerializer();
		StringWriter writer = new StringWriter();
		serializer.setOutput(writer);

		try {
			// Both prefixes are bound before the first startTag, so their declarations land on the
			// root element and hold for all children: ns2 marks the root, ns1 the header elements.
			serializer.setPrefix("ns1", PCM_NAMESPACE);
			serializer.setPrefix("ns2", SMRT_NAMESPACE);

			// Writes the XML declaration with encoding utf-8 and standalone set to yes.
			serializer.startDocument("utf-8", true);

			serializer.startTag(SMRT_NAMESPACE,
					"SmartphoneRemoteHVACTimerStatusCheckRequest");
			RequestHeader rh = reqHolder.getRequestHeader();
			// Without a header the root element is written empty.
			if (rh != null) {
				// generate the header
				serializer.startTag(PCM_NAMESPACE, "VehicleServiceRequestHeader");

				serializer.startTag(PCM_NAMESPACE, "VIN");
				serializer.text(rh.getVIN());
				serializer.endTag(PCM_NAMESPACE, "VIN");

				serializer.startTag(PCM_NAMESPACE, "Caller");
				// Caller must be non-null; only IOException is caught below, so any other
				// exception reaches the caller unchanged.
				serializer.text(rh.getCaller().value());
				serializer.endTag(PCM_NAMESPACE, "Caller");
				serializer.endTag(PCM_NAMESPACE, "VehicleServiceRequestHeader");
			}
			serializer.endTag(SMRT_NAMESPACE,
					"SmartphoneRemoteHVACTimerStatusCheckRequest");
			serializer.endDocument();

		} catch (IOException e) {
			// The method declares no checked exception, so I/O failures surface as the unchecked
			// RalroVexException and no partial XML is returned.
			throw new RalroVexException(Type.IO_EXCEPTION, e.getMessage());
		}

		return writer.toString();
	}

	/**
	 * @param acHeader
	 *            a ACRequestHeader object
	 * @return the serialized XML data as a String object Method that serializes
	 *         in a XML format the ACRequestHeader pointed by acHeader.
	 */
	public String serialize(ACRequestHeader acHeader) {
		if (acHeader == null)
			return null;
		KXmlSerializer serializer = new KXmlSerializer();
		StringWriter writer = new StringWriter();
		serializer.setOutput(writer);

		try {
			serializer.setPrefix("ns1", PCM_NAMESPACE);
			serializer.setPrefix("ns2", SMRT_NAMESPACE);

			serializer.startDocument("utf-8", true);

			// Same null rule and layout as the status check request; only the root element
			// differs.
			serializer.startTag(SMRT_NAMESPACE,
					"SmartphoneRemoteHVACTimerCancellationRequest");
			RequestHeader rh = acHeader.getRequestHeader();
			if (rh != null) {
				// generate the header
				serializer.startTag(PCM_NAMESPACE,
						"VehicleServiceRequestHeader");

				serializer.startTag(PCM_NAMESPACE, "VIN");
				serializer.text(rh.getVIN());
				serializer.endTag(PCM_NAMESPACE, "VIN");

				serializer.startTag(PCM_NAMESPACE, "Caller");
				serializer.text(rh.getCaller().value());
				serializer.endTag(PCM_NAMESPACE, "Caller");

				serializer.endTag(PCM_NAMESPACE, "VehicleServiceRequestHeader");
			}
			serializer.endTag(SMRT_NAMESPACE,
					"SmartphoneRemoteHVACTimerCancellationRequest");
			serializer.endDocument();

		} catch (IOException e) {
			throw new RalroVexException(Type.IO_EXCEPTION, e.getMessage());
		}

		return writer.toString();	
	}

	/**
	 * @param acBaseRequest
	 *            a ACBaseRequest object
	 * @return the serialized XML data as a String object Method that serializes
	 *         in a XML format the ACBaseRequest pointed by acBaseRequest
	 *         object.
	 */
	public String serialize(ACBaseRequest acBaseRequest) {
		if (acBaseRequest == null)
			return null;
		KXmlSerializer serializer = new KXmlSerializer();
		StringWriter writer = new StringWriter();
		serializer.setOutput(writer);

		try {
			serializer.setPrefix("ns1", PCM_NAMESPACE);
			serializer.setPrefix("ns2", SMRT_NAMESPACE);
			serializer.startDocument("utf-8", true);

			// Same null rule and layout as the status check request; only the root element
			// differs.
			serializer.startTag(SMRT_NAMESPACE,
					"SmartphoneRemoteHVACActivationRequest");
			RequestHeader rh = acBaseRequest.getRequestHeader();
			if (rh != null) {
				// generate the header
				serializer.startTag(PCM_NAMESPACE,
						"VehicleServiceRequestHeader");

				serializer.startTag(PCM_NAMESPACE, "VIN");
				serializer.text(rh.getVIN());
				serializer.endTag(PCM_NAMESPACE, "VIN");

				serializer.startTag(PCM_NAMESPACE, "Caller");
				serializer.text(rh.getCaller().value());
				serializer.endTag(PCM_NAMESPACE, "Caller");
				serializer.endTag(PCM_NAMESPACE, "VehicleServiceRequestHeader");
			}
			serializer.endTag(SMRT_NAMESPACE,
					"SmartphoneRemoteHVACActivationRequest");
			serializer.endDocument();

		} catch (IOException e) {
			throw new RalroVexException(Type.IO_EXCEPTION, e.getMessage());
		}

		return writer.toString();
	}

	/**
	 * @param acExecutionTime
	 *            a ACExecutionTime object
	 * @return the serialized XML data as a String object Method that serializes
	 *         in a XML format the ACExecutionTime pointed by acExecutionTime
	 *         object.
	 */
	public String serialize(ACExecutionTime acExecutionTime) {
		if (acExecutionTime == null)
			return null;
		KXmlSerializer serializer = new KXmlSerializer();
		StringWriter writer = new StringWriter();
		serializer.setOutput(writer);

		try {
			serializer.setPrefix("ns1", PCM_NAMESPACE);
			serializer.setPrefix("ns2", SMRT_NAMESPACE);
			serializer.startDocument("utf-8", true);

			// This request writes the same header, then an optional ExecuteTime element.
			serializer.startTag(SMRT_NAMESPACE,
					"SmartphoneRemoteHVACTimerRequest");

			RequestHeader rh = acExecutionTime.getRequestHeader();
			if (rh != null) {
				// generate the header
				serializer.startTag(PCM_NAMESPACE,
						"VehicleServiceRequestHeader");

				serializer.startTag(PCM_NAMESPACE, "VIN");
				serializer.text(rh.getVIN());
				serializer.endTag(PCM_NAMESPACE, "VIN");

				serializer.startTag(PCM_NAMESPACE, "Caller");
				serializer.text(rh.getCaller().value());
				serializer.endTag(PCM_NAMESPACE, "Caller");
				serializer.endTag(PCM_NAMESPACE, "VehicleServiceRequestHeader");
			}

			DateTime executionTime = acExecutionTime.getExecuteTime();
			if (executionTime != null) {
				// ExecuteTime is written with no namespace, so it carries no prefix, unlike the
				// header elements.
				serializer.startTag(null, "ExecuteTime");
				serializer.text(executionTime.toXMLFormat());
				serializer.endTag(null, "ExecuteTime");
			}
			serializer.endTag(SMRT_NAMESPACE, "SmartphoneRemoteHVACTimerRequest");
			serializer.endDocument();

		} catch (IOException e) {
			throw new RalroVexException(Type.IO_EXCEPTION, e.getMessage());
		}

		return writer.toString();
	}

	/**
	 * @param data
	 *            a String object
	 * @return a ACScheduleDates object
	 * @throws RalroVexException
	 *             of type XML_PARSER_EXCEPTION or IO_EXCEPTION
	 */
	public ACScheduleDates deserialize(String data) {
		
		// get a pull parser instance and prepare it
		KXmlParser parser = new KXmlParser();
		ACScheduleDates acSchedDates = null;
		boolean finish = false;
		// Null input throws, unlike the serialize methods, which return null.
		if (data == null)
			throw new RalroVexException(Type.XML_PARSER_EXCEPTION,
					"empty XML data");
		
		try {
			// The parser decodes as UTF-8, so the bytes from getBytes() must be UTF-8, which holds
			// where the platform default charset is UTF-8.
			parser.setInput(new ByteArrayInputStream(data.getBytes()), "utf-8");
			// nextTag() skips whitespace but throws on any other text between tags. The loop stops
			// once the response root element has been read.
			while (!finish && parser.nextTag() != XmlPullParser.END_DOCUMENT) {
	
				// tag is read once per outer step and is not updated inside the child loop, so the
				// end-of-root check below depends only on the event type.
				String tag = parser.getName();
				// Namespace processing is off by default, so getName() returns the prefixed name,
				// e.g. "ns2:SmartphoneRemoteHVACTimerStatusCheckResponse"; contains() matches
				// whatever prefix is used.
				if (parser.getEventType() == XmlPullParser.START_TAG
						&& tag.contains("RemoteHVACTimerStatusCheckResponse")) {
					acSchedDates = new ACScheduleDates();
					// get child elements
					while (parser.nextTag() == XmlPullParser.START_TAG) {
						// nextText() leaves the parser on the child's END_TAG, so the next
						// nextTag() reaches the following sibling or the root's END_TAG. A child
						// matched by neither branch is not consumed, so its own text or end tag is
						// what nextTag() meets next.
						String key = parser.getName();
						// get registration date
						if (key.contains("RegistratonDate")) {
							String format = parser.nextText();
							DateTime jdate = new DateTime();
							// A malformed date raises ParseException, reported below as
							// XML_PARSER_EXCEPTION.
							jdate.fromXMLFormat(format);
							acSchedDates.setRegistratonDate(jdate);
						} else if (key.contains("ScheduleStartDate")) {
							// get schedule start date
							String format = parser.nextText();
							DateTime jdate = new DateTime();
							jdate.fromXMLFormat(format);
							acSchedDates.setScheduleStartDate(jdate);
						}
					}
					// are we at the end of the root element?
					if (parser.getEventType() == XmlPullParser.END_TAG
							&& tag.contains("RemoteHVACTimerStatusCheckResponse"))
						finish = true;
				}
	
			}
		} catch (XmlPullParserException e) {
			throw new RalroVexException(Type.XML_PARSER_EXCEPTION,
					e.getMessage());
		} catch (IOException e) {
			throw new RalroVexException(Type.IO_EXCEPTION, e.getMessage());
		} catch (ParseException e) {
			throw new RalroVexException(Type.XML_PARSER_EXCEPTION,
					e.getMessage());
		}

		return acSchedDates;
	}

	/**
	 * @param data
	 *            a String object
	 * @return a ServiceResponse object
	 * @throws RalroVexException
	 *             of type XML_PARSER_EXCEPTION or IO_EXCEPTION
	 * Method that deserializes a xml representation of the response returned by 
     * setting a new timer
	 */
	public ServiceResponse deserializeSetTimer(String data) {
		// get a pull parser instance and prepare it
		KXmlParser parser = new KXmlParser();
		ServiceResponse response = null;
		boolean finish = false;

		if (data == null)
			throw new RalroVexException(Type.XML_PARSER_EXCEPTION,
					"empty XML data");
		
		try {
			parser.setInput(new ByteArrayInputStream(data.getBytes()), "utf-8");
			// Same parsing rules as deserialize: UTF-8 bytes, prefixed names matched by
			// contains(), and a stop once the response root element has been read.
			while (!finish && parser.nextTag() != XmlPullParser.END_DOCUMENT) {
	
				String tag = parser.getName();
				if (parser.getEventType() == XmlPullParser.START_TAG
						&& tag.contains("SmartphoneRemoteHVACControlTimerResponseType")) {
					response = new ServiceResponse();
					// get child elements
					while (parser.nextTag() == XmlPullParser.START_TAG) {
						// Only ExecuteResult text is kept; other children are not consumed by
						// nextText().
						String key = parser.getName();
						// get ExecuteResult
						if (key.contains("ExecuteResult")) {
							response.setXmlData(parser.nextText());
						}
					}
					// are we at the end of the root element?
					if (parser.getEventType() == XmlPullParser.END_TAG
							&& tag.contains("SmartphoneRemoteHVACControlTimerResponseType"))
						finish = true;
				}	
			}
		} catch (XmlPullParserException e) {
			throw new RalroVexException(Type.XML_PARSER_EXCEPTION,
					e.getMessage());
		} catch (IOException e) {
			throw new RalroVexException(Type.IO_EXCEPTION, e.getMessage());
		} 		
		return response;
	}

}
