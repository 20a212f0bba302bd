package com.quavovex.ncm.aview.ZiXun_Consult;

import com.quavovex.ncm.comm.UrlActivity;

/** A column article: extra cid carries its page address, str_title its title. */
public class LanMu_WebVideoActivity extends UrlActivity {

    @Override
    protected String url() {
        return getIntent().getStringExtra("cid");
    }

    @Override
    protected String title() {
        return getIntent().getStringExtra("str_title");
    }
}
