/*
 * Shows whether the risk survey and identity steps are done and opens the screen for each.
 * onResume rereads both flags from preferences, so returning from either screen refreshes the
 * labels. It then reloads the user's data: a token request through XVolley, then a GET with that
 * token through OkHttp. The reply is copied into the shared user object from MyApplication and
 * into the stored upload_user_id.
 */
package com.quavovex.ncm.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quavovex.ncm.R;
import com.quavovex.ncm.Util.UrlTools;
import com.quavovex.ncm.comm.BaseActivity;
import com.quavovex.ncm.comm.MyApplication;
import com.quavovex.ncm.home.been.UserElement_Two;
import com.quavovex.ncm.news.Util.ShuJuUtil;
import com.study.xuan.xvolleyutil.base.XVolley;
import com.study.xuan.xvolleyutil.callback.CallBack;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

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
        // Runs in onCreate, before the first onResume, so XVolley is set up by the time
        // requestUserInfo calls XVolley.getInstance.
        XVolley.create(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 两个标记由 RiskQuestionActivity / IdcardPhotoTwoActivity 写入
        tv_risk_state.setText(mPreferences.getBoolean("is_upload_score", false) ? "已完成" : "未完成");
        tv_idcard_state.setText(mPreferences.getBoolean("is_upload_id_card", false) ? "已完成" : "未完成");
        // Runs on every resume, so each return to this screen fetches a new token and reloads the
        // user data.
        requestUserInfo();
    }

    /** 按存下的手机号取用户信息（同 OrderActivity），两步要用的用户 ID 和用户对象由此得来 */
    private void requestUserInfo() {
        XVolley.getInstance().doPost()
                .url(UrlTools.URL_v2 + UrlTools.AccessToken)
                .addParam("grant_type", "client_credentials")
                .addParam("client_id", UrlTools.client_id)
                .addParam("client_secret", UrlTools.client_secret)
                .build()
                .execute(this, new CallBack<String>() {
                    @Override
                    public void onSuccess(Context context, String tokenInfo) {
                        try {
                            // The token reply's access_token is sent as a Bearer header. A reply
                            // without it gives the header "Bearer " with nothing after.
                            String authorization = "Bearer " + new JSONObject(tokenInfo).optString("access_token");
                            // The stored phone number (empty if none) is passed through
                            // ShuJuUtil.jiami and appended to the info URL.
                            String API = UrlTools.URL_v2 + UrlTools.Info + ShuJuUtil.jiami(mPreferences.getString("tel", ""));
                            Request request = new Request.Builder().url(API).addHeader("Authorization", authorization).get().build();
                            // enqueue is asynchronous: the callbacks run on an OkHttp worker
                            // thread, not the main thread, after requestUserInfo has returned.
                            new OkHttpClient().newCall(request).enqueue(new Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {
                                }

                                @Override
                                public void onResponse(Call call, Response response) throws IOException {
                                    try {
                                        // 没有 result（如用户不存在）时全部置空，不留上一个账号的资料
                                        JSONObject result = new JSONObject(response.body().string()).optJSONObject("result");
                                        if (result == null) {
                                            result = new JSONObject();
                                        }
                                        // Writes into the one user object held by MyApplication,
                                        // so other screens that read it see these values. Fields
                                        // left out of the reply become empty strings through
                                        // optString.
                                        UserElement_Two user = MyApplication.getInstance().getmUser();
                                        user.setmAnswerId(result.optString("recid"));
                                        user.setmAnswerScore(result.optString("score"));
                                        user.setmAnswerType(result.optString("evaluate"));
                                        user.setmAnswerDate(result.optString("questionnaredate"));
                                        user.mUserName = result.optString("name");
                                        // The ID number is passed through ShuJuUtil.jiemi before
                                        // being stored.
                                        user.mUserIDNumber = ShuJuUtil.jiemi(result.optString("idnum"));
                                        user.mUserIDFrontUrl = result.optString("frontphotoid");
                                        user.mUserIDBackUrl = result.optString("backphotoid");
                                        user.mUserIDHandUrl = result.optString("handheldphotoid");
                                        // The user id goes only to preferences, under
                                        // upload_user_id; mUserId on the shared object is not set
                                        // here.
                                        mPreferences.setString("upload_user_id", result.optString("userid"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Both rows and the back button share this one listener; a click on any other view does
        // nothing.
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
