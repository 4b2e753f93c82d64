package com.brilavia.net;

import java.io.StringReader;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import com.brilavia.ResultPair;

/**
 * A server reply read by XmlTransaction: responseCode and responseMsg go to the key and value,
 * every other element's text is kept by its tag name for the subclasses' getters.
 */
public class ReplyFields extends ResultPair {
	private final HashMap<String, String> fields = new HashMap<String, String>();

	protected String field(String tag) {
		return fields.get(tag);
	}

	/**
	 * Code "96" gets the fixed retry text unless the reply carries its own responseMsg. Any parse
	 * failure, including a null string, becomes one generic BrokerException.
	 */
	void read(String xml) throws BrokerException {
		try {
			XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
			parser.setInput(new StringReader(xml));
			String tag = null;
			for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
				if (type == XmlPullParser.START_TAG) {
					tag = parser.getName();
				} else if (type == XmlPullParser.END_TAG) {
					tag = null;
				} else if (type == XmlPullParser.TEXT && tag != null) {
					fields.put(tag, parser.getText());
				}
			}
		} catch (Exception e) {
			throw new BrokerException("Response invalid xml String");
		}
		String code = fields.remove("responseCode");
		if (code != null) {
			setKey(code);
		}
		String message = fields.remove("responseMsg");
		if (message != null) {
			setValue(message);
		} else if ("96".equals(code)) {
			setValue("对不起，系统故障请重试！");
		}
	}
}
