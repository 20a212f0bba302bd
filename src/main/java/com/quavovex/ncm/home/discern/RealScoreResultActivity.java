/*
 * Shows a saved risk-assessment answer. The title reads 评估结果 and the back arrow closes the page.
 * Score, type, description and date are copied from the UserElement_Two in extra answerEl into
 * four text views. The button row is hidden here so that a subclass can choose whether to show it.
 */
package com.quavovex.ncm.home.discern;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quavovex.ncm.R;
import com.quavovex.ncm.comm.BaseActivity;
import com.quavovex.ncm.home.been.UserElement_Two;

/**
 * 风险评估结果：显示 extra answerEl 里的评估（分数、类型、说明、日期）。
 */
public class RealScoreResultActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideActionBar();
        setContentView(R.layout.activity_real_score_result);
        ((TextView) findViewById(R.id.tetle_text)).setText("评估结果");
        findViewById(R.id.tetle_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 只有 RealScoreResult_twoActivity 显示按钮
        findViewById(R.id.ll_buttons).setVisibility(View.GONE);
        // A missing extra leaves the text views as the layout defines them. An extra of another
        // Serializable type would fail this cast with a ClassCastException.
        UserElement_Two answer = (UserElement_Two) getIntent().getSerializableExtra("answerEl");
        if (answer == null) {
            return;
        }
        ((TextView) findViewById(R.id.tv_score)).setText("评估分数：" + answer.getmAnswerScore());
        ((TextView) findViewById(R.id.tv_type)).setText("风险类型：" + answer.getmAnswerType());
        ((TextView) findViewById(R.id.tv_info)).setText(answer.getmAnswerInfo());
        ((TextView) findViewById(R.id.tv_date)).setText("评估日期：" + answer.getmAnswerDate());
    }
}
