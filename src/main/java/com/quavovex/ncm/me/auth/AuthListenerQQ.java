/*
 * A Tencent UI listener that only logs. It records completion with the response object, and
 * cancellation, both at error level.
 */
package com.quavovex.ncm.me.auth;

import android.util.Log;

import com.tencent.tauth.IUiListener;

/**
 * QQ 登录、分享的回调：记录结果
 */
public class AuthListenerQQ implements IUiListener {
    private static final String TAG = "AuthListenerQQ";

    @Override
    public void onComplete(Object response) {
        Log.e(TAG, "QQ 完成：" + response);
    }

    @Override
    public void onCancel() {
        Log.e(TAG, "QQ 取消");
    }
}
