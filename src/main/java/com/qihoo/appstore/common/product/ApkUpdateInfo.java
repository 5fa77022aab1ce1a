/*
 * Update description for one app. The base fields come from VersionedAppInfo's JSON parsing; this
 * adds the optional patch's url, checksum and size and whether to ask the user before downloading.
 * It travels between components as a Parcelable, written here and read back by
 * ApkUpdateInfoCreator.
 */
package com.qihoo.appstore.common.product;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import app.update.info.ApkUpdateInfoCreator;
import app.update.info.VersionedAppInfo;

/**
 * 一个应用的更新：完整包和可选的补丁包
 */
public class ApkUpdateInfo extends VersionedAppInfo implements Parcelable {

    public static final ApkUpdateInfoCreator CREATOR = new ApkUpdateInfoCreator();

    public String patchUrl;
    public String patchMd5;
    public long patchSize;
    // 是否先弹框提示，否则直接下载
    public boolean needPrompt;

    @Override
    public boolean parseJson(JSONObject json) {
        super.parseJson(json);

        // The opt getters return defaults for missing keys instead of throwing, so an update
        // without a patch still parses.
        patchUrl = json.optString("patch_url");
        patchMd5 = json.optString("patch_md5");
        patchSize = json.optLong("patch_size");
        needPrompt = json.optBoolean("need_prompt");

        // Reports success whatever the base parse returned.
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** In the order ApkUpdateInfoCreator reads. */
    @Override
    public void writeToParcel(Parcel p, int flags) {
        // The write order must match the creator's read order field by field; adding a field means
        // changing both sides.
        p.writeString(apkId);
        p.writeString(name);
        p.writeLong(size);
        p.writeString(apkMd5);
        p.writeString(signatureMd5);
        p.writeString(downUrl);
        p.writeString(logoUrl);
        p.writeString(versionName);
        p.writeInt(versionCode);
        p.writeLong(id);
        p.writeString(patchUrl);
        p.writeString(patchMd5);
        p.writeLong(patchSize);
    }
}
