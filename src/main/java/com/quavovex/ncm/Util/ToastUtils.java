/*
 * Forwards to MToast.toast, so it works from any thread and ignores a null context.
 */
package com.quavovex.ncm.Util;

import android.content.Context;

public class ToastUtils {

    public static void showShort(Context context, String msg) {
        MToast.toast(context, msg);
    }
}
