package com.quavovex.ncm.aview.JP_JQR;

import com.quavovex.ncm.comm.UrlActivity;

/** The deals of a robot (extra mRobot1, its id); it shows the id. */
public class ChengJiaoMingXiActivity extends UrlActivity {

    @Override
    protected String url() {
        return null;
    }

    @Override
    protected String title() {
        return "成交明细";
    }

    @Override
    protected String text() {
        return "机器人编号：" + getIntent().getStringExtra("mRobot1");
    }
}
