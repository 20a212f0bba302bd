/*
 * Reads and writes single values in the same preferences file as MPreferences, under keys starting
 * with "tool_". All values are strings except the int tc count. Reads default to "", except login
 * type, which defaults to "1", and the count, which defaults to 0.
 */
package com.quavovex.ncm.Util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 第二个配置工具，与 MPreferences 同一个文件。每对 save/read 用同一个键，读取默认值不为 null。
 */
public class SharedPreferencesTool {

    private final SharedPreferences mSp;

    public SharedPreferencesTool(Context context) {
        mSp = context.getSharedPreferences(MPreferences.PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * apply changes memory at once and writes to disk in the background.
     */
    private void save(String key, String value) {
        mSp.edit().putString(key, value).apply();
    }

    private String read(String key, String defValue) {
        return mSp.getString(key, defValue);
    }

    // 隐私协议是否同意（"" 或 "false" 时弹出协议）
    public void save_zc(String value) { save("tool_zc", value); }
    public String read_zc() { return read("tool_zc", ""); }

    // 是否强制更新
    public void saveUPDATE(String value) { save("tool_update", value); }
    public String readUPDATE() { return read("tool_update", ""); }

    // 启动广告图片，saveIMG 与 readIMA 是同一个值
    public void saveIMG(String value) { save("tool_img", value); }
    public String readIMA() { return read("tool_img", ""); }

    /**
     * tool_tc_num holds an int, so a getString on that key would throw ClassCastException.
     */
    public void saveTc_Num(int value) { mSp.edit().putInt("tool_tc_num", value).apply(); }
    public int readTc_Num() { return mSp.getInt("tool_tc_num", 0); }

    // 登录方式："0" 密码登录，"1" 验证码登录（默认）
    public void saveLogin_type(String value) { save("tool_login_type", value); }
    /**
     * With nothing saved, login type reads "1", the verification-code login.
     */
    public String readLogin_type() { return read("tool_login_type", "1"); }

    public void saveTimestamp(String value) { save("tool_timestamp", value); }
    public String readTimestamp() { return read("tool_timestamp", ""); }

    // 已购买版本列表（JSON 数组文本）
    public void saveID_result(String value) { save("tool_id_result", value); }
    public String readID_result() { return read("tool_id_result", ""); }

    public void saveName(String value) { save("tool_name", value); }
    public String readName() { return read("tool_name", ""); }

    /**
     * No method in this class writes tool_type; it returns what another writer of the shared file
     * stored there, or "".
     */
    public String readType() { return read("tool_type", ""); }

    /**
     * These keys are written by this class only; readers reach them through the shared file.
     */
    public void saveQX(String value) { save("tool_qx", value); }
    public void savemProgress(String value) { save("tool_progress", value); }
    public void savethirdId(String value) { save("tool_third_id", value); }
    public void savemNowDate(String value) { save("tool_now_date", value); }
    public void savemEndDate(String value) { save("tool_end_date", value); }
    public void saveACCESSKEY(String value) { save("tool_access_key", value); }
    public void saveAPISECRETKEY(String value) { save("tool_apisecret_key", value); }
}
