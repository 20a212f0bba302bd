/*
 * Typed get and set helpers over the app-private preferences file named by PREFS_NAME.
 * SharedPreferencesTool opens the same file, so the keys of both classes share one namespace.
 * Every setter saves with apply.
 */
package com.quavovex.ncm.Util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * 用户配置。与 SharedPreferencesTool 共用同一个 SharedPreferences 文件。
 */
public class MPreferences {

    public static final String PREFS_NAME = "ncm_prefs";
    private static final String KEY_FIRST_LAUNCH = "first_launch";
    private static final String KEY_GUEST = "guest_name";

    private final SharedPreferences mSp;

    public static MPreferences getInstance(Context context) {
        // Each call builds a new wrapper; nothing is cached here.
        return new MPreferences(context);
    }

    public MPreferences(Context context) {
        mSp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return mSp.getString(key, defValue);
    }

    public void setString(String key, String value) {
        // apply changes the in-memory values at once and writes to disk in the background, so an
        // immediate read sees the new value.
        mSp.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return mSp.getInt(key, defValue);
    }

    public void setInt(String key, int value) {
        mSp.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mSp.getBoolean(key, defValue);
    }

    public void setBoolean(String key, boolean value) {
        mSp.edit().putBoolean(key, value).apply();
    }

    /** 返回一份可修改的 HashSet 副本，调用方改完后再 setStringSet 写回 */
    public Set<String> getStringSet(String key, Set<String> defValues) {
        Set<String> set = mSp.getStringSet(key, defValues);
        // An absent key with a null default gives null; anything else is copied, so the caller's
        // edits never reach the stored set.
        return set == null ? null : new HashSet<String>(set);
    }

    /** values 为 null 时清除该项 */
    public void setStringSet(String key, Set<String> values) {
        if (values == null) {
            mSp.edit().remove(key).apply();
        } else {
            mSp.edit().putStringSet(key, new HashSet<String>(values)).apply();
        }
    }

    /** 第一次启动时为 true，直到调用 setKeyFirstLaunch */
    public boolean getKeyFirstLaunch() {
        // A missing key counts as first launch: a fresh install reads true, and after
        // setKeyFirstLaunch it reads false.
        return mSp.getBoolean(KEY_FIRST_LAUNCH, true);
    }

    public void setKeyFirstLaunch() {
        mSp.edit().putBoolean(KEY_FIRST_LAUNCH, false).apply();
    }

    /** 保存访客名 */
    public void setGeust(String name) {
        setString(KEY_GUEST, name);
    }
}
