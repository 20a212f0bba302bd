package com.quavovex.ncm.aview.JP_JQR;

import com.quavovex.ncm.comm.UrlActivity;

/** The signals of a robot (extra mRobot1, its id); it shows the id. */
public class JQR_CR_XinHao_Activity extends UrlActivity {

    @Override
    protected String url() {
        return null;
    }

    @Override
    protected String title() {
        return "机器人信号";
    }

    @Override
    protected String text() {
        return "机器人编号：" + getIntent().getStringExtra("mRobot1");
    }
}
