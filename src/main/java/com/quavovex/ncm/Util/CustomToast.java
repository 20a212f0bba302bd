/*
 * Shows a short toast centred on screen through the context given at construction, building a new
 * Toast on every call.
 */
package com.quavovex.ncm.Util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/** 居中显示的提示 */
public class CustomToast {

    private final Context mContext;

    public CustomToast(Context context) {
        mContext = context;
    }

    public void showToast(String msg) {
        Toast toast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
