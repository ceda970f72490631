/*
 * Wraps two SharedPreferences files, common_info and info, each behind one lazily created shared
 * instance. Its typed get and put pick the accessor from the value's runtime type. Every put
 * commits at once, and a lookup that fails for any reason gives back the caller's default.
 */
package app.util2;

import android.content.SharedPreferences;

import com.galrinor.play.application.MyApplication;

/**
 * SharedPreferences 信息存储
 */
public class PrefsManager{


    /**
     * These are passed to getInstance; any value other than COMMON selects the INFO instance.
     */
    public static final int COMMON = 0;
    public static final int INFO = 1;

    public static volatile PrefsManager infoInstance;
    public static volatile PrefsManager commonInstance;

    public SharedPreferences.Editor editor;
    public SharedPreferences preferences;


    public PrefsManager(int type) {

        if (type==0){
            preferences = MyApplication.instance.getSharedPreferences("common_info", 0);
        }else if (type==1){
            preferences = MyApplication.instance.getSharedPreferences("info", 0);
        }
        // One editor is kept for the life of the instance and reused by every put and clear.
        editor = preferences.edit();
    }

    /**
     * Uses double-checked locking on the volatile fields, so each file's instance is built once
     * even when several threads ask for it first.
     */
    public static PrefsManager getInstance(int type) {
        if (type==0){
            if (commonInstance==null){
                synchronized (PrefsManager.class) {
                    if (commonInstance==null){
                        commonInstance = new PrefsManager(type);
                    }
                }
            }
            return commonInstance;
        }else{
            if (infoInstance==null){
                synchronized (PrefsManager.class) {
                    if (infoInstance==null){
                        infoInstance = new PrefsManager(type);
                    }
                }
            }
            return infoInstance;
        }

    }

    /**
     * Removes every key in this instance's file only; the other file is untouched.
     */
    public void clear() {
        editor.clear();
        editor.commit();
    }

    /**
     * GETTER
     */

    public Object get(String key, Object defaultObject) {
            try {
                // The default's type decides the accessor; a null default or an unlisted type such
                // as Double matches none and is returned unchanged. If the stored value has
                // another type, the ClassCastException is swallowed and the default comes back, so
                // reading a stored text 1 with default false yields false.
                if (defaultObject instanceof String) {
                    String value = preferences.getString(key, (String) defaultObject);
                    return value;
                } else if (defaultObject instanceof Integer) {
                    int value = preferences.getInt(key, (Integer) defaultObject);
                    return value;
                } else if (defaultObject instanceof Boolean) {
                    boolean bool = preferences.getBoolean(key,
                            (Boolean) defaultObject);
                    return bool;
                } else if (defaultObject instanceof Float) {
                    float flaot = preferences
                            .getFloat(key, (Float) defaultObject);
                    return flaot;
                } else if (defaultObject instanceof Long) {
                    long longPref = preferences.getLong(key, (Long) defaultObject);
                    return longPref;
                }
            } catch (Exception ex) {
            }
        return defaultObject;
    }

    /**
     * SETTER
     */
    public void put(String key, Object value) {
        try {
            if (value instanceof String) {
                editor.putString(key, (String) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (Float) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else if (value == null) {
                editor.putString(key, "");
            } else {
                editor.putString(key, value.toString());
            }
            // commit writes synchronously on the calling thread; its result and any exception are
            // ignored.
            editor.commit();
        } catch (Exception ex) {
        }

    }

}
