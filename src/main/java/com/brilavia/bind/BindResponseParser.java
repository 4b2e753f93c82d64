package com.brilavia.bind;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import com.brilavia.net.BrokerException;

/**
 * Turns a bind reply into a BindResponse. The request argument is not read.
 */
public class BindResponseParser {

    public static BindResponse parse(BindRequest request, String data) throws BrokerException {
        StringReader stringReader = null;
        try {
            XmlPullParser localXmlPullParser = XmlPullParserFactory.newInstance().newPullParser();
            stringReader = new StringReader(data);
            localXmlPullParser.setInput(stringReader);
            int type = localXmlPullParser.getEventType();
            BindResponse response = null;
            String tagName = null;
            // Each text node is credited to the start tag that encloses it; text that follows
            // an end tag is not credited to any tag.
            while (XmlPullParser.END_DOCUMENT != type) {
                switch (type) {
                    case XmlPullParser.START_DOCUMENT:
                        response = new BindResponse();
                        break;
                    case XmlPullParser.START_TAG:
                        tagName = localXmlPullParser.getName();
                        break;
                    case XmlPullParser.TEXT:
                        String value = localXmlPullParser.getText();
                        if ("responseCode".equals(tagName)) {
                            response.setKey(value);
                            // Code "96" gets a fixed system-failure message. A responseMsg that
                            // comes later in the document replaces it.
                            if (value.equals("96")) {
                                response.setValue("对不起，系统故障请重试！");
                            }
                        } else if ("responseMsg".equals(tagName)) {
                            response.setValue(value);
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
