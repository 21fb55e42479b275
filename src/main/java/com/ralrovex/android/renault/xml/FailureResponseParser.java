/*
 * Reads a failure message from an XML string into a ServiceError that holds the numeric error code
 * and the message text, using a kXML pull parser over the string's bytes.
 */
package com.ralrovex.android.renault.xml;

import com.ralrovex.android.renault.exception.RalroVexException;
import com.ralrovex.android.renault.exception.RalroVexException.Type;
import com.ralrovex.android.renault.model.common.ServiceError;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import lombok.SneakyThrows;

import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser for the <b>FailureResponse</b> message.
 * 
 */
public class FailureResponseParser
{
    // ================================================================================
    // Deserialization.
    // ================================================================================

    /**
     * Convert an XML string into a {@link ServiceError}.
     * 
     * @param data
     *            XML string (body).
     * @return {@link ServiceError}
     */
    @SneakyThrows
    public ServiceError deserialize(final String data)
    {
        ServiceError error = null;

        KXmlParser parser = new KXmlParser();
        
        if(data == null)
        {
            // A null string is rejected with XML_PARSER_EXCEPTION; Lombok's @SneakyThrows lets it
            // leave without a throws clause.
            throw new RalroVexException(Type.XML_PARSER_EXCEPTION, "empty XML data");
        }
        
        try
        {
            parser.setInput(new ByteArrayInputStream(data.getBytes()), "utf-8");
            boolean endDocument = false;

            while (!endDocument && parser.nextTag() != XmlPullParser.END_DOCUMENT)
            {
                String name = parser.getName();

                if (parser.getEventType() == XmlPullParser.START_TAG)
                {
                    if (name.contains("FailureResponse"))
                    {
                        // The FailureResponse tag must come before ErrorCode and ErrorMessage,
                        // since those branches write into this object.
                        error = new ServiceError();
                    }
                    else if (name.contains("ErrorCode"))
                    {
                        // Integer.valueOf throws NumberFormatException on non-integer text, and it
                        // is not caught here.
                        error.setErrorCode(Integer.valueOf(parser.nextText()));
                    }
                    else if (name.contains("ErrorMessage"))
                    {
                        error.setErrorMessage(parser.nextText());
                    }
                }
                else if (parser.getEventType() == XmlPullParser.END_TAG)
                {
                    // The loop stops at the first end tag it meets itself; the end tags of
                    // ErrorCode and ErrorMessage are consumed by nextText, so for a flat
                    // FailureResponse this is its own end tag.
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

        return error;
    }    
}
