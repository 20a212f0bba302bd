/*
 * Reuses the parent's result screen and adds two buttons. Confirm and restart each set a result
 * code for the caller and then close the page.
 */
package com.quavovex.ncm.home.discern;

import android.os.Bundle;
import android.view.View;

import com.quavovex.ncm.R;

/**
 * 问卷提交后的评估结果（RiskQuestionActivity 以请求码 256 打开）。
 * 确认 → 结果 512（已上传）；重新测评 → 结果 409（重新开始）。
 */
public class RealScoreResult_twoActivity extends RealScoreResultActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come after super.onCreate, which inflates the layout and hides this row.
        findViewById(R.id.ll_buttons).setVisibility(View.VISIBLE);
        findViewById(R.id.bt_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(512);
                finish();
            }
        });
        findViewById(R.id.bt_restart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(409);
                finish();
            }
        });
    }
}
