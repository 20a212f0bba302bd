package com.quavovex.ncm.news.Util;

import android.content.Context;
import android.util.Log;

import com.quavovex.ncm.Util.MPreferences;
import com.quavovex.ncm.Util.UrlTools;
import com.quavovex.ncm.comm.MyApplication;
import com.study.xuan.xvolleyutil.base.XVolley;
import com.study.xuan.xvolleyutil.callback.CallBack;

import org.json.JSONObject;

public class GetToken {


    String tken = "";

    public String getToken(final Context context, String url) {
        String token_key = MPreferences.getInstance(MyApplication.getInstance()).getString("token_key", "");
        String token_psw = MPreferences.getInstance(MyApplication.getInstance()).getString("token_psw", "");

        Log.e("TAG", "这里是第一次使用token，token_key  =============" + token_key);


        XVolley.getInstance().doPost().url(UrlTools.URL_v2 + UrlTools.AccessToken)
                .addParam("grant_type", "client_credentials")
                .addParam("client_id", token_key)
                .addParam("client_secret", token_psw)
                .build()
                .execute(context, new CallBack<String>() {
                    @Override
                    public void onSuccess(Context context, String result) {

                        try {
                            String string = result.toString();
                            JSONObject responseJson = new JSONObject(string);
                            String tk = responseJson.optString("access_token");
                            // Stored with the "bearer " prefix so it can be used directly as an
                            // authorization value; a response without access_token gives "bearer
                            // ".
                            tken = "bearer " + tk.toString().trim();
                        } catch (Exception e) {

                            // On a parse failure tken keeps its previous value.
                            e.printStackTrace();
                        }
                    }
                });
        // The request runs asynchronously, so this returns whatever tken holds when the call is
        // made; the callback writes the new "bearer …" value only once the response arrives.
        return GetToken.this.tken;
    }

}
