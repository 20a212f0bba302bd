/*
 * Loads the report list through three chained requests. A Volley POST fetches a token, an OkHttp
 * GET fetches the columns for the saved level version, and a Volley POST fetches the first page of
 * the first column's articles, which fills the list. The token step stores a bearer string in
 * authorization, which the two later steps send as a header. A failed request or an empty result
 * ends the chain and shows tv_kong. A token reply without code 200 still moves on, with an empty
 * authorization. Tapping a row opens LanMu_WebVideoActivity with that article's title and html
 * url.
 */
package com.quavovex.ncm.aview;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.quavovex.ncm.R;
import com.quavovex.ncm.Util.MToast;
import com.quavovex.ncm.Util.UrlTools;
import com.quavovex.ncm.aview.ZiXun_Consult.LanMu_WebVideoActivity;
import com.quavovex.ncm.aview.data.ZiXunTwoData;
import com.quavovex.ncm.comm.BaseActivity;
import com.quavovex.ncm.comm.MyApplication;
import com.quavovex.ncm.home.adapter.Fragment_Gd_Nr_Adapter;
import com.quavovex.ncm.markets.view.data.Home_Lm_Data;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 观点文章（投资报告）：取 token，取观点栏目，再取第一个栏目的文章（同首页的请求）。
 */
public class GuanDianActivity extends BaseActivity {

    private static final String TAG = "GuanDianActivity";
    /**
     * Read once in onCreate from key Level_Version, "" when unsaved; it ends the column URL and is
     * the pid of the article request.
     */
    private String prd_LEVEL_VERSION;
    private String authorization = "";
    private ListView mListView;
    private TextView tv_kong;
    /**
     * Set only together with the adapter, so a row can be tapped only once this holds the rows
     * shown.
     */
    private List<ZiXunTwoData> mDatas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideActionBar();
        setContentView(R.layout.activity_simple_list);
        prd_LEVEL_VERSION = mPreferences.getString("Level_Version", "");
        ((TextView) findViewById(R.id.tetle_text)).setText("投资报告");
        findViewById(R.id.tetle_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_kong = findViewById(R.id.tv_kong);
        mListView = findViewById(R.id.list_view);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(GuanDianActivity.this, LanMu_WebVideoActivity.class);
                intent.putExtra("str_title", mDatas.get(i).getTitle());
                // The article's html url travels under the extra named cid.
                intent.putExtra("cid", mDatas.get(i).getHtmlUrl());
                startActivity(intent);
            }
        });
        // Starts the chain; the list stays empty until the articles arrive.
        getToken();
    }

    // 获取 token，无论成功与否都接着取栏目
    private void getToken() {
        JSONObject json = new JSONObject();
        try {
            json.put("userName", UrlTools.client_id);
            json.put("password", UrlTools.client_secret);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Volley's Request is written out in full because the imported Request names OkHttp's
        // class.
        JsonObjectRequest request = new JsonObjectRequest(com.android.volley.Request.Method.POST,
                UrlTools.URL_v3 + UrlTools.Cpapi_Token, json, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    // optString turns a numeric 200 into "200" as well, so both forms of code
                    // pass.
                    if (jsonObject.optString("code").equals("200")) {
                        // result holds JSON as a string and is parsed a second time; a missing
                        // result gives "", whose parse throws and leaves authorization "".
                        String token = new JSONObject(jsonObject.optString("result")).optString("token");
                        authorization = "Bearer " + token;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after any reply that reaches this listener, even one without a token; only
                // the error listener stops the chain.
                getColumn();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "token: " + error);
                showEmpty();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };
        MyApplication.getInstance().getRequestQueue().add(request);
    }

    // 获取观点栏目
    private void getColumn() {
        // The column URL is the v3 base, then "Article/GetColumn/", then the level version; with
        // level "3" the path ends in GetColumn/3.
        Request request = new Request.Builder()
                .url(UrlTools.URL_v3 + UrlTools.Article_GetColumn + prd_LEVEL_VERSION)
                .addHeader("authorization", authorization)
                .get()
                .build();
        // OkHttp runs these callbacks off the main thread, so the UI is touched only through
        // MToast, showEmpty and runOnUiThread.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "column: " + e);
                showEmpty();
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                int code = response.code();
                if (code != 200) {
                    // A 401 or 403 toast names the code; any other non-200 code, such as 500, gets
                    // the generic message.
                    MToast.toast(GuanDianActivity.this, code == 401 || code == 403
                            ? "获取观点栏目返回状态码" + code : "获取观点栏目网络请求失败");
                    showEmpty();
                    return;
                }
                String result_str = "";
                try {
                    // A body that is not JSON leaves result_str "", which the length check treats
                    // as no data.
                    result_str = new JSONObject(response.body().string()).optString("result");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Ten characters or fewer counts as no data, which covers "[]" and "null".
                if (result_str.length() <= 10) {
                    MToast.toast(GuanDianActivity.this, "服务器暂未此数据");
                    showEmpty();
                    return;
                }
                final List<Home_Lm_Data> columns = new Gson().fromJson(result_str,
                        new TypeToken<List<Home_Lm_Data>>() {
                        }.getType());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the first column's articles are loaded.
                        getArticles(columns.get(0));
                    }
                });
            }
        });
    }

    // 第一个栏目的文章
    private void getArticles(Home_Lm_Data column) {
        JSONObject json = new JSONObject();
        try {
            // Requests only page 1, with a page size of 10.
            json.put("page", "1");
            json.put("pageSize", "10");
            json.put("field", "");
            json.put("order", "");
            json.put("descStr", "");
            json.put("pid", prd_LEVEL_VERSION);
            json.put("cid", column.getId());
            json.put("authorId", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest request = new JsonObjectRequest(com.android.volley.Request.Method.POST,
                UrlTools.URL_v3 + UrlTools.Article_page, json, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                String items = "";
                try {
                    if (jsonObject.optString("code").equals("200")) {
                        items = new JSONObject(jsonObject.optString("result")).optString("items");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Same length rule as for the columns: an items value of "[]" shows the empty
                // view.
                if (items.length() <= 10) {
                    showEmpty();
                    return;
                }
                // Volley delivers this callback on the main thread, so the adapter is set here
                // directly.
                mDatas = new Gson().fromJson(items, new TypeToken<List<ZiXunTwoData>>() {
                }.getType());
                mListView.setAdapter(new Fragment_Gd_Nr_Adapter(GuanDianActivity.this, mDatas));
                tv_kong.setVisibility(View.GONE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "articles: " + error);
                showEmpty();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                // Carries the token step's value, which is "" when that step set none.
                headers.put("authorization", authorization);
                return headers;
            }
        };
        MyApplication.getInstance().getRequestQueue().add(request);
    }

    private void showEmpty() {
        // runOnUiThread runs at once on the main thread and posts otherwise, so both Volley and
        // OkHttp callbacks may call this.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tv_kong.setVisibility(View.VISIBLE);
            }
        });
    }
}
