package com.quavovex.ncm.aview.ZiXun_Consult;

import com.quavovex.ncm.comm.UrlActivity;

/** The service agreement of an order: its address in glxw_url, its title in title_name. */
public class HeGuiActivity extends UrlActivity {

    @Override
    protected String url() {
        return getIntent().getStringExtra("glxw_url");
    }

    @Override
    protected String title() {
        return getIntent().getStringExtra("title_name");
    }
}
