/*
 * Turns a verify reply XML string into a VerifyResponse with a pull parser. The name of the
 * element last opened decides where each text event goes. responseCode and responseMsg go into the
 * inherited key and value, and verifyResult goes into its own field. Names are compared exactly,
 * and a repeated element keeps its last text.
 */
package com.brilavia.verify;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import com.brilavia.net.BrokerException;

public class VerifyParser {

	public static VerifyResponse parse(VerifyRequest request, String xml) throws BrokerException {
		StringReader stringReader = null;
		try {
			// 获得一个pull解析器
			XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
			stringReader = new StringReader(xml);
			parser.setInput(stringReader);
			int eventType = parser.getEventType();
			// 对象将表示响应报文
			VerifyResponse response = null;

			// Cleared on each end tag, so text between elements is not assigned to a field.
			String elementName = null;// 记录解析的节点名称

			// 如果没有解析到xml文档尾,则继续解析
			while (XmlPullParser.END_DOCUMENT != eventType) {
				switch (eventType) {
				// 文档开始
				case XmlPullParser.START_DOCUMENT:
					// 实例化报文对象
					response = new VerifyResponse();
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
						// A 96 code sets a fixed retry message, which a later responseMsg element
						// would replace.
						if (content.equals("96")) {
							response.setValue("对不起，系统故障请重试！");
						}
					} else if ("responseMsg".equals(elementName)) {
						response.setValue(content);
					} else if ("verifyResult".equals(elementName)) {
						response.setVerifyResult(content);
					}

					break;
				}
				eventType = parser.next();
			}
			return response;

		} catch (Exception e) {
			// Parse errors, a null xml and any other exception all come out as this one
			// BrokerException.
			throw new BrokerException("Response invalid xml String");
		} finally {
			if (stringReader != null)
				stringReader.close();
		}
	}

}
