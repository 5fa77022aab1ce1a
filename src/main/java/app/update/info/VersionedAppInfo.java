/*
 * Adds version fields to BaseAppInfo, parsed after the base fields, and builds the unique key from
 * apkId and versionCode.
 */
package app.update.info;

import org.json.JSONObject;

public class VersionedAppInfo extends BaseAppInfo {

	public int versionCode;
	public String versionName;
	public String signatureMd5;

	@Override
	public String getKey() {
		// This is plain concatenation: apkId "abc" with versionCode 12 gives "abc12".
		return apkId + versionCode;
	}

	@Override
	public boolean parseJson(JSONObject json) {

		super.parseJson(json);

		versionCode = json.optInt("version_code");
		versionName = json.optString("version_name");
		signatureMd5 = json.optString("signature_md5");

		return true;
	}
}
