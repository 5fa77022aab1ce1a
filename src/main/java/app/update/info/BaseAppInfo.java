/*
 * Holds the basic download fields of an APK and fills them from a JSON object.
 */
package app.update.info;

import android.text.TextUtils;

import app.util.Logger;

import org.json.JSONObject;

/**
 * Apk基础信息
 */
public class BaseAppInfo {

	public long id;
	public String name = "";
	public String apkId;
	public String downUrl;
	public String logoUrl;
	public long size;
	public String apkMd5;

	/**
	 * 用于唯一标识当前apk，基类不提供实现
	 */
	public String getKey() {
		Logger.check(false);
		return null;
	}

	public boolean parseJson(JSONObject json) {

		// optString gives an empty string for a missing key, so the download_url key is used when
		// down_url is missing or empty. Missing numbers become 0, and the method returns true in
		// every case.
		downUrl = json.optString("down_url");
		if (TextUtils.isEmpty(downUrl)) {
			downUrl = json.optString("download_url");
		}

		logoUrl = json.optString("logo_url");
		apkMd5 = json.optString("apk_md5");
		size = json.optLong("size");
		apkId = json.optString("apkid");
		id = json.optLong("id");
		name = json.optString("name");

		return true;
	}
}
