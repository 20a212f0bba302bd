package com.quavovex.ncm.news.Util;

import android.content.Context;
import android.util.Log;

import com.quavovex.ncm.Util.MPreferences;
import com.quavovex.ncm.Util.UrlTools;
import com.quavovex.ncm.comm.MyApplication;
import com.study.xuan.xvolleyutil.base.XVolley;
import com.study.xuan.xvolleyutil.callback.CallBack;

import org.json.JSONObject;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class GetToken {


    String tken = "";

    public String getToken(final Context context, String url) {
        String token_key = MPreferences.getInstance(MyApplication.getInstance()).getString("token_key", "");
        String token_psw = MPreferences.getInstance(MyApplication.getInstance()).getString("token_psw", "");

        Log.e("TAG", "这里是第一次使用token，token_key  =============" + token_key);
        tken = ""; // a call that gets no token returns ""
        final CountDownLatch reply = new CountDownLatch(1);

        XVolley.getInstance().doPost().url(UrlTools.URL_v2 + UrlTools.AccessToken)
                .addParam("grant_type", "client_credentials")
                .addParam("client_id", token_key)
                .addParam("client_secret", token_psw)
                .build()
                .execute(context, new CallBack<String>() {
                    @Override
                    public void onSuccess(Context context, String result) {

                        try {
                            JSONObject responseJson = new JSONObject(result);
                            String tk = responseJson.optString("access_token");
                            // Stored with the "bearer " prefix so it can be used directly as an
                            // authorization value; a response without access_token gives "bearer
                            // ".
                            tken = "bearer " + tk.trim();
                        } catch (Exception e) {

                            // On a parse failure tken stays "".
                            e.printStackTrace();
                        }
                        reply.countDown();
                    }
                });
        // The reply is delivered on the main thread, so this must be called off it: it waits for
        // the reply (Volley gives up on a request well within the wait) and returns its token.
        try {
            reply.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return GetToken.this.tken;
    }

}
