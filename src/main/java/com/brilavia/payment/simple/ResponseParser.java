/*
 * Reads a simple payment reply with an XmlPullParser into a SimplePayResponse, taking the key from
 * responseCode and the value from responseMsg. Malformed input and parser setup errors both
 * surface as a BrokerException with the same message.
 */
package com.brilavia.payment.simple;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import com.brilavia.net.BrokerException;

/**
 * 解析得到响应的数据对象
 *
 */
public class ResponseParser {
    /**
     * The request argument is passed in by SimplePayClient but is not read here. If xmlText is
     * null, the reader cannot be created and a BrokerException is thrown.
     */
    public static SimplePayResponse parse(SimplePayRequest simplePayRequest, String xmlText) throws BrokerException {
        SimplePayResponse tResponse = null;
        XmlPullParser parser = null;
        StringReader tReader = null;
        try {
            parser = XmlPullParserFactory.newInstance().newPullParser();
            tReader = new StringReader(xmlText);
        } catch (Exception e) {
            throw new BrokerException("Response invalid xml String");
        }

        try {
            parser.setInput(tReader);
            int eventType = parser.getEventType();
            String eleName = null;

            while (XmlPullParser.END_DOCUMENT != eventType) {
                switch (eventType) {
                    // The parser reports START_DOCUMENT first, so the response exists before any
                    // text is handled.
                    case XmlPullParser.START_DOCUMENT:
                        tResponse = new SimplePayResponse();
                        break;
                    case XmlPullParser.START_TAG:
                        // The name of the open tag; it is cleared when the tag closes so later
                        // text is not matched against it.
                        eleName = parser.getName();
                        break;
                    case XmlPullParser.END_TAG:
                        String elementName = parser.getName();
                        eleName = null;
                        if ("message".equals(elementName)) {
                        }
                        break;
                    case XmlPullParser.TEXT:
                        String content = parser.getText();
                        // Text outside any open tag leaves eleName null and matches nothing, so
                        // whitespace between elements is ignored.
                        if ("responseCode".equals(eleName)) {
                            tResponse.setKey(content);
                            // Whichever of responseCode 96 and responseMsg comes last sets the
                            // value. If responseCode 96 comes after responseMsg, the fixed message
                            // wins.
                            if (content.equals("96")) {
                                tResponse.setValue("对不起，系统故障请重试！");
                            }
                        } else if ("responseMsg".equals(eleName)) {
                            tResponse.setValue(content);
                        }
                        break;
                    default:
                        break;
                }
                eventType = parser.next();
            }
        } catch (Exception e) {
            throw new BrokerException("Response invalid xml String");
        } finally {
            if (tReader != null) {
                tReader.close();
            }
        }

        return tResponse;
    }


}
