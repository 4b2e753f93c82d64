package com.brilavia.net;

import java.io.Serializable;

/**
 * 可序列化的数据对象
 */
public class SerializableData implements Serializable {
	/**
	 * This starts as null until setValue is called.
	 */
	private String value;

	/**
	 * @return the value
	 */
	public String getValue() {
		return value;
	}

	/**
	 * @param value
	 *            the value to set
	 */
	public void setValue(String value) {
		this.value = value;
	}
}
