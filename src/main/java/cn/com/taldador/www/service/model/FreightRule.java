package cn.com.taldador.www.service.model;

import java.io.Serializable;

/**
 * 运费规则: a first weight at a first price, then each started continue weight at the continue
 * price. Rules are equal by id.
 */
public class FreightRule implements Serializable {
	public String id;
	public String name;
	public boolean checked;
	/**
	 * Integer, so a missing weight stays null; using it in arithmetic then throws on unboxing.
	 */
	public Integer firstWeight;
	public Integer continueWeight;
	public double firstPrice;
	public double continuePrice;

	@Override
	public boolean equals(Object o) {
		return o instanceof FreightRule && id != null && id.equals(((FreightRule) o).id);
	}

	@Override
	public int hashCode() {
		return id == null ? 0 : id.hashCode();
	}
}
