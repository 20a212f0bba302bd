package com.quavovex.ncm.xuangu_discovery.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.quavovex.ncm.R;

/**
 * 买入信号列表：与卖出信号同一页面，榜单类型 3。
 */
public class AI_MaiRu_XinHao_Activity extends AI_MaiChu_XinHao_Activity {

    {
        mRankType = 3;
    }

    public static void intentMe(Activity mContext, String ss) {
        mContext.startActivity(new Intent(mContext, AI_MaiRu_XinHao_Activity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tetle_text)).setText("买入信号");
    }
}
