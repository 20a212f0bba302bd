package com.quavovex.ncm.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quavovex.ncm.R;
import com.quavovex.ncm.comm.BaseActivity;

/**
 * 合规认证：风险测评和身份认证两步，各显示是否已完成。
 */
public class ComplicanceCertificationActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_risk_state;
    private TextView tv_idcard_state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideActionBar();
        setContentView(R.layout.activity_compliance_certification);
        ((TextView) findViewById(R.id.tetle_text)).setText("合规认证");
        findViewById(R.id.tetle_back).setOnClickListener(this);
        findViewById(R.id.ll_risk).setOnClickListener(this);
        findViewById(R.id.ll_idcard).setOnClickListener(this);
        tv_risk_state = findViewById(R.id.tv_risk_state);
        tv_idcard_state = findViewById(R.id.tv_idcard_state);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 两个标记由 RiskQuestionActivity / IdcardPhotoTwoActivity 写入
        tv_risk_state.setText(mPreferences.getBoolean("is_upload_score", false) ? "已完成" : "未完成");
        tv_idcard_state.setText(mPreferences.getBoolean("is_upload_id_card", false) ? "已完成" : "未完成");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_risk) {
            startActivity(new Intent(this, RiskQuestionActivity.class));
        } else if (id == R.id.ll_idcard) {
            startActivity(new Intent(this, IdcardPhotoTwoActivity.class));
        } else if (id == R.id.tetle_back) {
            finish();
        }
    }
}
