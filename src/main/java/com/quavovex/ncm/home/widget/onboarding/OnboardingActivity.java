package com.quavovex.ncm.home.widget.onboarding;

import android.os.Bundle;

import com.quavovex.ncm.R;
import com.quavovex.ncm.comm.BaseActivity;
import com.quavovex.ncm.comm.WelcomesActivity;

/** First-launch welcome page; 开始 hands back to the welcome screen, which goes on to the token request. */
public class OnboardingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideActionBar();
        setContentView(R.layout.activity_onboarding);
        findViewById(R.id.bt_start).setOnClickListener(v -> WelcomesActivity.intentMe(this));
    }
}
