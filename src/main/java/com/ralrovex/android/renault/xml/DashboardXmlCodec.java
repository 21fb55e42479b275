/*
 * Builds the three dashboard request documents as XML strings and reads the dashboard response
 * documents back into model objects, using the kXML serializer and pull parser. Each serialize
 * overload writes one root element in the smartphoneEvDashboard namespace holding an optional
 * vehicle header in the portalcommon namespace; the status-check request nests a whole
 * current-data request inside its root. Both deserialize methods scan for their own root tag and
 * hand the parser to parseCurrentData, which reads forward to the closing
 * SmartphoneGetCurrentDataResponse tag and leaves the parser there so the caller can continue or
 * stop. No state is kept between calls, since each call builds its own serializer or parser.
 */
package com.ralrovex.android.renault.xml;

import com.ralrovex.android.renault.exception.RalroVexException;
import com.ralrovex.android.renault.exception.RalroVexException.Type;
import com.ralrovex.android.renault.model.common.DateTime;
import com.ralrovex.android.renault.model.common.PluginStateType;
import com.ralrovex.android.renault.model.common.RequestHeader;
import com.ralrovex.android.renault.model.dashboard.BatteryChargingSpotType;
import com.ralrovex.android.renault.model.dashboard.BatteryStatus;
import com.ralrovex.android.renault.model.dashboard.ChargeStateMonitor;
import com.ralrovex.android.renault.model.dashboard.ChargingError;
import com.ralrovex.android.renault.model.dashboard.ChargingSession;
import com.ralrovex.android.renault.model.dashboard.CurrentDataRequest;
import com.ralrovex.android.renault.model.dashboard.CurrentDataResponse;
import com.ralrovex.android.renault.model.dashboard.CurrentDataResult;
import com.ralrovex.android.renault.model.dashboard.GetCurrentDataRequestMessage;
import com.ralrovex.android.renault.model.dashboard.HeaderedRequest;
import com.ralrovex.android.renault.model.dashboard.HvacTimerInfo;
import com.ralrovex.android.renault.model.dashboard.NextChargeState;
import com.ralrovex.android.renault.model.dashboard.OffBoardSchedulerStatus;
import com.ralrovex.android.renault.model.dashboard.OperationResultType;
import com.ralrovex.android.renault.model.dashboard.RequestResult;
import com.ralrovex.android.renault.model.dashboard.SchedulerStatus;
import com.ralrovex.android.renault.model.dashboard.StateOfCharge;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.ParseException;

import lombok.SneakyThrows;

import org.kxml2.io.KXmlParser;
import org.kxml2.io.KXmlSerializer;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * XML file de/serializer for the <b>Dashboard</b> commands.
 * 
 */
public class DashboardXmlCodec
{
    // ================================================================================
    // Serialization.
    // ================================================================================

    /**
     * Convert a {@link CurrentDataRequest} to an XML string.
     * 
     * @param request
     *            {@link CurrentDataRequest}
     * @return An XML string (header & body).
     */
    @SneakyThrows
    public String serialize(CurrentDataRequest request)
    {
        // Stays null when request is null, so a null request yields a null string instead of an
        // exception.
        String xml = null;

        if (request != null)
        {
            // A fresh serializer and writer are made on each call, so nothing written by one call
            // carries into the next.
            KXmlSerializer serializer = new KXmlSerializer();
            StringWriter writer = new StringWriter();
            serializer.setOutput(writer);

            try
            {
                // Prefixes are bound before the first start tag so that the root element carries
                // both namespace declarations and the tags below are written as ns1:Name or
                // ns2:Name.
                serializer.setPrefix("ns1", "urn:com:renault:gdc:type:smartphoneEvDashboard:v1");
                serializer.setPrefix("ns2", "urn:com:renault:gdc:type:portalcommon:v1");

                // Writes the XML declaration with encoding utf-8 and standalone set to yes.
                serializer.startDocument("utf-8", true);

                serializer.startTag("urn:com:renault:gdc:type:smartphoneEvDashboard:v1",
                        "SmartphoneGetNewCurrentDataRequest");

                // Without a header the root element is written empty; with a header, getCaller()
                // must be non-null, because value() is called on it to produce the Caller text.
                RequestHeader requestHeader = request.getRequestHeader();
                if (requestHeader != null)
                {
                    // For a header holding a VIN and a caller, the body reads
                    // ns2:VehicleServiceRequestHeader containing ns2:VIN and then ns2:Caller, in
                    // that order.
                    serializer.startTag("urn:com:renault:gdc:type:portalcommon:v1",
                            "VehicleServiceRequestHeader");

                    serializer.startTag("urn:com:renault:gdc:type:portalcommon:v1", "VIN");
                    // The VIN text is written as given; the serializer escapes markup characters
                    // such as < and & in text content.
                    serializer.text(requestHeader.getVIN());
                    serializer.endTag("urn:com:renault:gdc:type:portalcommon:v1", "VIN");

                    serializer.startTag("urn:com:renault:gdc:type:portalcommon:v1", "Caller");
                    serializer.text(requestHeader.getCaller().value());
                    serializer.endTag("urn:com:renault:gdc:type:portalcommon:v1", "Caller");

                    serializer.endTag("urn:com:renault:gdc:type:portalcommon:v1",
                            "VehicleServiceRequestHeader");
                }

                serializer.endTag("urn:com:renault:gdc:type:smartphoneEvDashboard:v1",
                        "SmartphoneGetNewCurrentDataRequest");

                // endDocument closes any tag still open and flushes pending output into the
                // writer, so it must run before the writer is read.
                serializer.endDocument();

                // Closing a StringWriter has no effect on its buffer, so toString still returns
                // the whole document.
                writer.close();

                xml = writer.toString();
            }
            catch (IOException e)
            {
                // Only the message of the IOException is carried into the RalroVexException;
                // Lombok's @SneakyThrows lets that exception leave the method without a throws
                // clause.
                throw new RalroVexException(Type.IO_EXCEPTION, e.getMessage());
            }
        }

        return xml;
    }

    /**
     * Convert a {@link HeaderedRequest} to an XML string.
     * 
     * @param request
     *            {@link HeaderedRequest}
     * @return An XML string (header & body).
     */
    @SneakyThrows
    public String serialize(HeaderedRequest request)
    {
        // Same layout, header handling and null handling as the CurrentDataRequest overload; only
        // the root element name differs.
        String xml = null;

        if (request != null)
        {
            KXmlSerializer serializer = new KXmlSerializer();
            StringWriter writer = new StringWriter();
            serializer.setOutput(writer);

            try
            {
                serializer.setPrefix("ns1", "urn:com:renault:gdc:type:smartphoneEvDashboard:v1");
                serializer.setPrefix("ns2", "urn:com:renault:gdc:type:portalcommon:v1");

                serializer.startDocument("utf-8", true);

                // SmartphoneUpdateDataRequest takes the place of
                // SmartphoneGetNewCurrentDataRequest as root; the header inside it is written
                // identically.
                serializer.startTag("urn:com:renault:gdc:type:smartphoneEvDashboard:v1",
                        "SmartphoneUpdateDataRequest");

                RequestHeader requestHeader = request.getRequestHeader();
                if (requestHeader != null)
                {
                    serializer.startTag("urn:com:renault:gdc:type:portalcommon:v1",
                            "VehicleServiceRequestHeader");

                    serializer.startTag("urn:com:renault:gdc:type:portalcommon:v1", "VIN");
                    serializer.text(requestHeader.getVIN());
                    serializer.endTag("urn:com:renault:gdc:type:portalcommon:v1", "VIN");

                    serializer.startTag("urn:com:renault:gdc:type:portalcommon:v1", "Caller");
                    serializer.text(requestHeader.getCaller().value());
                    serializer.endTag("urn:com:renault:gdc:type:portalcommon:v1", "Caller");

                    serializer.endTag("urn:com:renault:gdc:type:portalcommon:v1",
                            "VehicleServiceRequestHeader");
                }

                serializer.endTag("urn:com:renault:gdc:type:smartphoneEvDashboard:v1",
                        "SmartphoneUpdateDataRequest");

                serializer.endDocument();

                writer.close();

                xml = writer.toString();
            }
            catch (IOException e)
            {
                throw new RalroVexException(Type.IO_EXCEPTION, e.getMessage());
            }
        }

        return xml;
    }

    /**
     * Convert a {@link GetCurrentDataRequestMessage} to an XML string.
     * 
     * @param request
     *            {@link GetCurrentDataRequestMessage}
     * @return An XML string (header & body).
     */
    @SneakyThrows
    public String serialize(GetCurrentDataRequestMessage request)
    {
        // A null message gives a null string here as well.
        String xml = null;

        if (request != null)
        {
            KXmlSerializer serializer = new KXmlSerializer();
            StringWriter writer = new StringWriter();
            serializer.setOutput(writer);

            try
            {
                serializer.setPrefix("ns1", "urn:com:renault:gdc:type:smartphoneEvDashboard:v1");
                serializer.setPrefix("ns2", "urn:com:renault:gdc:type:portalcommon:v1");

                serializer.startDocument("utf-8", true);

                serializer.startTag("urn:com:renault:gdc:type:smartphoneEvDashboard:v1",
                        "SmartphoneEvDashboardStatusCheckRequest");

                // The status-check root wraps a complete SmartphoneGetNewCurrentDataRequest
                // element, the same body the CurrentDataRequest overload writes as its own root;
                // when the inner request is null, the root is written with no children.
                CurrentDataRequest dataRequest = request.getGetCurrentDataRequest();
                if (dataRequest != null)
                {
                    serializer.startTag("urn:com:renault:gdc:type:smartphoneEvDashboard:v1",
                            "SmartphoneGetNewCurrentDataRequest");

                    // The header is optional at this nesting level too, with the same rule that
                    // the caller must be set whenever a header is present.
                    RequestHeader requestHeader = dataRequest.getRequestHeader();
                    if (requestHeader != null)
                    {
                        serializer.startTag("urn:com:renault:gdc:type:portalcommon:v1",
                                "VehicleServiceRequestHeader");

                        serializer.startTag("urn:com:renault:gdc:type:portalcommon:v1", "VIN");
                        serializer.text(requestHeader.getVIN());
                        serializer.endTag("urn:com:renault:gdc:type:portalcommon:v1", "VIN");

                        serializer.startTag("urn:com:renault:gdc:type:portalcommon:v1", "Caller");
                        serializer.text(requestHeader.getCaller().value());
                        serializer.endTag("urn:com:renault:gdc:type:portalcommon:v1", "Caller");

                        serializer.endTag("urn:com:renault:gdc:type:portalcommon:v1",
                                "VehicleServiceRequestHeader");
                    }

                    serializer.endTag("urn:com:renault:gdc:type:smartphoneEvDashboard:v1",
                            "SmartphoneGetNewCurrentDataRequest");
                }

                // Tags close in the reverse order of opening: first the inner request, then the
                // status-check root.
                serializer.endTag("urn:com:renault:gdc:type:smartphoneEvDashboard:v1",
                        "SmartphoneEvDashboardStatusCheckRequest");

                serializer.endDocument();

                writer.close();

                xml = writer.toString();
            }
            catch (IOException e)
            {
                throw new RalroVexException(Type.IO_EXCEPTION, e.getMessage());
            }
        }

        return xml;
    }

    // ================================================================================
    // Deserialization.
    // ================================================================================

    /**
     * Convert an XML string into a {@link CurrentDataResponse}.
     * 
     * @param data
     *            XML string (body).
     * @return {@link CurrentDataResponse}
     */
    @SneakyThrows
    public CurrentDataResponse deserialize(final String data)
    {
        CurrentDataResponse response = null;

        // A null string is rejected with XML_PARSER_EXCEPTION before any parsing starts.
        KXmlParser parser = new KXmlParser();

        if(data == null)
        {
            throw new RalroVexException(Type.XML_PARSER_EXCEPTION, "empty XML data");
        }        
        
        try
        {
            // The string's bytes are handed to the parser declared as utf-8. Namespace processing
            // is off by default in XmlPull parsers, so getName() returns the qualified name with
            // its prefix, which is why the tests below use contains instead of equals.
            parser.setInput(new ByteArrayInputStream(data.getBytes()), "utf-8");
            boolean endDocument = false;

            // nextTag skips whitespace-only text and returns only start or end tags; any other
            // content met on the way, such as non-whitespace text, raises XmlPullParserException.
            while (!endDocument && parser.nextTag() != XmlPullParser.END_DOCUMENT)
            {
                String name = parser.getName();

                // Tags before the response tag are stepped over; a start tag such as
                // ns1:SmartphoneGetCurrentDataResponse matches, and parseCurrentData then consumes
                // everything up to its end tag.
                if (parser.getEventType() == XmlPullParser.START_TAG
                        && name.contains("SmartphoneGetCurrentDataResponse"))
                {
                    response = parseCurrentData(parser);
                    // Stops at the first response element, so anything after its end tag is never
                    // read.
                    endDocument = true;
                }
            }
        }
        catch (XmlPullParserException e)
        {
            // Parser and I/O failures become RalroVexException types carrying only the original
            // message.
            throw new RalroVexException(Type.XML_PARSER_EXCEPTION, e.getMessage());
        }
        catch (IOException e)
        {
            throw new RalroVexException(Type.IO_EXCEPTION, e.getMessage());
        }

        return response;
    }

    /**
     * Convert an XML string into a {@link CurrentDataResult}.
     * 
     * @param data
     *            XML string (body).
     * @return {@link CurrentDataResult}
     */
    @SneakyThrows
    public CurrentDataResult deserializeUpdateStatus(final String data)
    {
        // Stays null until the outer status-check tag has been seen.
        CurrentDataResult result = null;

        KXmlParser parser = new KXmlParser();
        
        if(data == null)
        {
            throw new RalroVexException(Type.XML_PARSER_EXCEPTION, "empty XML data");
        }
        
        try
        {
            parser.setInput(new ByteArrayInputStream(data.getBytes()), "utf-8");
            boolean endDocument = false;

            while (!endDocument && parser.nextTag() != XmlPullParser.END_DOCUMENT)
            {
                String name = parser.getName();

                // Only start tags are matched here: the end tag of IsLatest is consumed by
                // nextText, and the inner response's end tag by parseCurrentData.
                if (parser.getEventType() == XmlPullParser.START_TAG)
                {
                    if (name.contains("SmartphoneEvDashboardStatusCheckResponse"))
                    {
                        // The outer tag must come before IsLatest and the data element, because
                        // those branches write into the object created here.
                        result = new CurrentDataResult();
                    }
                    else if (name.contains("IsLatest"))
                    {
                        // Boolean.parseBoolean gives true only for the text true in any letter
                        // case; any other text, including an empty element, gives false.
                        result.setIsLatest(Boolean.parseBoolean(parser.nextText()));
                    }
                    else if (name.contains("SmartphoneGetCurrentDataResponse"))
                    {
                        // parseCurrentData returns with the parser on the closing
                        // SmartphoneGetCurrentDataResponse tag, so this loop resumes with whatever
                        // follows it.
                        result.setGetCurrentDataResponse(parseCurrentData(parser));
                    }
                }
                else if (parser.getEventType() == XmlPullParser.END_TAG
                        && name.contains("SmartphoneEvDashboardStatusCheckResponse"))
                {
                    // Reading stops at the outer element's end tag; the rest of the document is
                    // left unread.
                    endDocument = true;
                }
            }
        }
        catch (XmlPullParserException e)
        {
            throw new RalroVexException(Type.XML_PARSER_EXCEPTION, e.getMessage());
        }
        catch (IOException e)
        {
            throw new RalroVexException(Type.IO_EXCEPTION, e.getMessage());
        }

        return result;
    }

    /**
     * Read a {@link CurrentDataResponse} from the parser, up to the closing
     * <b>SmartphoneGetCurrentDataResponse</b> tag.
     * 
     */
    private CurrentDataResponse parseCurrentData(KXmlParser parser) throws RalroVexException
    {
        // Declared outside the loop, so a second LastChargeInfo element writes into the same
        // session instead of replacing it.
        ChargingSession chargeSession = null;
        // Created up front, so the result is a non-null object even when the response has no
        // children; fields whose elements are absent stay unset.
        CurrentDataResponse currentData = new CurrentDataResponse();

        try
        {
            boolean endCurrentData = false;

            // The outer loop sees only direct children of the response and its end tag: leaf
            // children are consumed up to their end tag by nextText, and container children by
            // inner loops that exit on the container's end tag.
            while (!endCurrentData && parser.nextTag() != XmlPullParser.END_DOCUMENT)
            {
                // Strips any namespace prefix: for ns1:ServerTime, indexOf(':') is 3 and
                // substring(4) gives ServerTime; for an unprefixed name, indexOf returns -1 and
                // substring(0) keeps it whole.
                String name = parser.getName().substring(parser.getName().indexOf(':') + 1);
                StateOfCharge charge;
                ChargingError error;
                DateTime date;

                if (parser.getEventType() == XmlPullParser.START_TAG)
                {
                    // Substring tests make their order matter when one name contains another. The
                    // equalsIgnoreCase branches further down match the name with its prefix cut off.
                    if (name.contains("StateOfCharge"))
                    {
                        charge = new StateOfCharge();
                        currentData.setStateOfCharge(charge);

                        // Reads children until nextTag returns the StateOfCharge end tag. Each
                        // child must be taken by a branch, because the loop advances only with
                        // nextTag and relies on nextText or an inner loop having left the parser
                        // on that child's end tag.
                        while (parser.nextTag() == XmlPullParser.START_TAG)
                        {
                            // Child names keep their prefix here, so matching is by substring on
                            // the qualified name.
                            name = parser.getName();

                            if (name.contains("OperationResultType"))
                            {
                                String type = parser.nextText();
                                charge.setOperationResultType(OperationResultType.fromValue(type));
                            }
                            else if (name.contains("OperationDateAndTime"))
                            {
                                String value = parser.nextText();
                                date = new DateTime();
                                // Date text is parsed by fromXMLFormat; a ParseException from it
                                // is reported below as XML_PARSER_EXCEPTION.
                                date.fromXMLFormat(value);
                                charge.setOperationDateAndTime(date);
                            }
                            else if (name.contains("BatteryStatus"))
                            {
                                BatteryStatus status = new BatteryStatus();
                                charge.setBatteryStatus(status);

                                // Nested loop over the BatteryStatus children; it exits on the
                                // BatteryStatus end tag and hands control back to the
                                // StateOfCharge loop.
                                while (parser.nextTag() == XmlPullParser.START_TAG)
                                {
                                    String batteryName = parser.getName();

                                    if (batteryName.contains("BatteryCapacityPercent"))
                                    {
                                        // Integer.valueOf throws NumberFormatException on text
                                        // such as 80.5 or an empty element; that exception is not
                                        // among those caught here and reaches the caller
                                        // unchanged.
                                        Integer value = Integer.valueOf(parser.nextText());
                                        status.setBatteryCapacityPercent(value);
                                    }
                                    else if (batteryName.contains("BatteryRemainingPercent"))
                                    {
                                        Integer value = Integer.valueOf(parser.nextText());
                                        status.setBatteryRemainingPercent(value);
                                    }
                                    else if (batteryName.contains("CruisingRange"))
                                    {
                                        String value = parser.nextText();
                                        // BigDecimal keeps the decimal text exactly, so 123.5
                                        // stays 123.5 with scale 1.
                                        BigDecimal decimal = new BigDecimal(value);
                                        status.setCruisingRange(decimal);
                                    }
                                }
                            }
                            else if (name.contains("LowChargeAlert"))
                            {
                                String value = parser.nextText();
                                // Only the text true, in any letter case, sets the alert; any
                                // other value, including empty, clears it.
                                if (value.equalsIgnoreCase("true"))
                                {
                                    charge.setLowChargeAlert(true);
                                }
                                else
                                {
                                    charge.setLowChargeAlert(false);
                                }
                            }
                            else if (name.contains("PluginState"))
                            {
                                String value = parser.nextText();
                                charge.setPluginState(PluginStateType.fromValue(value));
                            }
                            else if (name.contains("ChargeCompleteTime"))
                            {
                                String value = parser.nextText();
                                date = new DateTime();
                                date.fromXMLFormat(value);
                                charge.setChargeCompleteTime(date);
                            }
                            else if (name.contains("BatteryChargingSpot"))
                            {
                                charge.setBatteryChargingSpot(BatteryChargingSpotType
                                        .fromValue(parser.nextText()));
                            }
                        }
                    }
                    else if (name.contains("LastChargeInfo"))
                    {
                        // Children are read until the LastChargeInfo end tag.
                        while (parser.nextTag() == XmlPullParser.START_TAG)
                        {
                            // The session is made on the first child, so an empty LastChargeInfo
                            // element leaves the last-charge info unset.
                            if (chargeSession == null)
                            {
                                chargeSession = new ChargingSession();
                                currentData.setLastChargeInfoType(chargeSession);
                            }

                            name = parser.getName();

                            // contains matches on the prefixed child name, such as ns1:StartTime.
                            if (name.contains("StartTime"))
                            {
                                String value = parser.nextText();
                                date = new DateTime();
                                date.fromXMLFormat(value);
                                chargeSession.setStartTime(date);
                            }
                            else if (name.contains("EndTime"))
                            {
                                String value = parser.nextText();
                                date = new DateTime();
                                date.fromXMLFormat(value);
                                chargeSession.setEndTime(date);
                            }
                            else if (name.contains("BatteryRemainingPercent"))
                            {
                                Integer value = Integer.valueOf(parser.nextText());
                                chargeSession.setBatteryRemainingPercent(value);
                            }
                            else if (name.contains("ChargingError"))
                            {
                                error = new ChargingError();
                                chargeSession.setChargingError(error);

                                // Reads the ChargingError children until its end tag.
                                while (parser.nextTag() == XmlPullParser.START_TAG)
                                {
                                    String errorName = parser.getName();
                                    if (errorName.contains("TextID"))
                                    {
                                        String value = parser.nextText();
                                        // BigInteger accepts an integer of any length; non-numeric
                                        // text throws NumberFormatException, which is not caught
                                        // here.
                                        error.setTextID(new BigInteger(value));
                                    }
                                    else if (errorName.contains("Argument"))
                                    {
                                        String value = parser.nextText();
                                        // Each Argument element appends to the error's list, so
                                        // repeated arguments keep their document order.
                                        error.getArgument().add(value);
                                    }
                                }
                            }
                        } // LastChargeInfo
                    }
                    else if (name.contains("ManualUpdateOkayTime"))
                    {
                        // These three timestamps are direct children of the response and are
                        // parsed the same way as the dates inside StateOfCharge.
                        String value = parser.nextText();
                        date = new DateTime();
                        date.fromXMLFormat(value);
                        currentData.setManualUpdateOkayTime(date);
                    }
                    else if (name.contains("NextSocUpdateTime"))
                    {
                        String value = parser.nextText();
                        date = new DateTime();
                        date.fromXMLFormat(value);
                        currentData.setNextSocUpdateTime(date);
                    }
                    else if (name.contains("ServerTime"))
                    {
                        String value = parser.nextText();
                        date = new DateTime();
                        date.fromXMLFormat(value);
                        currentData.setServerTime(date);
                    }
                    else if (name.equalsIgnoreCase("StateOfNextCharge"))
                    {
                        // From this branch on, names are compared whole with equalsIgnoreCase, so
                        // a name must equal the expected one once its prefix is cut, in any letter
                        // case.
                        NextChargeState state = new NextChargeState();
                        currentData.setStateOfNextChargeType(state);

                        while (parser.nextTag() == XmlPullParser.START_TAG)
                        {
                            // Child names are prefix-stripped again before the exact comparisons
                            // below.
                            name = parser.getName().substring(parser.getName().indexOf(':') + 1);

                            if (name.equalsIgnoreCase("SchedulerStatus"))
                            {
                                // ACTIVATED gives 0 and DEACTIVATED gives 1, in any letter case;
                                // other text leaves setStatus uncalled, though the object is still
                                // stored.
                                String str = parser.nextText();
                                SchedulerStatus sched = new SchedulerStatus();

                                if (str.equalsIgnoreCase("ACTIVATED"))
                                {
                                    sched.setStatus(0);
                                }
                                else if (str.equalsIgnoreCase("DEACTIVATED"))
                                {
                                    sched.setStatus(1);
                                }

                                // The state contains a slightly different
                                // representation of the conversion result.
                                // It will not be possible to return the value
                                // to its original XML format.

                                state.setSchedulerStatus(sched);
                            }
                            else if (name.equalsIgnoreCase("OffBoardSchedulerStatus"))
                            {
                                // DRAFT gives 0, APPLIED 1, ACKNOWLEDGED 2 and ERROR 3; unmatched
                                // text leaves the status unset while the object is still stored.
                                String str = parser.nextText();
                                OffBoardSchedulerStatus sched = new OffBoardSchedulerStatus();

                                if (str.equalsIgnoreCase("DRAFT"))
                                {
                                    sched.setStatus(0);
                                }
                                else if (str.equalsIgnoreCase("APPLIED"))
                                {
                                    sched.setStatus(1);
                                }
                                else if (str.equalsIgnoreCase("ACKNOWLEDGED"))
                                {
                                    sched.setStatus(2);
                                }
                                else if (str.equalsIgnoreCase("ERROR"))
                                {
                                    sched.setStatus(3);
                                }

                                // The state contains a slightly different
                                // representation of the conversion result.
                                // It will not be possible to return the value
                                // to its original XML format.

                                state.setOffBoardSchedulerStatus(sched);
                            }
                            else if (name.equalsIgnoreCase("NextScheduledChargeTime"))
                            {
                                String value = parser.nextText();
                                date = new DateTime();
                                date.fromXMLFormat(value);
                                state.setNextScheduledChargeTime(date);
                            }
                        } // StateOfNextCharge
                    }
                    else if (name.equalsIgnoreCase("ClimateControl"))
                    {
                        // Reads LastStartDate and TimerSet, both parsed as dates.
                        HvacTimerInfo timer = new HvacTimerInfo();
                        currentData.setClimateControlType(timer);

                        while (parser.nextTag() == XmlPullParser.START_TAG)
                        {
                            name = parser.getName().substring(parser.getName().indexOf(':') + 1);

                            if (name.equalsIgnoreCase("LastStartDate"))
                            {
                                String value = parser.nextText();
                                date = new DateTime();
                                date.fromXMLFormat(value);
                                timer.setLastStartDate(date);
                            }
                            else if (name.equalsIgnoreCase("TimerSet"))
                            {
                                String value = parser.nextText();
                                date = new DateTime();
                                date.fromXMLFormat(value);
                                timer.setTimerSet(date);
                            }
                        } // ClimateControl
                    }
                    else if (name.equalsIgnoreCase("LastChargeStateMonitor"))
                    {
                        ChargeStateMonitor monitor = new ChargeStateMonitor();
                        currentData.setLastChargeStateMonitor(monitor);

                        // Reads RequestDate and RequestResult until the monitor's end tag.
                        while (parser.nextTag() == XmlPullParser.START_TAG)
                        {
                            name = parser.getName().substring(parser.getName().indexOf(':') + 1);

                            if (name.equalsIgnoreCase("RequestDate"))
                            {
                                String value = parser.nextText();
                                date = new DateTime();
                                date.fromXMLFormat(value);
                                monitor.setRequestDate(date);
                            }
                            else if (name.equalsIgnoreCase("RequestResult"))
                            {
                                // The numbers do not follow branch order: SUCCESS gives 0, FAIL 1,
                                // ELECTRIC_WAVE_ABNORMAL 2 and INTERNAL_ERROR 3, so the text
                                // internal_error yields 3.
                                String str = parser.nextText();
                                RequestResult res = new RequestResult();

                                if (str.equalsIgnoreCase("SUCCESS"))
                                {
                                    res.setResult(0);
                                }
                                else if (str.equalsIgnoreCase("FAIL"))
                                {
                                    res.setResult(1);
                                }
                                else if (str.equalsIgnoreCase("INTERNAL_ERROR"))
                                {
                                    res.setResult(3);
                                }
                                else if (str.equalsIgnoreCase("ELECTRIC_WAVE_ABNORMAL"))
                                {
                                    res.setResult(2);
                                }

                                // The state contains a slightly different
                                // representation of the conversion result.
                                // It will not be possible to return the value
                                // to its original XML format.

                                monitor.setRequestResult(res);
                            }
                        }
                    } // LastChargeStateMonitor
                }
                else if (parser.getEventType() == XmlPullParser.END_TAG
                        && name.contains("SmartphoneGetCurrentDataResponse"))
                {
                    // The name here is prefix-stripped, so ns1:SmartphoneGetCurrentDataResponse
                    // matches; the method returns with the parser on this end tag, which both
                    // callers rely on.
                    endCurrentData = true;
                }
            }
        }
        catch (XmlPullParserException e)
        {
            throw new RalroVexException(Type.XML_PARSER_EXCEPTION, e.getMessage());
        }
        catch (IOException e)
        {
            throw new RalroVexException(Type.IO_EXCEPTION, e.getMessage());
        }
        catch (ParseException e)
        {
            // A ParseException from date parsing is reported as an XML parser error, not as a
            // separate type.
            throw new RalroVexException(Type.XML_PARSER_EXCEPTION, e.getMessage());
        }

        return currentData;
    }
}
