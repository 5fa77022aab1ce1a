/*
 * Stand-in for LeanCloud's Android SDK (com.avos.avoscloud, not served by any registry): the cloud
 * is an in-process store with one table per class name (@AVClassName, else the simple class name;
 * users in "_User"). Every call answers at once, on the calling thread.
 */
package com.avos.avoscloud;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class AVObject implements Parcelable {
    private static final Map<String, Map<String, Record>> STORE = new HashMap<>();
    private static long sequence;

    /** A stored object: its data (with "updatedAt") and its ACL. */
    static class Record {
        final Map<String, Object> data = new HashMap<>();
        AVACL acl;
    }

    private final Map<String, Object> data = new HashMap<>();
    private String objectId;
    private AVACL acl;

    public AVObject() {
    }

    /** Reads what writeToParcel wrote after the class name (AVObjectCreator reads that). */
    public AVObject(Parcel in) {
        objectId = in.readString();
        in.readMap(data, AVObject.class.getClassLoader());
    }

    public void put(String key, Object value) {
        data.put(key, value);
    }

    public Object get(String key) {
        return data.get(key);
    }

    public String getString(String key) {
        return (String) data.get(key);
    }

    public int getInt(String key) {
        Object value = data.get(key);
        return value == null ? 0 : ((Number) value).intValue();
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setACL(AVACL acl) {
        this.acl = acl;
    }

    /** Runs after the data was loaded from the cloud; subclasses refresh their fields here. */
    protected void rebuildInstanceData() {
    }

    public void saveInBackground() {
        save(null);
    }

    public void saveInBackground(SaveCallback callback) {
        save(callback);
    }

    /**
     * In this stub it saves at once like saveInBackground; LeanCloud's SDK instead may queue the
     * save and send it once the network is reachable.
     */
    public void saveEventually() {
        save(null);
    }

    private void save(SaveCallback callback) {
        AVException e = checkWrite(this);
        if (e == null) {
            store(this);
        }
        if (callback != null) {
            callback.done(e);
        }
    }

    public void fetchInBackground(GetCallback<AVObject> callback) {
        Record record = table(getClass()).get(objectId);
        if (record == null) {
            callback.done(null, new AVException(101, "Object is not found."));
            return;
        }
        data.clear();
        data.putAll(record.data);
        rebuildInstanceData();
        callback.done(this, null);
    }

    public void deleteInBackground() {
        if (checkWrite(this) == null) {
            table(getClass()).remove(objectId);
        }
    }

    /** Saves all or, if one of them may not be written, none. */
    public static void saveAllInBackground(Collection<? extends AVObject> objects, SaveCallback callback) {
        AVException e = checkWriteAll(objects);
        if (e != null) {
            callback.done(e);
            return;
        }
        for (AVObject object : objects) {
            store(object);
        }
        callback.done(null);
    }

    public static void deleteAllInBackground(Collection<? extends AVObject> objects, DeleteCallback callback) {
        AVException e = checkWriteAll(objects);
        if (e != null) {
            callback.done(e);
            return;
        }
        for (AVObject object : objects) {
            table(object.getClass()).remove(object.objectId);
        }
        callback.done(null);
    }

    private static AVException checkWriteAll(Collection<? extends AVObject> objects) {
        for (AVObject object : objects) {
            AVException e = checkWrite(object);
            if (e != null) {
                return e;
            }
        }
        return null;
    }

    /** A new object (no id) may always be written; a stored one as its ACL says. */
    private static AVException checkWrite(AVObject object) {
        if (TextUtils.isEmpty(object.objectId)) {
            return null;
        }
        Record record = table(object.getClass()).get(object.objectId);
        if (record == null) {
            return new AVException(1, "No object with id " + object.objectId);
        }
        if (record.acl != null && !record.acl.canWrite(AVUser.getCurrentUser())) {
            return new AVException(403, "Forbidden to write by ACL");
        }
        return null;
    }

    static void store(AVObject object) {
        Map<String, Record> table = table(object.getClass());
        if (TextUtils.isEmpty(object.objectId)) {
            // In this stub ids are "oid" plus a counter shared with updatedAt; in LeanCloud the
            // server assigns the objectId.
            object.setObjectId("oid" + (++sequence));
            table.put(object.objectId, new Record());
        }
        Record record = table.get(object.objectId);
        record.data.putAll(object.data);
        // In this stub updatedAt is a rising counter kept in the data map; LeanCloud's SDK exposes
        // it as a Date through getUpdatedAt.
        record.data.put("updatedAt", ++sequence);
        if (object.acl != null) {
            record.acl = object.acl;
        }
    }

    static Map<String, Record> table(Class<?> type) {
        AVClassName name = type.getAnnotation(AVClassName.class);
        String className = AVUser.class.isAssignableFrom(type) ? "_User"
                : name != null ? name.value() : type.getSimpleName();
        return STORE.computeIfAbsent(className, k -> new LinkedHashMap<>());
    }

    /** A new instance of the given class holding a stored object. */
    static <T extends AVObject> T load(Class<T> type, String objectId, Record record) {
        try {
            T object = type.getConstructor().newInstance();
            object.setObjectId(objectId);
            ((AVObject) object).data.putAll(record.data);
            object.rebuildInstanceData();
            return object;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(getClass().getName());
        out.writeString(objectId);
        out.writeMap(data);
    }

    /** Rebuilds the subclass that was written, through its Parcel constructor. */
    public static class AVObjectCreator implements Parcelable.Creator<AVObject> {
        public static final AVObjectCreator instance = new AVObjectCreator();

        @Override
        public AVObject createFromParcel(Parcel in) {
            try {
                return (AVObject) Class.forName(in.readString()).getConstructor(Parcel.class).newInstance(in);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }

        @Override
        public AVObject[] newArray(int size) {
            return new AVObject[size];
        }
    }
}
