package com.quavovex.ncm.me.activity;

import android.app.Activity;
import android.content.Intent;

import com.quavovex.ncm.comm.UrlActivity;

/** The message list, opened from the me page and the floating ball; it shows only its title. */
public class MessageListActivity extends UrlActivity {

    public static void intentMe(Activity activity) {
        activity.startActivity(new Intent(activity, MessageListActivity.class));
    }

    @Override
    protected String url() {
        return null;
    }

    @Override
    protected String title() {
        return "消息中心";
    }
}
