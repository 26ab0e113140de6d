/*
 * Stores and reads typed values in one private preferences file, "share_data", through static
 * helpers. The preferences object and one Editor are created once at class load, and every write
 * goes through that shared Editor. SharedPreferencesCompat then flushes it with apply() when
 * reflection finds that method, and with commit() otherwise. Reads go straight to the preferences
 * object.
 */
package com.misavia.idcsollib.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

import org.xutils.x;

public class SPUtil {

    public static final String FILE_NAME = "share_data";
    public static final SharedPreferences sp = x.app().getSharedPreferences(FILE_NAME, Context
            .MODE_PRIVATE);
    /**
     * One Editor is shared by put, remove and clear, and each of these helpers flushes it straight
     * away.
     */
    public static final SharedPreferences.Editor editer = getSp().edit();

    public static SharedPreferences getSp() {
        return sp == null ? x.app().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE) : sp;
    }

    public static SharedPreferences.Editor getEditer() {
        return editer == null ? getSp().edit() : editer;
    }

    /**
     * The value's runtime class picks the setter. Other types are stored as their toString text,
     * so Double 1.5 becomes "1.5", and null goes through putString(key, null), which Android
     * treats as removing the key.
     */
    public static void put(String key, Object object) {
        SharedPreferences.Editor editer = getEditer();

        if (object instanceof String) {
            editer.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editer.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editer.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editer.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editer.putLong(key, (Long) object);
        } else {
            editer.putString(key, object == null ? null : object.toString());
        }

        SharedPreferencesCompat.apply(editer);
    }

    /**
     * The default's class picks the getter, so it must match the stored type. After put("n", 5),
     * get("n", "0") throws ClassCastException, while after put("d", 1.5) a Double default falls to
     * getString and returns "1.5".
     */
    public static Object get(String key, Object defaultObject) {

        if (defaultObject instanceof String) {
            return getSp().getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return getSp().getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return getSp().getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return getSp().getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return getSp().getLong(key, (Long) defaultObject);
        } else {
            return getSp().getString(key, defaultObject == null ? null : defaultObject.toString());
        }

    }

    public static void remove(String key) {
        SharedPreferences.Editor editer = getEditer();
        editer.remove(key);
        SharedPreferencesCompat.apply(editer);
    }


    public static void clear() {
        SharedPreferences.Editor editer = getEditer();
        editer.clear();
        SharedPreferencesCompat.apply(editer);
    }


    public static boolean contains(String key) {
        return getSp().contains(key);
    }


    public static Map<String, ?> getAll() {
        return getSp().getAll();
    }


    private static class SharedPreferencesCompat {
        /**
         * Resolved once when the nested class loads; null means the lookup failed.
         */
        private static final Method sApplyMethod = findApplyMethod();


        private static Method findApplyMethod() {
            try {
                Class clz = SharedPreferences.Editor.class;
                return clz.getMethod("apply");
            } catch (NoSuchMethodException e) {
            }

            return null;
        }


        /**
         * A failed lookup or any of the caught invoke exceptions falls through to the synchronous
         * commit(). A successful apply() returns early.
         */
        public static void apply(SharedPreferences.Editor editer) {
            try {
                if (sApplyMethod != null) {
                    sApplyMethod.invoke(editer);
                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
            editer.commit();
        }
    }
}
