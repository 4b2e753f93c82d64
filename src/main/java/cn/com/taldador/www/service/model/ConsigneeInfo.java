package cn.com.taldador.www.service.model;

import java.io.Serializable;

/**
 * 收货人: an address of the user. Addresses are equal by id.
 */
public class ConsigneeInfo implements Serializable {
	public String id;
	public String name;
	public String mobile;
	public String address;
	public boolean checked;

	@Override
	public boolean equals(Object o) {
		// An address without id is never equal to anything, not even to itself.
		return o instanceof ConsigneeInfo && id != null && id.equals(((ConsigneeInfo) o).id);
	}

	@Override
	public int hashCode() {
		return id == null ? 0 : id.hashCode();
	}
}
