/*
 * Turns a bank query reply XML string into a BankQueryResponse with a pull parser. It walks events
 * from document start to end, keeps the name of the element last opened, and copies each text
 * event into the response field matching that name. responseCode and responseMsg go into the
 * inherited key and value, while shortPans, bankIds, bankNames and unbindResults fill their own
 * fields. Any failure, a null xml or malformed XML included, ends as a BrokerException with a
 * fixed message.
 */
package com.brilavia.bankquery;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import com.brilavia.net.BrokerException;

public class BankQueryParser {

	public static BankQueryResponse parse(BankQueryRequest bankQueryRequest, String xml) throws BrokerException {
		StringReader stringReader = null;
		try {
			// 获得一个pull解析器
			XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
			stringReader = new StringReader(xml);
			parser.setInput(stringReader);
			// After setInput the first event is START_DOCUMENT, so the switch creates the response
			// before any text event can reach it.
			int eventType = parser.getEventType();
			// 对象将表示响应报文
			BankQueryResponse bankQueryResponse = null;

			String elementName = null;// 记录解析的节点名称

			// 如果没有解析到xml文档尾,则继续解析
			while (XmlPullParser.END_DOCUMENT != eventType) {
				switch (eventType) {
				// 文档开始
				case XmlPullParser.START_DOCUMENT:
					// 实例化报文对象
					bankQueryResponse = new BankQueryResponse();
					break;
				// 读取到元素节点,记录节点名称
				case XmlPullParser.START_TAG:
					// 记录当前节点名称
					elementName = parser.getName();
					break;
				// 读取到结束节点
				case XmlPullParser.END_TAG:
					// A closing tag clears the recorded name, so text that follows it is not
					// matched to the element just closed.
					String tagName = parser.getName();
					elementName = null;
					if ("message".equals(tagName))
						break;
					break;
				// 读取文本节点
				case XmlPullParser.TEXT:
					String content = parser.getText();

					// Text is matched to the element that is currently open.
					if ("responseCode".equals(elementName)) {
						bankQueryResponse.setKey(content);
						// Code 96 puts a fixed retry message into the value, but a responseMsg
						// that comes later overwrites it. For example, responseCode 96 followed by
						// responseMsg x leaves the value x.
						if (content.equals("96")) {
							bankQueryResponse.setValue("对不起，系统故障请重试！");
						}
					} else if ("responseMsg".equals(elementName)) {
						bankQueryResponse.setValue(content);
					} else if ("unbindResults".equals(elementName)) {
						bankQueryResponse.setUnbindResults(content);
					}
					if ("shortPans".equals(elementName)) {
						bankQueryResponse.setShortPans(content);
					}
					if ("bankIds".equals(elementName)) {
						bankQueryResponse.setBankIds(content);
					}
					if ("bankNames".equals(elementName)) {
						bankQueryResponse.setBankNames(content);
					}

					break;
				}
				eventType = parser.next();
			}
			return bankQueryResponse;

		} catch (Exception e) {
			// The cause is dropped, so callers see only this message.
			throw new BrokerException("Response invalid xml String");
		} finally {
			if (stringReader != null)
				stringReader.close();
		}
	}

}
