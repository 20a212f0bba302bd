/*
 * Posts a short toast, built on the application context, to a handler on the main looper, and
 * drops calls that pass a null context.
 */
package com.quavovex.ncm.Util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 提示。可在任意线程调用，统一投递到主线程显示。
 */
public class MToast {

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    public static void toast(Context context, final String msg) {
        if (context == null) {
            return; // 页面已销毁
        }
        final Context app = context.getApplicationContext();
        sMainHandler.post(() -> Toast.makeText(app, msg, Toast.LENGTH_SHORT).show());
    }
}
