package com.quavovex.ncm.me.activity;

import com.quavovex.ncm.comm.UrlActivity;

/** Opened from the me page for users other than visitors; it shows only its title. */
public class MeMessageActivity extends UrlActivity {

    @Override
    protected String url() {
        return null;
    }

    @Override
    protected String title() {
        return "我的信息";
    }
}
