package cn.com.taldador.www.service.model;

import java.io.Serializable;

/**
 * 版本信息
 */
public class VersionInfo implements Serializable {
	public boolean latest;
	public String version;
	public String description;
	public String downloadUrl;
}
