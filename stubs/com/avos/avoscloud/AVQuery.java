/* Stand-in for LeanCloud's Android SDK (com.avos.avoscloud, not served by any registry). */
package com.avos.avoscloud;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/** Finds stored objects of one class whose keys equal the given values (objects compare by objectId). */
public class AVQuery<T extends AVObject> {
    private final Class<T> type;
    private final Map<String, Object> equalTo = new HashMap<>();
    private String descendingKey;

    private AVQuery(Class<T> type) {
        this.type = type;
    }

    public static <T extends AVObject> AVQuery<T> getQuery(Class<T> type) {
        return new AVQuery<>(type);
    }

    public AVQuery<T> whereEqualTo(String key, Object value) {
        equalTo.put(key, value);
        return this;
    }

    public AVQuery<T> orderByDescending(String key) {
        descendingKey = key;
        return this;
    }

    /**
     * Runs the query at once and calls back before returning, unlike LeanCloud, which queries its
     * server in the background and calls back later.
     */
    @SuppressWarnings("unchecked")
    public void findInBackground(FindCallback<T> callback) {
        List<T> list = new ArrayList<>();
        for (Map.Entry<String, AVObject.Record> entry : AVObject.table(type).entrySet()) {
            if (matches(entry.getValue().data)) {
                list.add(AVObject.load(type, entry.getKey(), entry.getValue()));
            }
        }
        if (descendingKey != null) {
            list.sort((a, b) -> ((Comparable<Object>) b.get(descendingKey)).compareTo(a.get(descendingKey)));
        }
        callback.done(list, null);
    }

    private boolean matches(Map<String, Object> data) {
        for (Map.Entry<String, Object> condition : equalTo.entrySet()) {
            Object wanted = condition.getValue();
            Object value = data.get(condition.getKey());
            if (wanted instanceof AVObject) {
                if (!(value instanceof AVObject)
                        || !Objects.equals(((AVObject) wanted).getObjectId(), ((AVObject) value).getObjectId())) {
                    return false;
                }
            } else if (!Objects.equals(wanted, value)) {
                return false;
            }
        }
        return true;
    }
}
