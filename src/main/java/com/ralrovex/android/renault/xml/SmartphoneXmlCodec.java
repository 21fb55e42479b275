/*
 * Builds the XML request bodies for the smartphone user and vehicle association services and
 * parses their XML responses into model objects. Each serialize overload takes one request model,
 * opens a fresh kXML serializer over a StringWriter, binds the ns1 and ns2 prefixes, writes one
 * root element in NS1 with one to three text children, and returns the text, or null for a null
 * argument. Each deserialize method runs a fresh pull parser over the response string and creates
 * its result object when it meets the root element. It fills that object from child elements
 * matched by substring and stops at the root's end tag. No state is kept between calls, since the
 * instance holds only the two namespace constants, and failures from kXML, I/O or date parsing
 * surface as RalroVexException.
 */
package com.ralrovex.android.renault.xml;

import com.ralrovex.android.renault.exception.RalroVexException;
import com.ralrovex.android.renault.model.association.CurrentStatusType;
import com.ralrovex.android.renault.model.association.InprogressStatusType;
import com.ralrovex.android.renault.model.association.ContractAssociation;
import com.ralrovex.android.renault.model.association.LoginResponseHolder;
import com.ralrovex.android.renault.model.association.ServiceStatusHolder;
import com.ralrovex.android.renault.model.association.ServiceStatusList;
import com.ralrovex.android.renault.model.association.ServiceStatus;
import com.ralrovex.android.renault.model.association.UserAssociation;
import com.ralrovex.android.renault.model.association.UserIdHolder;
import com.ralrovex.android.renault.model.association.UserIdContainer;
import com.ralrovex.android.renault.model.association.UserIdWrapper;
import com.ralrovex.android.renault.model.association.UserIdRecord;
import com.ralrovex.android.renault.model.association.UserIdEntry;
import com.ralrovex.android.renault.model.association.VehicleIdentity;
import com.ralrovex.android.renault.model.association.VehicleInfo;
import com.ralrovex.android.renault.model.association.VehicleResponseList;
import com.ralrovex.android.renault.model.association.VinHolder;
import com.ralrovex.android.renault.model.association.VinWrapper;
import com.ralrovex.android.renault.model.association.VinRecord;
import com.ralrovex.android.renault.model.association.VinEntry;
import com.ralrovex.android.renault.model.common.DateTime;
import com.ralrovex.android.renault.model.login.LoginResponse;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.kxml2.io.KXmlParser;
import org.kxml2.io.KXmlSerializer;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * XML message helper. Converts XML to object model and serializes
 * object model to XML message.
 */
public class SmartphoneXmlCodec {

    /**
     * Namespace of every request root element, bound to the prefix ns1 in each serializer.
     */
    private static final String NS1 = "urn:com:renault:smartphone.userservices:v1";
    /**
     * Namespace of the VIN child element, bound to the prefix ns2; requests that carry only a
     * UserId still bind it.
     */
    private static final String NS2 = "urn:com:renault:gdc:type:portalcommon:v1";

    /**
     * Serializes {@link UserIdEntry} object.
     *
     * @param userIdEntry user id to serialize.
     * @return Serialized XML string.
     */
    public String serialize(final UserIdEntry userIdEntry) throws RalroVexException {
        // Stays null when the argument is null, so a null model yields a null string rather than
        // an exception, unlike the deserializers, which throw on null input.
        String xmlString = null;
        if (userIdEntry != null) {
            // A new serializer and writer per call keep the method free of shared state, so calls
            // on one instance never write into each other's output.
            final KXmlSerializer serializer = new KXmlSerializer();
            final StringWriter stringWriter = new StringWriter();
            serializer.setOutput(stringWriter);
            try {
                // Prefixes are bound before the root start tag so kXML declares them on the root
                // element and writes NS1 and NS2 elements with ns1 and ns2 instead of prefixes it
                // would pick itself.
                serializer.setPrefix("ns1", NS1);
                serializer.setPrefix("ns2", NS2);
                // Writes the XML declaration with encoding utf-8 and standalone set to yes; the
                // encoding is only a label here because the output is a Java String.
                serializer.startDocument("utf-8", true);

                serializer.startTag(NS1, "SmartphoneRemoveUserAssociationRequest");

                // A null namespace makes UserId an unqualified element with no prefix, while the
                // root sits in NS1.
                serializer.startTag(null, "UserId");
                serializer.text(userIdEntry.getUserId());
                serializer.endTag(null, "UserId");

                serializer.endTag(NS1, "SmartphoneRemoveUserAssociationRequest");
                // endDocument closes the document and flushes the serializer, so it must run
                // before the writer is read below.
                serializer.endDocument();
            } catch (final IOException e) {
                // Only the message text of the I/O failure is kept; the caught exception object
                // itself is not handed to RalroVexException.
                throw new RalroVexException(RalroVexException.Type.IO_EXCEPTION, e.getMessage());
            }
            // Reached only when every write succeeded, so a partly written document is never
            // returned.
            xmlString = stringWriter.toString();
        }

        return xmlString;
    }

    /**
     * Serializes {@link VinEntry} object.
     *
     * @param vinEntry vin entry object to serialize.
     * @return Serialized XML string
     */
    public String serialize(final VinEntry vinEntry) throws RalroVexException {
        String xmlString = null;
        if (vinEntry != null) {
            final KXmlSerializer serializer = new KXmlSerializer();
            final StringWriter stringWriter = new StringWriter();
            serializer.setOutput(stringWriter);
            try {
                serializer.setPrefix("ns1", NS1);
                serializer.setPrefix("ns2", NS2);
                serializer.startDocument("utf-8", true);

                // Same envelope as the user id requests; only the root name and the namespaced VIN
                // child differ.
                serializer.startTag(NS1, "SmartphoneRemoveVehicleAssociationRequest");

                // VIN is written in NS2, so it gets the ns2 prefix, unlike UserId, which has no
                // namespace.
                serializer.startTag(NS2, "VIN");
                serializer.text(vinEntry.getVIN());
                serializer.endTag(NS2, "VIN");

                serializer.endTag(NS1, "SmartphoneRemoveVehicleAssociationRequest");
                serializer.endDocument();
            } catch (final IOException e) {
                throw new RalroVexException(RalroVexException.Type.IO_EXCEPTION, e.getMessage());
            }
            xmlString = stringWriter.toString();
        }
        return xmlString;
    }

    /**
     * Serializes {@link UserIdWrapper} object.
     * @param userIdWrapper user id wrapper object to serialize.
     * @return Serialized XML string
     */
    public String serialize(final UserIdWrapper userIdWrapper) throws RalroVexException {
        String xmlString = null;
        if (userIdWrapper != null) {
            final KXmlSerializer serializer = new KXmlSerializer();
            final StringWriter stringWriter = new StringWriter();
            serializer.setOutput(stringWriter);
            try {
                serializer.setPrefix("ns1", NS1);
                serializer.setPrefix("ns2", NS2);
                serializer.startDocument("utf-8", true);

                serializer.startTag(NS1, "SmartphoneGetUserInformationRequest");

                // Same unqualified UserId child as the remove-association request; only the root
                // element name differs.
                serializer.startTag(null, "UserId");
                serializer.text(userIdWrapper.getUserId());
                serializer.endTag(null, "UserId");

                serializer.endTag(NS1, "SmartphoneGetUserInformationRequest");
                serializer.endDocument();
            } catch (final IOException e) {
                throw new RalroVexException(RalroVexException.Type.IO_EXCEPTION, e.getMessage());
            }
            xmlString = stringWriter.toString();
        }

        return xmlString;
    }

    /**
     * Serializes {@link VinHolder} object.
     *
     * @param vinHolder object to serialize.
     * @return Serialized XML string
     */
    public String serialize(final VinHolder vinHolder) throws RalroVexException {
        String xmlString = null;
        if (vinHolder != null) {
            final KXmlSerializer serializer = new KXmlSerializer();
            final StringWriter stringWriter = new StringWriter();
            serializer.setOutput(stringWriter);
            try {
                serializer.setPrefix("ns1", NS1);
                serializer.setPrefix("ns2", NS2);
                serializer.startDocument("utf-8", true);

                serializer.startTag(NS1, "SmartphoneGetEVServiceStatusRequestType ");

                // VIN in NS2 as in the other vehicle requests; on this model the text comes from
                // getVin rather than getVIN.
                serializer.startTag(NS2, "VIN");
                serializer.text(vinHolder.getVin());
                serializer.endTag(NS2, "VIN");

                serializer.endTag(NS1, "SmartphoneGetEVServiceStatusRequestType ");
                serializer.endDocument();
            } catch (final IOException e) {
                throw new RalroVexException(RalroVexException.Type.IO_EXCEPTION, e.getMessage());
            }
            xmlString = stringWriter.toString();
        }

        return xmlString;
    }

    /**
     * Serializes {@link VinRecord} object.
     *
     * @param vinRecord object to serialize.
     * @return Serialized XML string
     */
    public String serialize(final VinRecord vinRecord) throws RalroVexException {
        String xmlString = null;
        if (vinRecord != null) {
            final KXmlSerializer serializer = new KXmlSerializer();
            final StringWriter stringWriter = new StringWriter();
            serializer.setOutput(stringWriter);
            try {
                serializer.setPrefix("ns1", NS1);
                serializer.setPrefix("ns2", NS2);
                serializer.startDocument("utf-8", true);

                // Same layout as the plain vehicle removal request, differing only in the root
                // element name.
                serializer.startTag(NS1, "SmartphoneRemoveVehicleAssociationAndDeprovisioningRequest");

                serializer.startTag(NS2, "VIN");
                serializer.text(vinRecord.getVIN());
                serializer.endTag(NS2, "VIN");

                serializer.endTag(NS1, "SmartphoneRemoveVehicleAssociationAndDeprovisioningRequest");
                serializer.endDocument();
            } catch (final IOException e) {
                throw new RalroVexException(RalroVexException.Type.IO_EXCEPTION, e.getMessage());
            }
            xmlString = stringWriter.toString();
        }

        return xmlString;
    }

    /**
     * Serializes {@link UserIdHolder} object.
     *
     * @param userIdHolder user id holder to serialize.
     * @return Serialized XML string.
     */
    public String serialize(final UserIdHolder userIdHolder) throws RalroVexException {
        String xmlString = null;
        if (userIdHolder != null) {
            final KXmlSerializer serializer = new KXmlSerializer();
            final StringWriter stringWriter = new StringWriter();
            serializer.setOutput(stringWriter);
            try {
                serializer.setPrefix("ns1", NS1);
                serializer.setPrefix("ns2", NS2);
                serializer.startDocument("utf-8", true);

                serializer.startTag(NS1, "SmartphoneGetUserAssociationRequest");

                // The single child is the unqualified UserId, as in every request keyed by user.
                serializer.startTag(null, "UserId");
                serializer.text(userIdHolder.getUserId());
                serializer.endTag(null, "UserId");

                serializer.endTag(NS1, "SmartphoneGetUserAssociationRequest");
                serializer.endDocument();
            } catch (final IOException e) {
                throw new RalroVexException(RalroVexException.Type.IO_EXCEPTION, e.getMessage());
            }
            xmlString = stringWriter.toString();
        }
        return xmlString;
    }

    /**
     * Serializes {@link VinWrapper} object.
     *
     * @param vinWrapper object to serialize.
     * @return Serialized XML string
     */
    public String serialize(final VinWrapper vinWrapper) throws RalroVexException {
        String xmlString = null;
        if (vinWrapper != null) {
            final KXmlSerializer serializer = new KXmlSerializer();
            final StringWriter stringWriter = new StringWriter();
            serializer.setOutput(stringWriter);
            try {
                serializer.setPrefix("ns1", NS1);
                serializer.setPrefix("ns2", NS2);
                serializer.startDocument("utf-8", true);

                serializer.startTag(NS1, "SmartphoneGetVehicleAssociationRequest");

                // Lookup by vehicle: a single ns2 VIN child under the NS1 root.
                serializer.startTag(NS2, "VIN");
                serializer.text(vinWrapper.getVIN());
                serializer.endTag(NS2, "VIN");

                serializer.endTag(NS1, "SmartphoneGetVehicleAssociationRequest");
                serializer.endDocument();
            } catch (final IOException e) {
                throw new RalroVexException(RalroVexException.Type.IO_EXCEPTION, e.getMessage());
            }
            xmlString = stringWriter.toString();
        }

        return xmlString;
    }

    /**
     * Serializes {@link UserIdContainer} object.
     *
     * @param userIdContainer object to serialize.
     * @return Serialized XML string.
     */
    public String serialize(final UserIdContainer userIdContainer) throws RalroVexException {
        String xmlString = null;
        if (userIdContainer != null) {
            final KXmlSerializer serializer = new KXmlSerializer();
            final StringWriter stringWriter = new StringWriter();
            serializer.setOutput(stringWriter);
            try {
                serializer.setPrefix("ns1", NS1);
                serializer.setPrefix("ns2", NS2);
                serializer.startDocument("utf-8", true);

                serializer.startTag(NS1, "SmartphoneGetVehiclesRequest");

                // The vehicle list request is keyed by UserId alone.
                serializer.startTag(null, "UserId");
                serializer.text(userIdContainer.getUserId());
                serializer.endTag(null, "UserId");

                serializer.endTag(NS1, "SmartphoneGetVehiclesRequest");
                serializer.endDocument();
            } catch (final IOException e) {
                throw new RalroVexException(RalroVexException.Type.IO_EXCEPTION, e.getMessage());
            }
            xmlString = stringWriter.toString();
        }
        return xmlString;
    }

    /**
     * Serializes {@link VehicleIdentity} object.
     *
     * @param vehicleIdentity object to serialize.
     * @return Serialized XML string.
     */
    public String serialize(final VehicleIdentity vehicleIdentity) throws RalroVexException {
        String xmlString = null;
        if (vehicleIdentity != null) {
            final KXmlSerializer serializer = new KXmlSerializer();
            final StringWriter stringWriter = new StringWriter();
            serializer.setOutput(stringWriter);
            try {
                serializer.setPrefix("ns1", NS1);
                serializer.setPrefix("ns2", NS2);
                serializer.startDocument("utf-8", true);

                serializer.startTag(NS1, "SmartphoneAddVehicleAssociationRequest");

                // Children are written in the fixed order VIN, UserId, ContractID, and only VIN is
                // namespaced, so the body reads as an ns2-prefixed VIN followed by two plain
                // elements.
                serializer.startTag(NS2, "VIN");
                serializer.text(vehicleIdentity.getVIN());
                serializer.endTag(NS2, "VIN");

                serializer.startTag(null, "UserId");
                serializer.text(vehicleIdentity.getUserId());
                serializer.endTag(null, "UserId");

                // ContractID is spelled with a capital ID, the same spelling the response parsers
                // match.
                serializer.startTag(null, "ContractID");
                serializer.text(vehicleIdentity.getContractId());
                serializer.endTag(null, "ContractID");

                serializer.endTag(NS1, "SmartphoneAddVehicleAssociationRequest");
                serializer.endDocument();
            } catch (final IOException e) {
                throw new RalroVexException(RalroVexException.Type.IO_EXCEPTION, e.getMessage());
            }
            xmlString = stringWriter.toString();
        }
        return xmlString;
    }

    /**
     * Serializes {@link UserIdRecord} object.
     *
     * @param userIdRecord object to serialize.
     * @return Serialized XML string.
     */
    public String serialize(final UserIdRecord userIdRecord) throws RalroVexException {
        String xmlString = null;
        if (userIdRecord != null) {
            final KXmlSerializer serializer = new KXmlSerializer();
            final StringWriter stringWriter = new StringWriter();
            serializer.setOutput(stringWriter);
            try {
                serializer.setPrefix("ns1", NS1);
                serializer.setPrefix("ns2", NS2);
                serializer.startDocument("utf-8", true);

                serializer.startTag(NS1, "SmartphoneRemoveUserAssociationAndDeprovisioningRequest");

                // Same single UserId child as the other user requests; the root selects the
                // deprovisioning variant.
                serializer.startTag(null, "UserId");
                serializer.text(userIdRecord.getUserId());
                serializer.endTag(null, "UserId");

                serializer.endTag(NS1, "SmartphoneRemoveUserAssociationAndDeprovisioningRequest");
                serializer.endDocument();
            } catch (final IOException e) {
                throw new RalroVexException(RalroVexException.Type.IO_EXCEPTION, e.getMessage());
            }
            xmlString = stringWriter.toString();
        }
        return xmlString;
    }

    /**
     * Deserialize {@link ContractAssociation} object.
     *
     * @param getUserAssociationResponse object to deserialize.
     * @return {@link ContractAssociation} object.
     */
    public ContractAssociation deserializeGetUserAssociation(final String getUserAssociationResponse)
            throws RalroVexException {

        // A new parser per call. With kXML's defaults namespace processing is off, so getName
        // returns a prefixed name with its prefix still attached, which is why matching below uses
        // contains instead of equals.
        final XmlPullParser xmlPullParser = new KXmlParser();
        ContractAssociation contractAssociation = null;
        if (getUserAssociationResponse != null) {
            try {
                // The string is converted to bytes and the parser is told to decode them as utf-8.
                xmlPullParser.setInput(new ByteArrayInputStream(getUserAssociationResponse.getBytes()), "utf-8");

                // Cleared once the root element has been read; this is the only normal way out of
                // the loop.
                boolean isParsing = true;
                // nextTag skips whitespace and returns only START_TAG or END_TAG, throwing on
                // other content, so reaching the end of input without the root element raises
                // XmlPullParserException rather than ending the loop.
                while (isParsing && xmlPullParser.nextTag() != XmlPullParser.END_DOCUMENT) {
                    // Captured at the current event and reused after the inner loop, where it
                    // still names the root start tag.
                    final String tag = xmlPullParser.getName();
                    if (xmlPullParser.getEventType() == XmlPullParser.START_TAG
                            && tag.contains("SmartphoneGetUserAssociationResponse")) {
                        // Created only here, so a normal return carries this object; elements
                        // before the root are passed over.
                        contractAssociation = new ContractAssociation();
                        // Each matched child is consumed by nextText, which leaves the parser on
                        // that child's end tag, so the next nextTag lands on the following sibling
                        // or on the root's end tag, which ends the loop.
                        while (xmlPullParser.nextTag() == XmlPullParser.START_TAG) {
                            final String curTag = xmlPullParser.getName();
                            // Substring tests let a prefixed or unprefixed VIN match alike; the
                            // first test that matches wins.
                            if (curTag.contains("VIN")) {
                                contractAssociation.setVIN(xmlPullParser.nextText());
                            } else if (curTag.contains("AssociationTime")) {
                                // Time text is parsed by DateTime.fromXMLFormat; a ParseException
                                // from it becomes XML_PARSER_EXCEPTION below.
                                final String associationTime = xmlPullParser.nextText();
                                final DateTime dateTime = new DateTime();
                                dateTime.fromXMLFormat(associationTime);
                                contractAssociation.setAssociationTime(dateTime);
                            } else if (curTag.contains("UpdatedTime")) {
                                final String updatedTime = xmlPullParser.nextText();
                                final DateTime dateTime = new DateTime();
                                dateTime.fromXMLFormat(updatedTime);
                                contractAssociation.setUpdatedTime(dateTime);
                            } else if (curTag.contains("ContractID")) {
                                contractAssociation.setContractId(xmlPullParser.nextText());
                            }
                        }
                        // The loop above can only leave on an END_TAG, and tag still holds the
                        // root name, so this test holds whenever it is reached and parsing stops
                        // after the first root element.
                        if (xmlPullParser.getEventType() == XmlPullParser.END_TAG && tag.contains("SmartphoneGetUserAssociationResponse")) {
                            isParsing = false;
                        }
                    }

                }
            } catch (final XmlPullParserException e) {
                // Malformed XML, non-whitespace text where nextTag expects a tag, and an early end
                // of input all arrive here.
                throw new RalroVexException(RalroVexException.Type.XML_PARSER_EXCEPTION, e.getMessage());
            } catch (final IOException e) {
                throw new RalroVexException(RalroVexException.Type.IO_EXCEPTION, e.getMessage());
            } catch (final ParseException e) {
                throw new RalroVexException(RalroVexException.Type.XML_PARSER_EXCEPTION, e.getMessage());
            }
        } else {
            // Unlike the serializers, which return null for null input, every deserializer throws
            // for a null string.
            throw new RalroVexException(RalroVexException.Type.XML_PARSER_EXCEPTION, "empty XML data");
        }
        return contractAssociation;
    }

    /**
     * Deserialize {@link UserAssociation} object.
     *
     * @param getVehicleAssociationResponse object to deserialize.
     * @return {@link UserAssociation} object.
     */
    public UserAssociation deserializeGetVehicleAssociationResponse(final String getVehicleAssociationResponse)
            throws RalroVexException {

        final XmlPullParser xmlPullParser = new KXmlParser();
        UserAssociation userAssociation = null;
        if (getVehicleAssociationResponse != null) {
            try {
                xmlPullParser.setInput(new ByteArrayInputStream(getVehicleAssociationResponse.getBytes()), "utf-8");

                boolean isParsing = true;
                while (isParsing && xmlPullParser.nextTag() != XmlPullParser.END_DOCUMENT) {
                    final String tag = xmlPullParser.getName();
                    if (xmlPullParser.getEventType() == XmlPullParser.START_TAG
                            && tag.contains("SmartphoneGetVehicleAssociationResponse")) {
                        // Reads UserId and the two timestamps; children matching none of the tests
                        // are not stored in the result.
                        userAssociation = new UserAssociation();
                        while (xmlPullParser.nextTag() == XmlPullParser.START_TAG) {
                            final String curTag = xmlPullParser.getName();
                            if (curTag.contains("UserId")) {
                                userAssociation.setUserId(xmlPullParser.nextText());
                            } else if (curTag.contains("AssociationTime")) {
                                final String associationTime = xmlPullParser.nextText();
                                final DateTime dateTime = new DateTime();
                                dateTime.fromXMLFormat(associationTime);
                                userAssociation.setAssociationTime(dateTime);
                            } else if (curTag.contains("UpdatedTime")) {
                                final String updatedTime = xmlPullParser.nextText();
                                final DateTime dateTime = new DateTime();
                                dateTime.fromXMLFormat(updatedTime);
                                userAssociation.setUpdatedTime(dateTime);
                            }
                        }
                        // Always true when reached, for the same reason as in
                        // deserializeGetUserAssociation, so only the first root element is read.
                        if (xmlPullParser.getEventType() == XmlPullParser.END_TAG && tag.contains("SmartphoneGetVehicleAssociationResponse")) {
                            isParsing = false;
                        }
                    }
                }
            } catch (final XmlPullParserException e) {
                throw new RalroVexException(RalroVexException.Type.XML_PARSER_EXCEPTION, e.getMessage());
            } catch (final IOException e) {
                throw new RalroVexException(RalroVexException.Type.IO_EXCEPTION, e.getMessage());
            } catch (final ParseException e) {
                throw new RalroVexException(RalroVexException.Type.XML_PARSER_EXCEPTION, e.getMessage());
            }
        } else {
            throw new RalroVexException(RalroVexException.Type.XML_PARSER_EXCEPTION, "empty XML data");
        }
        return userAssociation;
    }

    /**
     * Deserialize {@link VehicleResponseList} object.
     *
     * @param getVehicleResponse object to deserialize.
     * @return {@link VehicleResponseList} object.
     */
    public VehicleResponseList deserializeGetVehicles(final String getVehicleResponse) throws RalroVexException {
        final XmlPullParser xmlPullParser = new KXmlParser();
        VehicleResponseList vehicleResponseList = null;
        if (getVehicleResponse != null) {
            try {
                xmlPullParser.setInput(new ByteArrayInputStream(getVehicleResponse.getBytes()), "utf-8");

                boolean isParsing = true;
                // Unlike the two single-record parsers, this loop keeps running across several
                // vehicle elements and stops only on the root's end tag.
                while (isParsing && xmlPullParser.nextTag() != XmlPullParser.END_DOCUMENT) {
                    final String tag = xmlPullParser.getName();
                    if (xmlPullParser.getEventType() == XmlPullParser.START_TAG) {
                        // SmartphoneGetVehiclesResponse does not contain
                        // SmartphoneGetVehicleResponse, because an s sits between Vehicle and
                        // Response, so the two tests never both match one name.
                        if (tag.contains("SmartphoneGetVehiclesResponse")) {
                            vehicleResponseList = new VehicleResponseList();
                        } else if (tag.contains("SmartphoneGetVehicleResponse")) {
                            final VehicleInfo vehicleInfo = new VehicleInfo();
                            // The entry is handed to the list before its fields are read; the
                            // fields are then set on that same object.
                            vehicleResponseList.getVehicleResponses().add(vehicleInfo);

                            // Reads the vehicle's children until its end tag; that end tag is
                            // consumed here, so the outer END_TAG branch sees only other closing
                            // tags.
                            while (xmlPullParser.nextTag() == XmlPullParser.START_TAG) {
                                final String curTag = xmlPullParser.getName();
                                // ContractID is tested before VIN; neither name contains the
                                // other, so the order does not change which branch wins.
                                if (curTag.contains("ContractID")) {
                                    vehicleInfo.setContractId(xmlPullParser.nextText());
                                } else if (curTag.contains("VIN")) {
                                    vehicleInfo.setVIN(xmlPullParser.nextText());
                                } else if (curTag.contains("FriendlyName")) {
                                    vehicleInfo.setFriendlyName(xmlPullParser.nextText());
                                }
                            }
                        }
                    } else if (xmlPullParser.getEventType() == XmlPullParser.END_TAG) {
                        // Only the root's end tag stops the loop; end tags of other elements fall
                        // through.
                        if (tag.contains("SmartphoneGetVehiclesResponse")) {
                            isParsing = false;
                        }
                    }
                }
            } catch (final XmlPullParserException e) {
                throw new RalroVexException(RalroVexException.Type.XML_PARSER_EXCEPTION, e.getMessage());
            } catch (final IOException e) {
                throw new RalroVexException(RalroVexException.Type.IO_EXCEPTION, e.getMessage());
            }
        } else {
            throw new RalroVexException(RalroVexException.Type.XML_PARSER_EXCEPTION, "empty XML data");
        }
        return vehicleResponseList;
    }

    /**
     * Deserialize {@link LoginResponseHolder} object.
     *
     * @param getUserResponse object to deserialize.
     * @return {@link LoginResponseHolder} object.
     */
    public LoginResponseHolder deserializeGetUserInformation(final String getUserResponse) throws RalroVexException {
        final XmlPullParser xmlPullParser = new KXmlParser();
        LoginResponseHolder holder = null;
        // Kept across loop iterations so the user info elements that follow attach to the most
        // recent SmartphoneLoginResponse.
        LoginResponse loginResponse = null;

        if (getUserResponse != null) {
            try {
                xmlPullParser.setInput(new ByteArrayInputStream(getUserResponse.getBytes()), "utf-8");

                boolean isParsing = true;
                while (isParsing && xmlPullParser.nextTag() != XmlPullParser.END_DOCUMENT) {
                    final String tag = xmlPullParser.getName();
                    if (xmlPullParser.getEventType() == XmlPullParser.START_TAG) {
                        if (tag.contains("SmartphoneGetUserInformationResponse")) {
                            // Root element; the holder must exist before the login response below,
                            // which is stored in it.
                            holder = new LoginResponseHolder();
                        } else if (tag.contains("SmartphoneLoginResponse")) {
                            loginResponse = new LoginResponse();
                            // A NullPointerException follows if this element comes before the root
                            // start tag, since holder is still null.
                            holder.setLoginResponse(loginResponse);
                        } else if (tag.contains("SmartphoneUserInfoType")) {
                            // Fully qualified because the login VehicleInfo shares its simple name
                            // with the imported association VehicleInfo.
                            final com.ralrovex.android.renault.model.login.VehicleInfo userInfo = new com.ralrovex.android.renault.model.login.VehicleInfo();
                            // A fresh list per user info element, so service ids never carry over
                            // between entries.
                            final ArrayList<String> serviceList = new ArrayList<String>();
                            // Reads children until the next end tag, which after consumed children
                            // is the user info element's own end tag.
                            while (xmlPullParser.nextTag() != XmlPullParser.END_TAG) {
                                final String curTag = xmlPullParser.getName();
                                if (curTag.contains("VIN")) {
                                    userInfo.setVIN(xmlPullParser.nextText());
                                } else if (curTag.contains("Nickname")) {
                                    userInfo.setNickname(xmlPullParser.nextText());
                                } else if (curTag.contains("UserPortalType")) {
                                    userInfo.setUserPortalType(xmlPullParser.nextText());
                                } else if (curTag.contains("IsContractIDInvalid")) {
                                    // Boolean.valueOf gives true only for true in any letter case;
                                    // for example TRUE gives true, while 1 or yes give false.
                                    userInfo.setIsContractIdInvalid(Boolean.valueOf(xmlPullParser.nextText()));
                                } else if (curTag.contains("ContractID")) {
                                    userInfo.setContractId(xmlPullParser.nextText());
                                } else if (curTag.contains("IsVehicleAssociated")) {
                                    userInfo.setIsVehicleAssociated(Boolean.valueOf(xmlPullParser.nextText()));
                                } else if (curTag.contains("ServiceId")) {
                                    // ServiceId may repeat, and each occurrence is appended in
                                    // document order; for example, three ServiceId children give a
                                    // three-element list.
                                    serviceList.add(xmlPullParser.nextText());
                                }
                            }
                            // Set even when no ServiceId appeared, so the setter then receives an
                            // empty list.
                            userInfo.setServiceIds(serviceList);
                            // The parser sits on the end tag that stopped the loop. The entry is
                            // added only when that tag is the user info element's own, and a
                            // preceding SmartphoneLoginResponse is needed for loginResponse to be
                            // set.
                            if (xmlPullParser.getName().contains("SmartphoneUserInfoType")) {
                                loginResponse.getUserInfo().add(userInfo);
                            }
                        }
                    } else if (xmlPullParser.getEventType() == XmlPullParser.END_TAG) {
                        // As in deserializeGetVehicles, only the root end tag ends parsing; the
                        // holder has no login response set if none appeared.
                        if (tag.contains("SmartphoneGetUserInformationResponse")) {
                            isParsing = false;
                        }
                    }
                }
            } catch (final XmlPullParserException e) {
                throw new RalroVexException(RalroVexException.Type.XML_PARSER_EXCEPTION, e.getMessage());
            } catch (final IOException e) {
                throw new RalroVexException(RalroVexException.Type.IO_EXCEPTION, e.getMessage());
            }
        } else {
            throw new RalroVexException(RalroVexException.Type.XML_PARSER_EXCEPTION, "empty XML data");
        }
        return holder;

    }

    /**
     * Deserialize {@link ServiceStatusHolder} object.
     *
     * @param getServiceStatusResponse object to deserialize.
     * @return {@link ServiceStatusHolder} object.
     */
    public ServiceStatusHolder deserializeGetEVServiceStatus(final String getServiceStatusResponse)
            throws RalroVexException {
        final XmlPullParser xmlPullParser = new KXmlParser();
        ServiceStatusHolder serviceStatusHolder = null;
        if (getServiceStatusResponse != null) {
            try {
                xmlPullParser.setInput(new ByteArrayInputStream(getServiceStatusResponse.getBytes()), "utf-8");

                boolean isParsing = true;
                while (isParsing && xmlPullParser.nextTag() != XmlPullParser.END_DOCUMENT) {
                    final String tag = xmlPullParser.getName();
                    if (xmlPullParser.getEventType() == XmlPullParser.START_TAG) {
                        // Tested first, so any tag whose name contains
                        // SmartphoneGetEVServiceStatus starts a new holder even if it would also
                        // match the next test.
                        if (tag.contains("SmartphoneGetEVServiceStatus")) {
                            serviceStatusHolder = new ServiceStatusHolder();
                        } else if (tag.contains("GetEVServiceStatusResponseType")) {
                            final ServiceStatusList serviceStatus = new ServiceStatusList();
                            serviceStatusHolder.setServiceStatus(serviceStatus);
                            // This local list receives its entries in the loop below, after it has
                            // been handed to the setter.
                            List<ServiceStatus> serviceStatusList = new ArrayList<ServiceStatus>();
                            serviceStatus.setServiceStatuses(serviceStatusList);

                            while (xmlPullParser.nextTag() != XmlPullParser.END_TAG) {
                                final String curTag = xmlPullParser.getName();
                                // isExecutable, with a lower-case i, is tested before
                                // ServiceStatus; a value other than true in any case reads as
                                // false.
                                if (curTag.contains("isExecutable")) {
                                    serviceStatus.setIsExecutable(Boolean.valueOf(xmlPullParser.nextText()));
                                } else if (curTag.contains("ServiceStatus")) {
                                    final ServiceStatus status = new ServiceStatus();
                                    serviceStatusList.add(status);
                                    // Ends on the status element's end tag, provided each of its
                                    // children was consumed by nextText; the outer loop then moves
                                    // to the next sibling.
                                    while (xmlPullParser.nextTag() != XmlPullParser.END_TAG) {
                                        final String statusTag = xmlPullParser.getName();
                                        // ServiceID here is spelled with a capital ID, unlike
                                        // ServiceId in the user information response.
                                        if (statusTag.contains("ServiceID")) {
                                            status.setServiceId(xmlPullParser.nextText());
                                        } else if (statusTag.contains("CurrentStatus")) {
                                            // Text is turned into a CurrentStatusType by its
                                            // fromValue method, and InprogressStatus likewise into
                                            // an InprogressStatusType.
                                            status.setCurrentStatus(CurrentStatusType.fromValue(xmlPullParser.nextText()));
                                        } else if (statusTag.contains("InprogressStatus")) {
                                            status.setInprogressStatus(InprogressStatusType.fromValue(xmlPullParser.nextText()));
                                        }
                                    }
                                }
                            }
                        }
                    } else if (xmlPullParser.getEventType() == XmlPullParser.END_TAG) {
                        // Stops on an end tag whose name contains the same root substring as the
                        // start test; the end tag of the response type element is consumed by the
                        // inner loop and never reaches this branch.
                        if (tag.contains("SmartphoneGetEVServiceStatus")) {
                            isParsing = false;
                        }
                    }
                }
            } catch (final XmlPullParserException e) {
                throw new RalroVexException(RalroVexException.Type.XML_PARSER_EXCEPTION, e.getMessage());
            } catch (final IOException e) {
                throw new RalroVexException(RalroVexException.Type.IO_EXCEPTION, e.getMessage());
            }
        } else {
            throw new RalroVexException(RalroVexException.Type.XML_PARSER_EXCEPTION, "empty XML data");
        }
        return serviceStatusHolder;
    }
}
