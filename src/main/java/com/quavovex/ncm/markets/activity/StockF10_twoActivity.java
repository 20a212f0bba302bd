package com.quavovex.ncm.markets.activity;

import com.quavovex.ncm.comm.UrlActivity;

/** A page (privacy terms, user agreement) given in extras glxw_url and title_name. */
public class StockF10_twoActivity extends UrlActivity {

    @Override
    protected String url() {
        return getIntent().getStringExtra("glxw_url");
    }

    @Override
    protected String title() {
        return getIntent().getStringExtra("title_name");
    }
}
