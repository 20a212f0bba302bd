package com.quavovex.ncm.aview.ZiXun_Consult;

import com.quavovex.ncm.comm.UrlActivity;

/** A news article: extra url carries its page address, str_title its title. The item itself (extra data) is not needed to show the page. */
public class News_WebVideoActivity extends UrlActivity {

    @Override
    protected String url() {
        return getIntent().getStringExtra("url");
    }

    @Override
    protected String title() {
        return getIntent().getStringExtra("str_title");
    }
}
