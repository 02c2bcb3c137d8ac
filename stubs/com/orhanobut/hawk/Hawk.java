// Stand-in for Hawk (com.orhanobut.hawk), which no registry serves: a key-value store whose
// values are kept as JSON with their class name (and their element classes for a List, Set or
// Map), so each value reads back as the type that was put.
package com.orhanobut.hawk;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Map;

public class Hawk {

    private static final Gson GSON = new Gson();
    private static SqliteStorage sStorage;

    public static Builder init(Context context) {
        return new Builder(context);
    }

    /**
     * A null value removes the key, so a later get answers null or its default.
     */
    public static <T> boolean put(String key, T value) {
        if (value == null) {
            return delete(key);
        }
        return storage().put(key, encode(value));
    }

    public static <T> T get(String key) {
        return get(key, null);
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T defaultValue) {
        String stored = storage().get(key);
        if (stored == null) {
            return defaultValue;
        }
        try {
            return (T) decode(stored);
        } catch (Exception e) {
            Log.w("Hawk", "cannot read the value of " + key, e);
            return defaultValue;
        }
    }

    public static boolean delete(String key) {
        return storage().delete(key);
    }

    private static SqliteStorage storage() {
        if (sStorage == null) {
            throw new IllegalStateException("Hawk.init(context).build() has not been called");
        }
        return sStorage;
    }

    private static String encode(Object value) {
        Entry entry = new Entry();
        entry.type = value.getClass().getName();
        if (value instanceof Collection) {
            entry.args = new String[]{elementClass((Collection<?>) value)};
        } else if (value instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) value;
            entry.args = new String[]{elementClass(map.keySet()), elementClass(map.values())};
        }
        entry.data = GSON.toJsonTree(value);
        return GSON.toJson(entry);
    }

    private static Object decode(String stored) throws ClassNotFoundException {
        Entry entry = GSON.fromJson(stored, Entry.class);
        Class<?> raw = Class.forName(entry.type);
        Type type = raw;
        if (entry.args != null && raw.getTypeParameters().length == entry.args.length) {
            Type[] args = new Type[entry.args.length];
            for (int i = 0; i < args.length; i++) {
                args[i] = Class.forName(entry.args[i]);
            }
            type = TypeToken.getParameterized(raw, args).getType();
        }
        return GSON.fromJson(entry.data, type);
    }

    /**
     * The class of the first non-null element; Object for an empty one.
     */
    private static String elementClass(Collection<?> values) {
        for (Object o : values) {
            if (o != null) {
                return o.getClass().getName();
            }
        }
        return Object.class.getName();
    }

    /**
     * What one stored value holds: its class, the classes of its elements, and its JSON.
     */
    private static class Entry {
        String type;
        String[] args;
        JsonElement data;
    }

    public static class Builder {
        private final Context mContext;
        private SqliteStorage mStorage;

        Builder(Context context) {
            mContext = context;
        }

        public Builder setStorage(SqliteStorage storage) {
            mStorage = storage;
            return this;
        }

        public void build() {
            sStorage = mStorage != null ? mStorage : new SqliteStorage(mContext, "Hawk");
        }
    }
}
