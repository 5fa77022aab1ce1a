/*
 * User type for the cloud backend that adds a nickname, a picture id and several saver ids, which
 * AbsSaver subclasses read to find their single cloud record. Each value lives in the AVUser field
 * map under a key constant and is mirrored into a public field: getters refresh the field from the
 * map, and setters write both. rebuildInstanceData refreshes all the mirrors at once. Parcel
 * support writes and reads the mirrors in a fixed order after the superclass state. Sign-up uses
 * the email as both email and username.
 */
package com.norlerex.bigbang.db.leancloud;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONType;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.LogInCallback;
import com.avos.avoscloud.SaveCallback;
import com.avos.avoscloud.SignUpCallback;
import com.shang.commonjar.contentProvider.SPHelper;

@JSONType
public class BigbangUser extends AVUser {
    /**
     * Parcelable creator shared with AVObject.
     */
    public static final Parcelable.Creator CREATOR = AVObject.AVObjectCreator.instance;
    public static final String NICKNAME = "nickName";

    public static final String PICTURE_ID = "pictureId";
    public static final String MONITOR_WHITELIST_SAVER_ID = "monitorWhiteListSaverId";
    public static final String MONITOR_BLACKLIST_SAVER_ID = "monitorBlackListSaverId";
    public static final String PUNISH_WHITELIST_SAVER_ID = "punishWhiteListSaverId";
    public static final String PUNISH_VIEW_SAVER_ID = "punishViewSaverId";
    public static final String SETTINGS_SAVER_ID = "settingsSaverId";
    public static final String POINT_SAVER_ID = "pointSaverId";

    public String nickName;
    public String pointSaverId;
    public String settingsSaverId;
    public String pictureId;

    public String monitorBlackListSaverId;
    public String monitorWhiteListSaverId;
    public String punishWhiteListSaverId;
    public String punishViewSaverId;


    /**
     * The overridden setEmail already sets the username, so the explicit setUsername repeats it
     * with the same value.
     */
    public static void signUp(String email, String pwd, SignUpCallback cb) {
        BigbangUser user = new BigbangUser();
        user.setEmail(email);
        user.setUsername(email);
        user.setPassword(pwd);
        user.signUpInBackground(cb);
    }

    public static void logIn(String email, String pwd, LogInCallback<BigbangUser> cb) {
        // Passing BigbangUser.class makes login produce this subclass, which getCurrentUser casts
        // to.
        logInInBackground(email, pwd, cb, BigbangUser.class);
    }

    /**
     * The cast relies on the logged-in user being a BigbangUser; callers in these files treat a
     * null result as no user logged in.
     */
    public static BigbangUser getCurrentUser() {
        return (BigbangUser) AVUser.getCurrentUser();
    }

    /**
     * Reads a locally stored preference through SPHelper, not a cloud field.
     */
    public static String getSavedPassword() {
        return SPHelper.getString("lc_pass_word", "");
    }

    public BigbangUser() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void rebuildInstanceData() {
        super.rebuildInstanceData();
        nickName = (String) this.get(NICKNAME);
        getPointSaverId();
        getSettingsSaverId();
        getPictureId();
        getMonitorBlackListSaverId();
        getMonitorWhiteListSaverId();
        getPunishWhiteListSaverId();
        getPunishViewSaverId();
    }

    /**
     * 指定 Parcelable 的序列化操作，写入自定义属性
     * @param out 序列化操作的目标对象
     * @param flags 序列化操作的控制标志位
     */
    @Override
    public void writeToParcel(Parcel out, final int flags) {
        // Writes the superclass state, then eight strings, in the exact order the Parcel
        // constructor reads them; changing one side without the other shifts every value.
        super.writeToParcel(out, flags);
        out.writeString(nickName);
        out.writeString(pointSaverId);
        out.writeString(settingsSaverId);
        out.writeString(pictureId);
        out.writeString(monitorBlackListSaverId);
        out.writeString(monitorWhiteListSaverId);
        out.writeString(punishWhiteListSaverId);
        out.writeString(punishViewSaverId);
    }

    /**
     * 反序列化时进行的操作
     * @param in 反序列化操作的母本
     */
    public BigbangUser(Parcel in) {
        // Reads in the same order that writeToParcel writes.
        super(in);
        nickName = in.readString();
        pointSaverId = in.readString();
        settingsSaverId = in.readString();
        pictureId = in.readString();
        monitorBlackListSaverId = in.readString();
        monitorWhiteListSaverId = in.readString();
        punishWhiteListSaverId = in.readString();
        punishViewSaverId = in.readString();
    }
    public String getMonitorWhiteListSaverId() {
        monitorWhiteListSaverId = getString(MONITOR_WHITELIST_SAVER_ID);
        return monitorWhiteListSaverId;
    }

    public String getNickName() {
        nickName = getString(NICKNAME);
        return nickName;
    }

    public String getPictureId() {
        pictureId = getString(PICTURE_ID);
        return pictureId;
    }

    public String getPointSaverId() {
        pointSaverId = getString(POINT_SAVER_ID);
        return pointSaverId;
    }

    public String getPunishViewSaverId() {
        punishViewSaverId = getString(PUNISH_VIEW_SAVER_ID);
        return punishViewSaverId;
    }

    public String getPunishWhiteListSaverId() {
        punishWhiteListSaverId = getString(PUNISH_WHITELIST_SAVER_ID);
        return punishWhiteListSaverId;
    }

    public String getSettingsSaverId() {
        settingsSaverId = getString(SETTINGS_SAVER_ID);
        return settingsSaverId;
    }

    @Override
    public void setEmail(String email) {
        // Keeps the username equal to the email.
        super.setEmail(email);
        setUsername(email);

    }

    @Override
    public void setPassword(String password) {
        super.setPassword(password);
    }

    public void setMonitorWhiteListSaverId(String monitorWhiteListSaverId) {
        put(MONITOR_WHITELIST_SAVER_ID, monitorWhiteListSaverId);
        this.monitorWhiteListSaverId = monitorWhiteListSaverId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
        put(NICKNAME, nickName);
    }

    public void setPictureId(String pictureId) {
        // Any throwable from put is printed and swallowed, and the mirror field is still set.
        try {
            put(PICTURE_ID, pictureId);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        this.pictureId = pictureId;
    }

    public void setPointSaverId(String pointSaverId) {
        put(POINT_SAVER_ID, pointSaverId);
        this.pointSaverId = pointSaverId;
    }

    public void setPunishViewSaverId(String punishViewSaverId) {
        put(PUNISH_VIEW_SAVER_ID, punishViewSaverId);

        this.punishViewSaverId = punishViewSaverId;
    }

    public void setPunishWhiteListSaverId(String punishWhiteListSaverId) {
        put(PUNISH_WHITELIST_SAVER_ID, punishWhiteListSaverId);
        this.punishWhiteListSaverId = punishWhiteListSaverId;
    }

    public void setSettingsSaverId(String settingsSaverId) {
        put(SETTINGS_SAVER_ID, settingsSaverId);
        this.settingsSaverId = settingsSaverId;
    }

    public void saveNickName(String name, SaveCallback saveCallback) {
        // Saves the whole user record in the background and reports to saveCallback.
        nickName = name;
        put(NICKNAME, nickName);
        saveInBackground(saveCallback);
    }

    public String getMonitorBlackListSaverId() {
        monitorBlackListSaverId = getString(MONITOR_BLACKLIST_SAVER_ID);
        return monitorBlackListSaverId;
    }

    public void setMonitorBlackListSaverId(String monitorBlackListSaverId) {
        put(MONITOR_BLACKLIST_SAVER_ID, monitorBlackListSaverId);
        this.monitorBlackListSaverId = monitorBlackListSaverId;
    }

}
