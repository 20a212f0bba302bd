package com.quavovex.ncm.me.activity;

import com.quavovex.ncm.comm.UrlActivity;

/** The refresh setting, opened from the me page; it shows only its title. */
public class SettingRefreshActivity extends UrlActivity {

    @Override
    protected String url() {
        return null;
    }

    @Override
    protected String title() {
        return "刷新设置";
    }
}
