package com.quavovex.ncm.me.activity;

import android.app.Activity;
import android.content.Intent;

import com.quavovex.ncm.comm.UrlActivity;

/**
 * Registration, or password recovery when the first int is 1 (the login screen's "forgot
 * password" passes 1, 1). It shows only its title.
 */
public class Regist_v2Activity extends UrlActivity {

    // mode is not used.
    public static void intentMe(Activity activity, int type, int mode) {
        Intent intent = new Intent(activity, Regist_v2Activity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected String url() {
        return null;
    }

    @Override
    protected String title() {
        return getIntent().getIntExtra("type", 0) == 1 ? "找回密码" : "注册";
    }
}
