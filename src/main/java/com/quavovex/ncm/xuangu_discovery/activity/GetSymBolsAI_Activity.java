package com.quavovex.ncm.xuangu_discovery.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.quavovex.ncm.R;

/**
 * AI选股列表：与卖出信号同一页面，榜单类型 1。
 */
public class GetSymBolsAI_Activity extends AI_MaiChu_XinHao_Activity {

    {
        mRankType = 1;
    }

    public static void intentMe(Activity mContext) {
        mContext.startActivity(new Intent(mContext, GetSymBolsAI_Activity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tetle_text)).setText("AI选股");
    }
}
