package com.quavovex.ncm.aview.F10;

import com.quavovex.ncm.comm.UrlActivity;

/** Details of one stock, whose 6-digit code comes in extra str_code; it shows the code. */
public class WebVideo_F10_XQ_Activity extends UrlActivity {

    @Override
    protected String url() {
        return null;
    }

    @Override
    protected String title() {
        return "个股详情";
    }

    @Override
    protected String text() {
        return "股票代码：" + getIntent().getStringExtra("str_code");
    }
}
