package cn.com.taldador.www.service.model;

import java.io.Serializable;

/**
 * 城市详情
 */
public class CityDetail implements Serializable {
	public String id;
	public String name;
}
