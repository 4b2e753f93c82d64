package cn.com.taldador.www.service.model;

import java.io.Serializable;

/**
 * 城市
 */
public class CityInfo implements Serializable {
	public String id;
	public String name;
}
