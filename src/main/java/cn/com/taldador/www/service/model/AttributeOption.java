package cn.com.taldador.www.service.model;

import java.io.Serializable;

/**
 * One option of a deal attribute; perUnit prices are multiplied by the quantity.
 */
public class AttributeOption implements Serializable {
	public String id;
	public String attrId;
	public String name;
	public double price;
	/**
	 * When true, price counts once per unit: 2.5 for 4 units adds 10.
	 */
	public boolean perUnit;

	public AttributeOption() {
	}

	public AttributeOption(String id, String attrId, String name, double price, boolean perUnit) {
		this.id = id;
		this.attrId = attrId;
		this.name = name;
		this.price = price;
		this.perUnit = perUnit;
	}
}
