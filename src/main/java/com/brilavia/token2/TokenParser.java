/*
 * Turns a token reply XML string into a TokenResponse with a pull parser. The name of the element
 * last opened picks which field each text event fills. responseCode and responseMsg go to the
 * inherited key and value, and token goes to the token field. If an element appears twice, its
 * last text wins.
 */
package com.brilavia.token2;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import com.brilavia.net.BrokerException;

public class TokenParser {

	public static TokenResponse parse(TokenRequest request, String xml) throws BrokerException {
		StringReader stringReader = null;
		try {
			// 获得一个pull解析器
			XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
			stringReader = new StringReader(xml);
			parser.setInput(stringReader);
			int eventType = parser.getEventType();
			// 对象将表示响应报文
			TokenResponse response = null;

			// Last opened tag; cleared again when any tag closes.
			String elementName = null;// 记录解析的节点名称

			// 如果没有解析到xml文档尾,则继续解析
			while (XmlPullParser.END_DOCUMENT != eventType) {
				switch (eventType) {
				// 文档开始
				case XmlPullParser.START_DOCUMENT:
					// 实例化报文对象
					response = new TokenResponse();
					break;
				// 读取到元素节点,记录节点名称
				case XmlPullParser.START_TAG:
					// 记录当前节点名称
					elementName = parser.getName();
					break;
				// 读取到结束节点
				case XmlPullParser.END_TAG:
					String tagName = parser.getName();
					elementName = null;
					if ("message".equals(tagName))
						break;
					break;
				// 读取文本节点
				case XmlPullParser.TEXT:
					String content = parser.getText();

					if ("responseCode".equals(elementName)) {
						response.setKey(content);
						// Code 96 swaps in a fixed retry message, unless a responseMsg that
						// follows it overwrites the value.
						if (content.equals("96")) {
							response.setValue("对不起，系统故障请重试！");
						}
					} else if ("responseMsg".equals(elementName)) {
						response.setValue(content);
					} else if ("token".equals(elementName)) {
						response.setToken(content);
					}

					break;
				}
				eventType = parser.next();
			}
			return response;

		} catch (Exception e) {
			// Any exception, a parse error or a null xml included, becomes this single
			// BrokerException.
			throw new BrokerException("Response invalid xml String");
		} finally {
			if (stringReader != null)
				stringReader.close();
		}
	}

}
