package com.brilavia.token;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import com.brilavia.net.BrokerException;

/**
 * Same as the bind parser, and also reads the token tag. The request argument is not read.
 */
public class TokenResponseParser {

    public static TokenResponse parse(TokenRequest request, String data) throws BrokerException {
        StringReader stringReader = null;
        try {
            XmlPullParser localXmlPullParser = XmlPullParserFactory.newInstance().newPullParser();
            stringReader = new StringReader(data);
            localXmlPullParser.setInput(stringReader);
            int type = localXmlPullParser.getEventType();
            TokenResponse response = null;
            String tagName = null;
            while (XmlPullParser.END_DOCUMENT != type) {
                switch (type) {
                    case XmlPullParser.START_DOCUMENT:
                        response = new TokenResponse();
                        break;
                    case XmlPullParser.START_TAG:
                        tagName = localXmlPullParser.getName();
                        break;
                    // Text goes to the field of the last start tag, until that tag's end tag is read.
                    case XmlPullParser.TEXT:
                        String value = localXmlPullParser.getText();
                        if ("responseCode".equals(tagName)) {
                            response.setKey(value);
                            // Code "96" gets a fixed system-failure message, unless a responseMsg
                            // comes later.
                            if (value.equals("96")) {
                                response.setValue("对不起，系统故障请重试！");
                            }
                        } else if ("responseMsg".equals(tagName)) {
                            response.setValue(value);
                        } else if ("token".equals(tagName)) {
                            response.setToken(value);
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        tagName = null;
                        if ("message".equals(localXmlPullParser.getName())) {
                        }
                        break;
                }
                type = localXmlPullParser.next();
            }

            return response;
        } catch (Exception e) {
            throw new BrokerException("Response invalid xml String");
        } finally {
            if (stringReader != null) {
                stringReader.close();
            }
        }
    }
}
