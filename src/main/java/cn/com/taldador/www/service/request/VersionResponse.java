package cn.com.taldador.www.service.request;

import cn.com.taldador.www.service.model.VersionInfo;

import java.util.HashMap;

/**
 * 版本检查: whether the app's version is the latest, and the newest version when it is not.
 */
public class VersionResponse extends BaseResponse {
	public VersionInfo versionInfo;

	@Override
	protected void parseResponse(HashMap<String, Object> value) {
		HashMap<String, Object> data = map(value, "data");
		if (data != null) {
			versionInfo = new VersionInfo();
			versionInfo.latest = Boolean.TRUE.equals(data.get("latest"));
			versionInfo.version = string(data.get("version"));
			versionInfo.description = string(data.get("description"));
			versionInfo.downloadUrl = string(data.get("downloadurl"));
		}
	}
}
