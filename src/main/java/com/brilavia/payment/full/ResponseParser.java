/*
 * Reads a payment reply with an XmlPullParser and collects the responseCode and responseMsg texts
 * into a FullPayResponse. Any setup or parsing failure becomes a BrokerException with one fixed
 * message.
 */
package com.brilavia.payment.full;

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
     * Returns null only if no START_DOCUMENT event was seen. A null xmlText makes the StringReader
     * constructor fail, and that failure is reported as a BrokerException.
     */
    public static FullPayResponse parse(FullPayRequest fullPayRequest, String xmlText) throws BrokerException {
        FullPayResponse tResponse = null;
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

            // eleName holds the innermost open tag, so text is credited only to the element that
            // directly contains it.
            while (XmlPullParser.END_DOCUMENT != eventType) {
                switch (eventType) {
                    // The response is created on this first event, so setKey and setValue below
                    // always have an object to write to.
                    case XmlPullParser.START_DOCUMENT:
                        tResponse = new FullPayResponse();
                        break;
                    case XmlPullParser.START_TAG:
                        // eleName keeps the last opened tag and is cleared on END_TAG, so
                        // whitespace after a closing tag is not credited to that element.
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
                        if ("responseCode".equals(eleName)) {
                            tResponse.setKey(content);
                            // Code 96 replaces the value with a fixed retry message. A responseMsg
                            // that appears later overwrites it: with responseCode 96 followed by
                            // responseMsg "x", the value ends as "x".
                            if (content.equals("96")) {
                                tResponse.setValue("对不起，系统故障请重试！");
                            }
                        } else if ("responseMsg".equals(eleName)) {
                            tResponse.setValue(content);
                        } else if ("token".equals(eleName)) {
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
