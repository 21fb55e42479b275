package com.ralrovex.android.renault.xml;

import com.ralrovex.android.renault.exception.RalroVexException;
import com.ralrovex.android.renault.exception.RalroVexException.Type;
import com.ralrovex.android.renault.model.request.BaseRequestHolder;
import com.ralrovex.android.renault.model.request.RequestHeaderHolder;
import com.ralrovex.android.renault.model.request.RequestHeaderWrapper;
import com.ralrovex.android.renault.model.common.RequestHeader;

import java.io.IOException;
import java.io.StringWriter;

import org.kxml2.io.KXmlSerializer;

/**
 * Builds XML request bodies for remote battery charging: status check, charge activation and
 * charge deactivation. All three share the same namespaces and header layout and differ only in
 * their root element.
 */
public class BatteryXmlSerializer {
	
	private static final String SMRT_NAMESPACE = "urn:com:airbiquity:smartphone.Remoteoperation:v1";
	private static final String PCM_NAMESPACE = "urn:com:renault:gdc:type:portalcommon:v1";
	
	/**
	 * @param reqHeader
	 *            a RequestHeaderWrapper object
	 * @return the serialized XML data as a String object Method that serializes
	 *         in a XML format the RequestHeaderWrapper pointed by reqHeader.
	 */
	public String serialize(RequestHeaderWrapper reqHeader) {
		// A null request yields null rather than an empty document.
		if (reqHeader == null)
			return null;
		KXmlSerializer serializer = new KXmlSerializer();
		StringWriter writer = new StringWriter();
		serializer.setOutput(writer);

		try {
			// Both prefixes are bound before the first startTag, so their declarations land on the
			// root element: ns2 marks the root, ns1 the header elements.
			serializer.setPrefix("ns1", PCM_NAMESPACE);
			serializer.setPrefix("ns2", SMRT_NAMESPACE);

			// Writes the XML declaration with encoding utf-8 and standalone set to yes.
			serializer.startDocument("utf-8", true);

			serializer.startTag(SMRT_NAMESPACE,
					"SmartphoneRemoteBatteryChargingStatusRequest");
			RequestHeader rh = reqHeader.getRequestHeader();
			// Without a header the root element is written empty.
			if (rh != null) {
				// generate the header
				serializer.startTag(PCM_NAMESPACE,
						"VehicleServiceRequestHeader");

				serializer.startTag(PCM_NAMESPACE, "VIN");
				serializer.text(rh.getVIN());
				serializer.endTag(PCM_NAMESPACE, "VIN");

				serializer.startTag(PCM_NAMESPACE, "Caller");
				// Caller must be non-null; only IOException is translated below.
				serializer.text(rh.getCaller().value());
				serializer.endTag(PCM_NAMESPACE, "Caller");
				serializer.endTag(PCM_NAMESPACE, "VehicleServiceRequestHeader");
			}
			serializer.endTag(SMRT_NAMESPACE,
					"SmartphoneRemoteBatteryChargingStatusRequest");
			serializer.endDocument();

		} catch (IOException e) {
			// The method declares no checked exception, so I/O failures surface as the unchecked
			// RalroVexException.
			throw new RalroVexException(Type.IO_EXCEPTION,
					e.getMessage());
		}

		return writer.toString();
	}
	
	/**
	 * @param reqHeader
	 *            a BaseRequestHolder object
	 * @return the serialized XML data as a String object Method that serializes
	 *         in a XML format the BaseRequestHolder pointed by reqHeader.
	 */
	public String serialize(BaseRequestHolder reqHeader) {
		if (reqHeader == null)
			return null;
		KXmlSerializer serializer = new KXmlSerializer();
		StringWriter writer = new StringWriter();
		serializer.setOutput(writer);

		try {
			serializer.setPrefix("ns1", PCM_NAMESPACE);
			serializer.setPrefix("ns2", SMRT_NAMESPACE);

			serializer.startDocument("utf-8", true);

			// Same null rule and layout as the status request; only the root element differs.
			serializer.startTag(SMRT_NAMESPACE,
					"SmartphoneBatteryRemoteChargeActivationRequest");
			RequestHeader rh = reqHeader.getRequestHeader();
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
					"SmartphoneBatteryRemoteChargeActivationRequest");
			serializer.endDocument();

		} catch (IOException e) {
			throw new RalroVexException(Type.IO_EXCEPTION,
					e.getMessage());
		}

		return writer.toString();
	}
	
	/**
	 * @param reqHeaderHolder
	 *            a RequestHeaderHolder object
	 * @return the serialized XML data as a String object Method that serializes
	 *         in a XML format the RequestHeaderHolder pointed by reqHeaderHolder.
	 */
	public String serialize(RequestHeaderHolder reqHeaderHolder) {
		if (reqHeaderHolder == null)
			return null;
		KXmlSerializer serializer = new KXmlSerializer();
		StringWriter writer = new StringWriter();
		serializer.setOutput(writer);

		try {
			serializer.setPrefix("ns1", PCM_NAMESPACE);
			serializer.setPrefix("ns2", SMRT_NAMESPACE);

			serializer.startDocument("utf-8", true);

			// Same null rule and layout as the status request; only the root element differs.
			serializer.startTag(SMRT_NAMESPACE,
					"SmartphoneBatteryRemoteChargeDeactivationRequest");
			RequestHeader rh = reqHeaderHolder.getRequestHeader();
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
					"SmartphoneBatteryRemoteChargeDeactivationRequest");
			serializer.endDocument();

		} catch (IOException e) {
			throw new RalroVexException(Type.IO_EXCEPTION,
					e.getMessage());
		}

		return writer.toString();
	}

}
