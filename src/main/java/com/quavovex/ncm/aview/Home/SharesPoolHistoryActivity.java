/*
 * Loads and displays stock pool history records fetched over HTTP with Volley. initWidget wires
 * the views and the pull-to-refresh layout, then starts the token POST. The token's success
 * handler stores a bearer value in authorization, which every list POST then sends as its header.
 * Each list reply is parsed by Gson into GuChi_list_data and signalled to the main-thread handler
 * as message 5, which either binds a fresh adapter or shows the empty view. The loading dialog and
 * ShuJuUtil must exist before initWidget runs, because the token request uses both.
 */
package com.quavovex.ncm.aview.Home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavovex.ncm.R;
import com.quavovex.ncm.Util.MPreferences;
import com.quavovex.ncm.Util.SharedPreferencesTool;
import com.quavovex.ncm.Util.UrlTools;
import com.quavovex.ncm.Util.WLDH_Util.ShapeLoadingDialog;
import com.quavovex.ncm.aview.Home.adapter.SharesPoolHistory_Adapter;
import com.quavovex.ncm.aview.Home.data.GuChiTwo;
import com.quavovex.ncm.aview.JP_JQR.adapter.JQR_MB_Data;
import com.quavovex.ncm.aview.dy_order.fragment.util.IPQCLTBAlertDialog;
import com.quavovex.ncm.comm.BaseActivity;
import com.quavovex.ncm.comm.MyApplication;
import com.quavovex.ncm.news.Util.ShuJuUtil;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.study.xuan.xvolleyutil.base.XVolley;
import com.tradergem.open.sdk.ApiManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import q.rorbin.qrefreshlayout.QRefreshLayout;
import q.rorbin.qrefreshlayout.listener.RefreshHandler;

/**
 * Shows the history list for one product, first the one read from prd_LEVEL_VERSION. A token
 * request runs first, and only its success triggers the list query; each of the three tabs asks for
 * its own product's list and sets num_prd and the button backgrounds.
 */
public class SharesPoolHistoryActivity extends BaseActivity implements View.OnClickListener {
    private ImageView tetle_back;//返回
    private TextView zxgg_tv;
    private TextView yxgg_tv;
    private TextView jxgg_tv;
    private RelativeLayout tuxing_kong;
    private ListView tjgc_list;
    private List<GuChiTwo> GuChi_list_data;


    private TextView tetle_text;
    private LinearLayout title_ll;
    private SharedPreferencesTool sharedPreferencesTool;

    public static ApiManager api;
    /**
     * Product number handed to the adapter when message 5 is handled. It starts as mUserNum_one
     * and changes only when a tab is clicked, so the first list, queried by the level version, is
     * shown with this starting value.
     */
    private int num_prd = MyApplication.mUserNum_one;
    /**
     * Empty until the token reply succeeds, so a list request made before then sends an empty
     * authorization header.
     */
    private String authorization = "";
    private RequestQueue mRequestQueue;
    private ShapeLoadingDialog shapeLoadingDialog;
    private IPQCLTBAlertDialog ltbAlertDialog;
    private ShuJuUtil mShuJuUtil;

    //和产品接口相关
    private List<JQR_MB_Data> JQR_MB_Data_list_data;

    //产品相关接口
    private String

            prd_LEVEL_VERSION = MPreferences.getInstance(MyApplication.getInstance()).getString("Level_Version", ""), //产品序列号
            userPhone = MPreferences.getInstance(MyApplication.getInstance()).getString("tel", ""),
            userId = MPreferences.getInstance(MyApplication.getInstance()).getString("tel", "");

    private String jq_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideActionBar();
        setContentView(R.layout.acitivity_sharespoolhistory);
        XVolley.create(this);
        sharedPreferencesTool = new SharedPreferencesTool(this);
        mRequestQueue = MyApplication.getInstance().getRequestQueue();
        DialogUIUtils.init(this);
        // Built before initWidget because sendCommentMessage, reached from initWidget, shows this
        // dialog at once.
        shapeLoadingDialog = new ShapeLoadingDialog.Builder(this)
                .loadText("加载中...")
                .build();
        // Needed by the token success callback, which turns prd_LEVEL_VERSION into a product id
        // through getInt_two.
        mShuJuUtil = new ShuJuUtil();
        initWidget();
    }

    private int page = 1;//初始页数

    private void initWidget() {
        tetle_back = (ImageView) findViewById(R.id.tetle_back);
        zxgg_tv = (TextView) findViewById(R.id.zxgg_tv);
        yxgg_tv = (TextView) findViewById(R.id.yxgg_tv);
        jxgg_tv = (TextView) findViewById(R.id.jxgg_tv);
        tuxing_kong = (RelativeLayout) findViewById(R.id.tuxing_kong);
        tjgc_list = (ListView) findViewById(R.id.tjgc_list);

        tetle_text = (TextView) findViewById(R.id.tetle_text);
        tetle_text.setText("历史跟投");
        tetle_back.setOnClickListener(this);
        zxgg_tv.setOnClickListener(this);
        yxgg_tv.setOnClickListener(this);
        jxgg_tv.setOnClickListener(this);

        title_ll = (LinearLayout) findViewById(R.id.title_ll);
        title_ll.setVisibility(View.GONE);

        QRefreshLayout mRefreshLayout = (QRefreshLayout) findViewById(R.id.refreshlayout);
        mRefreshLayout.setLoadMoreEnable(true);
        mRefreshLayout.setRefreshHandler(new RefreshHandler() {
            @Override
            public void onRefresh(QRefreshLayout refresh) {
                //刷新重新初始化数据
                page = 1;
                // Reloads the product derived from prd_LEVEL_VERSION, whichever tab is selected;
                // num_prd keeps its current value.
                getArticle__GetCounselor(mShuJuUtil.getInt_two(prd_LEVEL_VERSION));
                // Called right after queuing, so the refresh spinner closes before the reply
                // arrives; the list itself changes later through message 5.
                mRefreshLayout.refreshComplete();
            }

            @Override
            public void onLoadMore(QRefreshLayout refresh) {
                // Load-more only ends its animation; no request is made and the list is unchanged.
                mRefreshLayout.loadMoreComplete();
            }
        });

        // Starts the chain: the token request first, then the first list query from its success
        // handler.
        sendCommentMessage();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tetle_back:
                finish();
                break;
            case R.id.zxgg_tv:
                // num_prd is set before the request, so an adapter built on a later reply receives
                // this tab's product number. gpc_an_bg2 marks the chosen tab and gpc_an_bg1 the
                // other two.
                num_prd = MyApplication.mUserNum_one;
                zxgg_tv.setBackgroundResource(R.mipmap.gpc_an_bg2);
                yxgg_tv.setBackgroundResource(R.mipmap.gpc_an_bg1);
                jxgg_tv.setBackgroundResource(R.mipmap.gpc_an_bg1);
                getArticle__GetCounselor(MyApplication.mUserNum_one);
                break;
            case R.id.yxgg_tv:
                num_prd = MyApplication.mUserNum_two;
                zxgg_tv.setBackgroundResource(R.mipmap.gpc_an_bg1);
                yxgg_tv.setBackgroundResource(R.mipmap.gpc_an_bg2);
                jxgg_tv.setBackgroundResource(R.mipmap.gpc_an_bg1);
                getArticle__GetCounselor(MyApplication.mUserNum_two);
                break;
            case R.id.jxgg_tv:
                num_prd = MyApplication.mUserNum_three;
                zxgg_tv.setBackgroundResource(R.mipmap.gpc_an_bg1);
                yxgg_tv.setBackgroundResource(R.mipmap.gpc_an_bg1);
                jxgg_tv.setBackgroundResource(R.mipmap.gpc_an_bg2);
                getArticle__GetCounselor(MyApplication.mUserNum_three);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog may still be showing here if the token reply has not yet arrived.
        if (shapeLoadingDialog != null) {
            shapeLoadingDialog.cancel();
        }
    }

    /***********************************************
     * 产品数据
     ****************************************************/
    //获取接口 token，成功后加载股票池历史数据
    private void sendCommentMessage() {
        // Cancelled by the success and error listeners, and in onDestroy.
        shapeLoadingDialog.show();
        mRequestQueue = MyApplication.getInstance().getRequestQueue();
        JSONObject jsonObject = new JSONObject();
        try {
            // The credentials come from UrlTools. If a put throws, the request still goes out with
            // whatever fields were added.
            jsonObject.put("userName", UrlTools.client_id);
            jsonObject.put("password", UrlTools.client_secret);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, UrlTools.URL_v3 + UrlTools.Cpapi_Token, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                shapeLoadingDialog.cancel();
                try {
                    JSONObject responseJson = new JSONObject(response.toString());
                    String statusCode = responseJson.optString("code");
                    Log.e("TAG", "statusCode ---------------------> " + statusCode);
                    // code is compared as text; optString turns a numeric 200 into "200", so
                    // either form matches.
                    if (statusCode.equals("200")) {
                        String result = responseJson.optString("result");
                        // result is read as a string and parsed again. For example,
                        // {"token":"abc"} yields authorization "Bearer abc", which the list
                        // request sends as its header.
                        JSONObject resultJson = new JSONObject(result.toString());
                        authorization = "Bearer " + resultJson.optString("token");
                        Log.e("TAG", "二次封装 获取的 token 成功");
                        // Only a "200" token reply leads to the list load. A different code or a
                        // JSONException leaves the list area untouched, and no further request is
                        // made.
                        getArticle__GetCounselor(mShuJuUtil.getInt_two(prd_LEVEL_VERSION));
                    } else {
                        responseJson.optString("errors");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("TAG", "==========================是否走到这里开始适配数据333");
                shapeLoadingDialog.cancel();
            }
        }) {
            //这里设置请求的消息头
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };
        mRequestQueue.add(jsonObjectRequest);
    }


    //查询股票池历史数据
    private void getArticle__GetCounselor(int muns) {
        final String URL = UrlTools.URL_v3 + UrlTools.Article_stockpool;
        mRequestQueue = MyApplication.getInstance().getRequestQueue();
        JSONObject jsonObject = new JSONObject();
        try {

            // The body always asks for page "1" with up to 100 rows, and status "2", all as
            // strings, for the product given (the user's or the selected tab's). Paging does not
            // change what is sent.
            jsonObject.put("page", "1");
            jsonObject.put("pageSize", "100");
            jsonObject.put("pid", muns + "");
            jsonObject.put("status", "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("TAG", "明星跟投 api ---------------------> " + URL);
        Log.e("TAG", "明星跟投 prd_LEVEL_VERSION ---------------------> " + prd_LEVEL_VERSION);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, URL, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // A new list replaces the field on every reply, before the code is checked. On a
                // non-200 reply no message is sent, so the screen keeps its previous adapter while
                // the field is already empty.
                GuChi_list_data = new ArrayList<GuChiTwo>();
                GuChi_list_data.clear();
                try {
                    JSONObject responseJson = new JSONObject(response.toString());
                    Log.e("TAG", "获取明星跟投responseJson ---------------------> " + responseJson);
                    String statusCode = responseJson.optString("code");
                    Log.e("TAG", "获取明星跟投statusCode ---------------------> " + statusCode);
                    if (statusCode.equals("200")) {
                        //成功
                        String result = responseJson.optString("result");
                        JSONObject resultJson = new JSONObject(result.toString());
                        String data = resultJson.optString("items");
                        ShuJuUtil.tag_log("明星跟投", data);
                        // An items string of 10 characters or fewer, such as "[]", counts as no
                        // data: the list stays empty and message 5 shows the empty view.
                        if (data.length() > 10) {
                            //适配数据
                            Gson gson = new GsonBuilder().serializeNulls().create();
                            Type type = new TypeToken<List<GuChiTwo>>() {
                            }.getType();
                            // Gson maps each element of the items array to a GuChiTwo, replacing
                            // the empty list set above.
                            GuChi_list_data = gson.fromJson(data, type);
                            //开线程适配  标记
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    handler.sendEmptyMessage(5);
                                }
                            }).start();
                        } else {
                            handler.sendEmptyMessage(5);
                        }
                    } else {
                        //失败
                        responseJson.optString("errors");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed list request is only logged. No message is sent, so the list or empty
                // view stays as it was. Unlike the token request, there is no dialog to close.
                Log.e("TAG", "==========================是否走到这里开始适配数据333");
            }
        }) {
            //这里设置请求的消息头
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<String, String>();
                // Holds "Bearer " plus the token once the token reply has succeeded, otherwise an
                // empty string.
                headers.put("authorization", authorization);
                return headers;
            }
        };
        mRequestQueue.add(jsonObjectRequest);
    }


    //UI
    private Handler handler = new Handler() {
        // Created as a field while the activity is built on the main thread, so this runs on the
        // main looper. It reads GuChi_list_data when the message is handled, so if requests
        // overlap, it shows whichever list was assigned last.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 5://明星跟投
                    // Reached with the list of the last reply: an empty one (no items, or an empty
                    // array inside longer text) lands in the else branch.
                    if (GuChi_list_data.size() > 0) {
                        // A fresh adapter is built each time, with num_prd as it stands when the
                        // message is handled, not when the request was sent.
                        SharesPoolHistory_Adapter adapter = new SharesPoolHistory_Adapter(SharesPoolHistoryActivity.this, GuChi_list_data, num_prd);
                        tjgc_list.setAdapter(adapter);
                        tuxing_kong.setVisibility(View.GONE);
                        tjgc_list.setVisibility(View.VISIBLE);
                    } else {
                        tuxing_kong.setVisibility(View.VISIBLE);
                        tjgc_list.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
