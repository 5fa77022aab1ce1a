/*
 * Rebuilds ApkUpdateInfo objects from a Parcel for Android's Parcelable machinery.
 * createFromParcel hands off to readFromParcel, and newArray hands off to createArray.
 */
package app.update.info;

import android.os.Parcel;
import android.os.Parcelable;

import com.qihoo.appstore.common.product.ApkUpdateInfo;

/**
 * APK信息的Parcel创建器
 * 
 */
public final class ApkUpdateInfoCreator implements Parcelable.Creator<ApkUpdateInfo> {

	/**
	 * A Parcel carries no field names, so these reads must keep the exact order and types used
	 * when the object was written, and any new field must be read at the same position.
	 */
	public ApkUpdateInfo readFromParcel(Parcel p) {
		ApkUpdateInfo info = new ApkUpdateInfo();
		info.apkId = p.readString();
		info.name = p.readString();
		info.size = p.readLong();
		info.apkMd5 = p.readString();
		info.signatureMd5 = p.readString();
		info.downUrl = p.readString();
		info.logoUrl = p.readString();
		info.versionName = p.readString();
		info.versionCode = p.readInt();
		info.id = p.readLong();
		info.patchUrl = p.readString();
		info.patchMd5 = p.readString();
		info.patchSize = p.readLong();
		return info;
	}

	@Override
	public ApkUpdateInfo createFromParcel(Parcel source) {
		return readFromParcel(source);
	}

	@Override
	public ApkUpdateInfo[] newArray(int size) {
		return createArray(size);
	}

	public ApkUpdateInfo[] createArray(int size) {
		return new ApkUpdateInfo[size];
	}
}
