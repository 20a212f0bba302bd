/*
 * An eager singleton with a static lookup of the main API address from settings.
 */
package com.quavovex.ncm.comm;

import com.quavovex.ncm.Util.UrlTools;

/** 服务器地址 */
public class ServerManager {

    private static final ServerManager sInstance = new ServerManager();

    public static ServerManager getInstance() {
        return sInstance;
    }

    /** 主服务器地址（带协议，无结尾的 /） */
    public static String getMainServer() {
        // Read from settings on every call, not cached.
        return UrlTools.setting("api.main");
    }
}
