/*
 * Shows a pool of recommended stocks with quotes, switched by three tab labels, plus a link to a
 * history screen. On start it posts client credentials to get a bearer token, then requests the
 * pool for the user's stored level. Tab taps and pull-to-refresh request the pool again for
 * another ID. Each pool response replaces GuChi_list_data and sends message 5 to a Handler, which
 * starts an AsyncTask that fetches quote reports for those codes from TCPDataService and binds a
 * new SharesPoolAdapter. The token is kept in the authorization field and is read by every later
 * pool request, so pool requests sent before it arrives carry the field's initial value.
 */
package com.quavovex.ncm.aview.Home;

import android.content.Intent;
import android.os.AsyncTask;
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
import com.quavovex.ncm.aview.Home.adapter.SharesPoolAdapter;
import com.quavovex.ncm.aview.Home.data.GuChiTwo;
import com.quavovex.ncm.aview.JP_JQR.adapter.JQR_MB_Data;
import com.quavovex.ncm.aview.dy_order.fragment.util.IPQCLTBAlertDialog;
import com.quavovex.ncm.comm.BaseActivity;
import com.quavovex.ncm.comm.MyApplication;
import com.quavovex.ncm.datamanager.BaseStockReportInfo;
import com.quavovex.ncm.datamanager.socket.ResMultiStockReportInfo;
import com.quavovex.ncm.datamanager.socket.TCPDataService;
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
 * Handles its own clicks: onClick dispatches by view ID among the back button, the history button
 * and the three tab labels.
 */
public class SharesPoolActivity extends BaseActivity implements View.OnClickListener{
    private ImageView tetle_back;
    private TextView tetle_text,zxgg_tv,yxgg_tv,jxgg_tv;
    private LinearLayout title_ll;
    private TextView save_tv;//历史跟投按钮
    private ListView tjgc_list;
    private RelativeLayout tuxing_kong;

    private ShapeLoadingDialog shapeLoadingDialog;
    private RequestQueue mRequestQueue;
    private SharedPreferencesTool sharedPreferencesTool;
    private ShuJuUtil mShuJuUtil;

    /**
     * Read once, when the activity object is built, from the "tel" preference key.
     */
    private String userPhone = MPreferences.getInstance(MyApplication.getInstance()).getString("tel","");//电话

    /**
     * Reads the same "tel" key as userPhone, so both fields hold the same value; a later change to
     * the preference is not seen here.
     */
    private String userId = MPreferences.getInstance(MyApplication.getInstance()).getString("tel","");//用户Id

    /**
     * Read once at construction; the first pool load, pull-to-refresh and every quote load convert
     * it with mShuJuUtil.getInt_two.
     */
    private String prd_LEVEL_VERSION = MPreferences.getInstance(MyApplication.getInstance()).getString("Level_Version","");//产品ID
    private String jq_id = "";//加权券
    private IPQCLTBAlertDialog ltbAlertDialog;
    private int page =1;//分页数据
    private List<JQR_MB_Data> JQR_MB_Data_list_data;//聊天室马甲
    /**
     * Each pool response replaces this list rather than appending to it; execSubscribIndexPush
     * works on a snapshot of it.
     */
    private List<GuChiTwo> GuChi_list_data;//推荐股池
    /**
     * Starts empty and is replaced by the map of each finished quote load, which the new adapter
     * then receives.
     */
    private HashMap<String, BaseStockReportInfo> mMyStockReports = new HashMap<String,BaseStockReportInfo>();;//应答股票信息
    private Handler handler;
    /**
     * Set by sendCommentMessage to "Bearer " plus the token, and sent as the authorization header
     * of every pool request.
     */
    private String authorization = "";//授权码
    /**
     * Static, so each new onCreate overwrites the instance made by an earlier activity.
     */
    public static ApiManager api;//MBApi【马甲】的API


    //股票行情的sdk相关
    private TCPDataService mDataService = TCPDataService.getInstance();

    /**
     * Order matters here: the dialog and the handler must exist before initWidget, because
     * initWidget starts the token request, which shows the dialog and later leads to a message on
     * the handler.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //设置无状态栏
        this.hideActionBar();

        setContentView(R.layout.acitivity_sharespool);

        XVolley.create(this);
        //网络请求RequestQueue初始化
        mRequestQueue = MyApplication.getInstance().getRequestQueue();
        //初始化存储工具类
        sharedPreferencesTool = new SharedPreferencesTool(this);
        //加载中
        DialogUIUtils.init(this);
        shapeLoadingDialog = new ShapeLoadingDialog.Builder(this)
                .loadText("加载中...")
                .build();

        mShuJuUtil = new ShuJuUtil();
        //对接第三方
        api = ApiManager.createInstance(this, MyApplication.NEW_APP_ID,MyApplication.NEW_SECURITY,MyApplication.NEW_TOKEN);

        // Created on the main thread with no looper argument, so it is bound to the main looper. A
        // message sent from any thread, including the helper thread in the pool callback, runs
        // handleMessage on the main thread, where the AsyncTask can be started.
        handler =  new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Message 5 is the only one handled. It is sent once the stock pool list has been
                // read (an empty one included), and it loads quotes for that list.
                if (msg.what == 5) {//传递股池数据
                    execSubscribIndexPush(mShuJuUtil.getInt_two(prd_LEVEL_VERSION));
                }
            }
        };

        initWidget();//初始化控件
    }

    /**
     * findViewById 控件初始化
     */
    private void initWidget(){
        zxgg_tv = findViewById(R.id.zxgg_tv);//最新观点
        yxgg_tv = findViewById(R.id.yxgg_tv);//月选股
        jxgg_tv = findViewById(R.id.jxgg_tv);//季选股
        tuxing_kong = findViewById(R.id.tuxing_kong);//图行空置
        tjgc_list = findViewById(R.id.tjgc_list);//推荐股池
        tetle_back = findViewById(R.id.tetle_back);//返回
        tetle_text = findViewById(R.id.tetle_text);//标题
        tetle_text.setText("明星跟投");//标题
        title_ll = findViewById(R.id.title_ll);//标题
        title_ll.setVisibility(View.GONE);
        save_tv = findViewById(R.id.save_tv);//标题-历史跟投
        save_tv.setText("历史跟投");//标题-历史跟投
        save_tv.setVisibility(View.VISIBLE);//标题-历史跟投

        tetle_back.setOnClickListener(this);
        zxgg_tv.setOnClickListener(this);
        yxgg_tv.setOnClickListener(this);
        jxgg_tv.setOnClickListener(this);
        save_tv.setOnClickListener(this);

        //初始化刷新控件
        final QRefreshLayout mRefreshLayout = findViewById(R.id.refreshlayout);
        // Load-more is enabled, but onLoadMore ends it at once, so only the first page of the pool
        // is ever shown.
        mRefreshLayout.setLoadMoreEnable(true);
        mRefreshLayout.setRefreshHandler(new RefreshHandler() {
            @Override
            public void onRefresh(QRefreshLayout refresh) {
                // Reloads the pool for the user's stored level rather than for the tab that is
                // selected.
                getArticle__GetCounselor(mShuJuUtil.getInt_two(prd_LEVEL_VERSION));
                // The refresh spinner is closed right after the request is queued, not when its
                // response arrives.
                mRefreshLayout.refreshComplete();
            }
            @Override
            public void onLoadMore(QRefreshLayout refresh) {
                //无更多数据，直接结束加载
                mRefreshLayout.loadMoreComplete();
            }
        });

        // Starts the chain that fills the screen: token request, then pool request, then quote
        // load.
        sendCommentMessage();
    }

    /**
     * 获取应答股票信息
     */
    public void execSubscribIndexPush(final int mum) {
        // Shown on each call and cancelled in onPostExecute; loads run in parallel on the pool
        // executor, so the adapter set last is from whichever load finishes last.
        shapeLoadingDialog.show();
        // The list of this load: a pool response that replaces the field meanwhile does not reach
        // the background loop or the adapter below.
        final List<GuChiTwo> GuChi_list_data = this.GuChi_list_data;
        new AsyncTask<Void, Void, ResMultiStockReportInfo>() {
            @Override
            protected void onPreExecute() {
                //主线程开始
                super.onPreExecute();
            }
            @Override
            protected ResMultiStockReportInfo doInBackground(Void... params) {
                // Collects one converted code per pool entry, in list order, for the quote
                // request.
                ArrayList<String> list = new ArrayList<>();

                for (int i=0;i<GuChi_list_data.size();i++){
                    list.add(ShuJuUtil.Str_parse(GuChi_list_data.get(i).getCode()));
                    Log.e("TAG", "获取应答数据GuChi_list_data.get(i).getCode()=============================："+GuChi_list_data.get(i).getCode());
                }
                // Runs on a background thread so the quote fetch does not block the UI.
                return mDataService.getBaseStockReportInfo(list);
            }
            @Override
            protected void onPostExecute(ResMultiStockReportInfo res) {
                super.onPostExecute(res);
                shapeLoadingDialog.cancel();
                Log.e("TAG", "获取应答数据mMap=============================："+res.mMap);
                Log.e("TAG", "获取应答数据mResult=============================："+res.mResult);
                Log.e("TAG", "获取应答数据mMsg=============================："+res.mMsg);

                Log.e("TAG", "获取应答数据=============================："+res.mMap);
                // The quote map of the newest finished load replaces the previous one.
                mMyStockReports = res.mMap;
                Log.e("TAG", "获取应答数据12111111=============================："+mMyStockReports.size());

                // A new adapter is built for each load, with the snapshot list, this load's quote
                // map and the level value passed in.
                SharesPoolAdapter adapter = new SharesPoolAdapter(SharesPoolActivity.this,GuChi_list_data,mMyStockReports,mum);
                tjgc_list.setAdapter(adapter);

                // Shows the list for a non-empty pool and the empty-state view otherwise. For
                // example, a pool response with items "[]" leaves the list at size 0, so
                // tuxing_kong becomes visible and tjgc_list is hidden.
                if (GuChi_list_data.size()>0){
                    tuxing_kong.setVisibility(View.GONE);
                    tjgc_list.setVisibility(View.VISIBLE);
                }else {
                    tuxing_kong.setVisibility(View.VISIBLE);
                    tjgc_list.setVisibility(View.GONE);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    @Override
    public void onClick(View view) {
        // Each tab case marks its own label with gpc_an_bg2 and the other two with gpc_an_bg1,
        // then loads the pool for its ID. For example, tapping yxgg_tv highlights it and requests
        // pid mUserNum_two.
        switch (view.getId()) {
            case R.id.tetle_back://返回
                finish();
                break;
            case R.id.save_tv://跳转到历史跟投
                // Opens the history screen on top; this activity stays in the back stack.
                Intent mIntent_1=new Intent(SharesPoolActivity.this, SharesPoolHistoryActivity.class);
                startActivity(mIntent_1);
                break;
            case R.id.zxgg_tv://最新观点
                zxgg_tv.setBackgroundResource(R.mipmap.gpc_an_bg2);
                yxgg_tv.setBackgroundResource(R.mipmap.gpc_an_bg1);
                jxgg_tv.setBackgroundResource(R.mipmap.gpc_an_bg1);
                getArticle__GetCounselor(MyApplication.mUserNum_one);
                break;
            case R.id.yxgg_tv://月选股
                zxgg_tv.setBackgroundResource(R.mipmap.gpc_an_bg1);
                yxgg_tv.setBackgroundResource(R.mipmap.gpc_an_bg2);
                jxgg_tv.setBackgroundResource(R.mipmap.gpc_an_bg1);
                getArticle__GetCounselor(MyApplication.mUserNum_two);
                break;
            case R.id.jxgg_tv://季选股
                zxgg_tv.setBackgroundResource(R.mipmap.gpc_an_bg1);
                yxgg_tv.setBackgroundResource(R.mipmap.gpc_an_bg1);
                jxgg_tv.setBackgroundResource(R.mipmap.gpc_an_bg2);
                getArticle__GetCounselor(MyApplication.mUserNum_three);
                break;
        }
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check guards against onDestroy running without the dialog having been created;
        // cancelling keeps the loading dialog from outliving the activity.
        if (shapeLoadingDialog != null)
            shapeLoadingDialog.cancel();
    }

    /**
     * 请求第二次封装 token
     */
    private void sendCommentMessage() {
        //执行网络请求
       shapeLoadingDialog.show();
        // The queue comes from the application, so it is shared with other screens and not tied to
        // this activity.
        mRequestQueue = MyApplication.getInstance().getRequestQueue();
        final JSONObject object = new JSONObject();
        try {
            object.put("userName", UrlTools.client_id);
            object.put("password", UrlTools.client_secret);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request body holds the client ID and secret as JSON, and the Content-Type header
        // below declares it as UTF-8 JSON.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, UrlTools.URL_v3 + UrlTools.Cpapi_Token  //请求地址
                , object,//传输数据
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        //成功回调
                        shapeLoadingDialog.cancel();
                        try {
                            JSONObject responseJson = new JSONObject(response.toString());
                            String statusCode = responseJson.optString("code");
                            Log.e("TAG", "statusCode ---------------------> " + statusCode);
                            // Only the string code "200" proceeds. Any other code ends the flow
                            // here, with the dialog already cancelled, and no pool request is made
                            // until a tab or pull-to-refresh triggers one.
                            if (statusCode.equals("200")) {
                                String result = responseJson.optString("result");
                                //解析result 获取 token
                                JSONObject object = new JSONObject(result.toString());
                                authorization = "Bearer " + object.optString("token");
                                Log.e("TAG", "二次封装 获取的 token ---------------------> " + (authorization.isEmpty() ? "" : "***"));
                                // The first pool load is chained to the token response, so the
                                // automatic load always carries the new token.
                                getArticle__GetCounselor(mShuJuUtil.getInt_two(prd_LEVEL_VERSION));

                            } else {
                                String errors = responseJson.optString("errors");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        //网络连接失败
                       Log.e("TAG", "==========================是否走到这里开始适配数据333");
                        // On a network failure the dialog is closed, and no token or pool load
                        // follows.
                        shapeLoadingDialog.cancel();
                    }
                }) {
            //通过Override 新增请求头
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");//设置请求数据格式
                return headers;
            }
        };
        //将请求添加进请求队列
        mRequestQueue.add(jsonObjectRequest);

    }


    /**
     * 获取 股池 数据
     */

    private void getArticle__GetCounselor(int muns) {
        String api = UrlTools.URL_v3+UrlTools.Article_stockpool;

        mRequestQueue = MyApplication.getInstance().getRequestQueue();
        final JSONObject object = new JSONObject();
        try {
            // Always asks for page 1 with up to 45 rows; no other page is requested in this class.
            object.put("page", "1");//页数
            object.put("pageSize", "45");//行数
            // The pid is the value passed in: the user's converted level for the automatic and
            // refresh loads, or a tab's MyApplication ID.
            object.put("pid", muns + "");//顾问班ID：产品等级（用户的或所选页签的）
            object.put("status", "1");//状态
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("TAG", "明星跟投 api ---------------------> " + api);
        Log.e("TAG", "明星跟投 prd_LEVEL_VERSION ---------------------> " + prd_LEVEL_VERSION);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, api  //请求地址
                , object,//传输数据
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        //成功回调
                        GuChi_list_data = new ArrayList<>();
                        GuChi_list_data.clear();
                        try {
                            JSONObject responseJson = new JSONObject(response.toString());
                            Log.e("TAG", "获取明星跟投responseJson ---------------------> " + responseJson);

                            String statusCode = responseJson.optString("code");
                            Log.e("TAG", "获取明星跟投statusCode ---------------------> " + statusCode);

                            // Only code "200" leads to message 5; with any other code the screen
                            // is left unchanged.
                            if (statusCode.equals("200")) {
                                String result = responseJson.optString("result");

                                JSONObject obj = new JSONObject(result.toString());
                                String items = obj.optString("items");
                                ShuJuUtil.tag_log("明星跟投",items);
                                // Items are tested as a raw JSON string, so an empty array "[]" (2
                                // chars) or any text of 10 chars or fewer is not parsed. The list
                                // stays empty and message 5 shows the empty view in place of the
                                // previous entries.
                                if (items.length()>10){
                                    // serializeNulls only affects serialization; this Gson is used
                                    // only to parse items into GuChiTwo objects.
                                    Gson gsonPms = new GsonBuilder().serializeNulls().create();
                                    Type type2=new TypeToken<List<GuChiTwo>>(){}.getType();
                                    GuChi_list_data = gsonPms.fromJson(items,type2);
                                    // The message is sent from a helper thread here and directly
                                    // in the else branch; either way the handler runs it on the
                                    // main thread.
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
                                String errors = responseJson.optString("errors");

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    // A failed pool request sends no message 5, so the list and empty view stay as
                    // they were; this method never shows the loading dialog.
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        //网络连接失败
                        Log.e("TAG", "==========================是否走到这里开始适配数据333");
                    }
                }) {
            //通过Override 新增请求头
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                // Volley reads this header when it sends the request, so it uses whatever
                // authorization holds at that moment.
                headers.put("authorization",authorization);
                return headers;
            }
        };
        //将请求添加进请求队列
        mRequestQueue.add(jsonObjectRequest);

    }



}
