package com.quavovex.ncm.me.activity;

import com.quavovex.ncm.comm.UrlActivity;

/** The style setting, opened from the me page; it shows only its title. */
public class SettingStyleActivity extends UrlActivity {

    @Override
    protected String url() {
        return null;
    }

    @Override
    protected String title() {
        return "风格设置";
    }
}
