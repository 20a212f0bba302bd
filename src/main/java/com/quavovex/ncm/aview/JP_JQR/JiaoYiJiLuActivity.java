package com.quavovex.ncm.aview.JP_JQR;

import com.quavovex.ncm.comm.UrlActivity;

/** The trade records of a robot (extra mRobot1, its id); it shows the id. */
public class JiaoYiJiLuActivity extends UrlActivity {

    @Override
    protected String url() {
        return null;
    }

    @Override
    protected String title() {
        return "交易记录";
    }

    @Override
    protected String text() {
        return "机器人编号：" + getIntent().getStringExtra("mRobot1");
    }
}
