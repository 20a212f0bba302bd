/*
 * Opens a web page in UrlActivity with the given title, but only when type is TYPE_WEB and url is
 * non-empty; every other call returns without doing anything.
 */
package com.quavovex.ncm.Util;

import android.app.Activity;

import com.quavovex.ncm.comm.UrlActivity;

/**
 * 首页快捷入口的动作。type "1"：在 UrlActivity 打开 url 网页；其它类型不处理。
 */
public class ActionModel {

    public static final String TYPE_WEB = "1";

    public static void doSomeThing(Activity activity, String type, String nid, String url, String title) {
        if (TYPE_WEB.equals(type) && url != null && !url.isEmpty()) {
            UrlActivity.intentMe(activity, url, title);
        }
    }
}
