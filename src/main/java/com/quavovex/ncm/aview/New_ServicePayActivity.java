package com.quavovex.ncm.aview;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quavovex.ncm.R;
import com.quavovex.ncm.comm.BaseActivity;

/**
 * 服务购买：显示传入的产品版本（extra banben）。
 */
public class New_ServicePayActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideActionBar();
        setContentView(R.layout.activity_new_service_pay);
        ((TextView) findViewById(R.id.tetle_text)).setText("服务购买");
        findViewById(R.id.tetle_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String banben = getIntent().getStringExtra("banben");
        ((TextView) findViewById(R.id.tv_banben)).setText("产品版本：" + (banben == null ? "" : banben));
    }
}
