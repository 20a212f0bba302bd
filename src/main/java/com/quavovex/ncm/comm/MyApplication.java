/*
 * The application singleton sets its static instance first on create, then initialises Fresco. As
 * plain fields it holds the quote server address, product version numbers and server-sent app
 * settings. It also holds a request queue and a current user, both created lazily.
 */
package com.quavovex.ncm.comm;

import android.app.Activity;
import android.app.Application;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.quavovex.ncm.Util.NumberUtil;
import com.quavovex.ncm.Util.UrlTools;
import com.quavovex.ncm.home.been.UserElement_Two;
import com.quavovex.ncm.me.activity.Regist_v2Activity;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.List;

public class MyApplication extends Application {

    // 交易 SDK 凭据
    public static final String NEW_APP_ID = "ncm_trader_app";
    public static final String NEW_SECURITY = "ncm_trader_security";
    public static final String NEW_TOKEN = "ncm_trader_token";

    // 行情服务器地址，默认取配置文件
    public static String ip = UrlTools.setting("quote.host");
    /**
     * Read when the class is first loaded, which can be before onCreate; 0 is the default passed
     * to NumberUtil.getInt for the port.
     */
    public static int port = NumberUtil.getInt(UrlTools.setting("quote.port"), 0);

    public static int userAgent;
    public static int levelVersion;
    // 股票池三个标签对应的产品版本
    public static int mUserNum_one = 300;
    public static int mUserNum_two = 600;
    public static int mUserNum_three = 900;

    private static MyApplication sInstance;

    public boolean mIsInited;
    public IWXAPI mWXAPI;
    // 服务器下发的应用设置（见 ResAppSetting）
    public List<String> mAppSettingBanners;
    public List<String> mAppMenus;
    public List<String> mAppNavs;
    public String mAppReg;
    public String cservice_no;
    public String mAppIA;

    private RequestQueue mRequestQueue;
    private UserElement_Two mUser;

    public static MyApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        // Set before super.onCreate so that initialisation code running after it finds a non-null
        // instance; getInstance returns null before this line runs.
        sInstance = this;
        super.onCreate();
        Fresco.initialize(this);
    }

    /**
     * Synchronized so concurrent first calls create one shared queue rather than several.
     */
    public synchronized RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(this);
        }
        return mRequestQueue;
    }

    /** 当前用户资料，从不为 null */
    public synchronized UserElement_Two getmUser() {
        // Created on first access and kept for the life of the process; synchronized so all
        // threads get the same instance.
        if (mUser == null) {
            mUser = new UserElement_Two();
        }
        return mUser;
    }

    /** 打开注册页 */
    public void intentToRegistActivity(Activity activity) {
        Regist_v2Activity.intentMe(activity, 0, 0);
    }
}
