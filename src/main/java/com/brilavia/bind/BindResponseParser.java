/*
 * Turns a bind reply XML string into a BindResponse by walking pull-parser events and copying the
 * text of responseCode and responseMsg into key and value. Any failure while parsing becomes a
 * BrokerException with one fixed message, and the string reader is closed in a finally block once
 * it has been created.
 */
package com.brilavia.bind;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import com.brilavia.net.BrokerException;

public class BindResponseParser {

    public static BindResponse parse(BindRequest request, String data) throws BrokerException {
        StringReader stringReader = null;
        try {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            stringReader = new StringReader(data);
            parser.setInput(stringReader);
            int type = parser.getEventType();
            BindResponse response = null;
            String tagName = null;
            // Each text node is credited to the start tag that encloses it; text that follows
            // an end tag is not credited to any tag.
            while (XmlPullParser.END_DOCUMENT != type) {
                switch (type) {
                    case XmlPullParser.START_DOCUMENT:
                        // START_DOCUMENT is the parser's first event, so the response exists
                        // before any TEXT event writes to it.
                        response = new BindResponse();
                        break;
                    case XmlPullParser.START_TAG:
                        tagName = parser.getName();
                        break;
                    case XmlPullParser.TEXT:
                        String value = parser.getText();
                        if ("responseCode".equals(tagName)) {
                            response.setKey(value);
                            // For code "96" the value is set to a fixed message; a responseMsg
                            // read later in the document replaces it, since both write the same
                            // value.
                            if (value.equals("96")) {
                                response.setValue("对不起，系统故障请重试！");
                            }
                        } else if ("responseMsg".equals(tagName)) {
                            // When responseMsg comes before responseCode, the value it sets stays
                            // unless the code is "96".
                            response.setValue(value);
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        tagName = null;
                        if ("message".equals(parser.getName())) {
                        }
                        break;
                }
                type = parser.next();
            }

            return response;
        } catch (Exception e) {
            // Every exception ends here with the same message, including the one StringReader
            // throws when data is null.
            throw new BrokerException("Response invalid xml String");
        } finally {
            if (stringReader != null) {
                stringReader.close();
            }
        }
    }
}
