/*
 * Cloud class BaiduOcrKey with three string fields. Each getter reads the value from the AVObject
 * field map and caches it in the matching public field, and each setter writes both; the
 * @JSONField names tie those fields to the same keys for fastjson.
 */
package com.norlerex.bigbang.db.leancloud;

import android.support.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVObject;

@AVClassName("BaiduOcrKey")
@Keep
public class BaiduOcrKey extends AVObject {
    public static final String API_KEY = "apiKey";
    public static final String SECRET_KEY = "secretKey";
    public static final String PACKAGE_NAME = "packageName";
    @JSONField(name = API_KEY)
    public String apiKey;
    @JSONField(name = SECRET_KEY)
    public String secretKey;
    @JSONField(name = PACKAGE_NAME)
    public String packageName;

    /**
     * Reads the field map on every call, so the public field matches the latest fetched value.
     */
    public String getApiKey() {
        apiKey = getString(API_KEY);
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        put(API_KEY, apiKey);
        this.apiKey = apiKey;
    }

    public String getPackageName() {
        packageName = getString(PACKAGE_NAME);
        return packageName;
    }

    public void setPackageName(String packageName) {
        put(PACKAGE_NAME, packageName);
        this.packageName = packageName;
    }

    public String getSecretKey() {
        secretKey = getString(SECRET_KEY);
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        put(SECRET_KEY, secretKey);
        this.secretKey = secretKey;
    }
}
