package com.quavovex.ncm.aview;

import com.quavovex.ncm.comm.UrlActivity;

/** The refund (service termination) agreement: extra hetong_str is its address, the serviceterminationagreement of the refund application. Extra outTradeNo (the application id) is not shown. */
public class TuiKuanHeTongActivity extends UrlActivity {

    @Override
    protected String url() {
        return getIntent().getStringExtra("hetong_str");
    }

    @Override
    protected String title() {
        return "服务终止协议";
    }
}
