/*
 * Walks a token reply with an XML pull parser and copies the text of responseCode, responseMsg and
 * token into a TokenResponse. Parsing errors of any kind come back as a BrokerException with one
 * fixed message, and the string reader is closed in a finally block once created.
 */
package com.brilavia.token;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import com.brilavia.net.BrokerException;

public class TokenResponseParser {

    public static TokenResponse parse(TokenRequest request, String data) throws BrokerException {
        StringReader stringReader = null;
        try {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            stringReader = new StringReader(data);
            parser.setInput(stringReader);
            int type = parser.getEventType();
            TokenResponse response = null;
            String tagName = null;
            while (XmlPullParser.END_DOCUMENT != type) {
                switch (type) {
                    case XmlPullParser.START_DOCUMENT:
                        // Created on the parser's first event, before any TEXT event can write to
                        // it.
                        response = new TokenResponse();
                        break;
                    case XmlPullParser.START_TAG:
                        tagName = parser.getName();
                        break;
                    // Text goes to the field of the last start tag, until that tag's end tag is read.
                    case XmlPullParser.TEXT:
                        String value = parser.getText();
                        if ("responseCode".equals(tagName)) {
                            response.setKey(value);
                            // For code "96" the value is set to a fixed message; a responseMsg
                            // that follows replaces it.
                            if (value.equals("96")) {
                                response.setValue("对不起，系统故障请重试！");
                            }
                        } else if ("responseMsg".equals(tagName)) {
                            response.setValue(value);
                        } else if ("token".equals(tagName)) {
                            // Repeated elements overwrite each other, so when several token
                            // elements appear, the text of the last one wins.
                            response.setToken(value);
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // Clearing the tag keeps text that lies between elements, such as
                        // whitespace, from overwriting a field.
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
