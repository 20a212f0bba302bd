/*
 * Shows one robot's screen. It reads a Title_Data from the intent, titles the page by robot id and
 * asks ApiManager for the robot's info. If that info has logs, it then asks for a symbol list and
 * fills the list with both results. Replies reach onNetwork, which uses num_sx to tell a
 * robot-info reply from a symbol-list reply. It stores the parsed data in fields and posts a
 * message to a Handler, which updates the views on the UI thread. A pull-to-refresh resets num_sx
 * and starts the same two-step sequence again, with the loading dialog shown while it runs.
 */
package com.quavovex.ncm.aview.JP_JQR;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavovex.ncm.R;
import com.quavovex.ncm.Util.MPreferences;
import com.quavovex.ncm.Util.WLDH_Util.ShapeLoadingDialog;
import com.quavovex.ncm.aview.JP_JQR.adapter.JP_JQR_Adapter;
import com.quavovex.ncm.aview.JP_JQR.adapter.JP_JQR_Two_Adapter;
import com.quavovex.ncm.aview.JP_JQR.adapter.JQR_MB_Data;
import com.quavovex.ncm.aview.JP_JQR.data.JqrData;
import com.quavovex.ncm.comm.BaseActivity;
import com.quavovex.ncm.comm.MyApplication;
import com.quavovex.ncm.news.Util.ShuJuUtil;
import com.quavovex.ncm.xuangu_discovery.activity.data.Title_Data;
import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tradergem.open.sdk.ApiManager;
import com.tradergem.open.sdk.ResultStatusResponse;
import com.tradergem.open.sdk.network.NetworkResultListener;
import com.tradergem.open.sdk.parser.Response;
import com.tradergem.open.sdk.request.RequestTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import q.rorbin.qrefreshlayout.QRefreshLayout;
import q.rorbin.qrefreshlayout.listener.RefreshHandler;

/**
 * Acts as the click listener for its three navigation buttons and as the network listener for
 * every ApiManager request it issues, so all replies come through onNetwork and onError.
 */
public class JP_JQRActivity extends BaseActivity implements View.OnClickListener, NetworkResultListener {
    private Title_Data mRobot1;
    private RefreshLayout mRefreshLayout;
    private RelativeLayout error_kong;
    private TextView JiaoYi_jl_tv, JiaoYi_tv, jqr_crxh_tv, tetle_text;
    private ListView jq_list;
    private JP_JQR_Adapter adapter;
    private JP_JQR_Two_Adapter adapter_two;
    private Window window;
    private ImageView tetle_back;
    private Handler handler;
    private ShuJuUtil mShuJuUtil;
    private JqrData jqr_list_data;
    /**
     * Replaced with a new empty list at the start of every onNetwork call, so a robot-info reply
     * also drops any earlier symbol list.
     */
    private List<JQR_MB_Data> JQR_MB_Data_list_data;
    private int page = 1;
    /**
     * Static, and replaced each time onCreate runs.
     */
    public static ApiManager api;
    private ShapeLoadingDialog shapeLoadingDialog;

    String prd_LEVEL_VERSION = MPreferences
            .getInstance(MyApplication.getInstance()).getString(
                    "Level_Version", "");

    String endData = MPreferences.getInstance(MyApplication.getInstance())
            .getString("enddate", "");
    String NowData = MPreferences.getInstance(MyApplication.getInstance())
            .getString("nowdata", "");

    private Handler mHandler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideActionBar();
        setContentView(R.layout.activity_main_jqr);
        mShuJuUtil = new ShuJuUtil();
        DialogUIUtils.init(this);
        shapeLoadingDialog = new  ShapeLoadingDialog.Builder(this)
                .loadText("加载中...")
                .build();
        mShuJuUtil = new ShuJuUtil();
        // Must be created before initWidget, because initWidget sends the first request through
        // it.
        api = ApiManager.createInstance(this, MyApplication.NEW_APP_ID, MyApplication.NEW_SECURITY,
                MyApplication.NEW_TOKEN);
        initWidget();
    }

    private void initWidget() {
        // The activity must be started with a "robot1" extra, as intentMe does; without it the
        // next line's call on mRobot1 throws.
        mRobot1 = (Title_Data) getIntent().getSerializableExtra("robot1");

        Log.e("TAG", "mRobot1.getRobotId()  =========================== ：" + mRobot1.getRobotId());
        Log.e("TAG", "mRobot1  =========================== ：" + mRobot1);
        error_kong = findViewById(R.id.error_kong);
        JiaoYi_jl_tv = findViewById(R.id.JiaoYi_jl_tv);
        JiaoYi_tv = findViewById(R.id.JiaoYi_tv);
        jqr_crxh_tv = findViewById(R.id.jqr_crxh_tv);
        jq_list = findViewById(R.id.jq_list);
        tetle_text = findViewById(R.id.tetle_text);

        // Ids 1, 2 and 3 get fixed titles; any other id, for example 7, falls to the last branch
        // and shows the robot's own name.
        if (mRobot1.getRobotId() == 1) {
            Log.e("TAG", "mRobot1.getRobotId() 111 ===========================:" + mRobot1.getRobotId());
            tetle_text.setText("爱赢慧掌精选");
        } else if (mRobot1.getRobotId() == 2) {
            Log.e("TAG", "mRobot1.getRobotId() 222 ===========================:" + mRobot1.getRobotId());
            tetle_text.setText("爱赢慧掌优选");
        } else if (mRobot1.getRobotId() == 3) {
            Log.e("TAG", "mRobot1.getRobotId() 333 ===========================:" + mRobot1.getRobotId());
            tetle_text.setText("爱赢慧掌智选");
        } else {
            Log.e("TAG", "mRobot1.getRobotId() 444 ===========================:" + mRobot1.getRobotId());
            tetle_text.setText(mRobot1.getName());
        }

        tetle_back = findViewById(R.id.tetle_back);
        tetle_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        JiaoYi_tv.setOnClickListener(this);
        JiaoYi_jl_tv.setOnClickListener(this);
        jqr_crxh_tv.setOnClickListener(this);

        // Created on the UI thread, so handleMessage runs there even though onNetwork posts from
        // background threads. Message 1 means robot info was handled, and message 2 means the
        // symbol list arrived.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        // Set before toMB so the coming symbol-list reply takes the num_sx == 1
                        // branch of onNetwork. A refresh puts it back to 0.
                        num_sx = 1;
                        // A refused reply (message not OK) or one without logs leaves nothing to show.
                        if (jqr_list_data == null || jqr_list_data.logs == null) {
                            shapeLoadingDialog.cancel();
                            break;
                        }
                        // With logs, the dialog stays open until message 2 arrives. With an empty
                        // log list, no symbol list is fetched and the second adapter shows the
                        // robot info alone.
                        if (jqr_list_data.logs.size() > 0){
                            toMB();
                        }else{
                            shapeLoadingDialog.cancel();
                            adapter_two = new JP_JQR_Two_Adapter(JP_JQRActivity.this, jqr_list_data);
                            jq_list.setAdapter(adapter_two);
                        }

                        break;
                    case 2:
                        shapeLoadingDialog.cancel();
                        // An empty log list here hides the list and shows the error_kong view
                        // instead.
                        if (jqr_list_data.logs.size() > 0) {
                            jq_list.setVisibility(View.VISIBLE);
                            error_kong.setVisibility(View.GONE);
                            adapter = new JP_JQR_Adapter(JP_JQRActivity.this, jqr_list_data, JQR_MB_Data_list_data);
                            jq_list.setAdapter(adapter);
                        } else {
                            jq_list.setVisibility(View.GONE);
                            error_kong.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }
        };


        // A local QRefreshLayout taken from the layout, separate from the mRefreshLayout field.
        QRefreshLayout mRefreshLayout = (QRefreshLayout) findViewById(R.id.refreshlayout);
        mRefreshLayout.setLoadMoreEnable(true);
        mRefreshLayout.setRefreshHandler(new RefreshHandler() {
            @Override
            public void onRefresh(QRefreshLayout refresh) {
                // Resetting num_sx makes the next reply parse as robot info, not as a symbol list.
                num_sx = 0;
                page = 1;
                api.requestGetRobotInfo(mRobot1.getRobotId() + "", JP_JQRActivity.this);
                // The pull indicator is ended at once, before the reply arrives; the loading
                // dialog shows progress instead.
                mRefreshLayout.refreshComplete();
                shapeLoadingDialog.show();
            }

            @Override
            public void onLoadMore(QRefreshLayout refresh) {
                // Load more only ends the indicator and fetches nothing.
                mRefreshLayout.loadMoreComplete();
            }
        });
        api.requestGetRobotInfo(mRobot1.getRobotId() + "", this);
        shapeLoadingDialog.show();

    }

    /**
     * Starts this screen with robot1 under the key that initWidget reads.
     */
    public static void intentMe(BaseActivity activity, Title_Data robot1) {
        Intent intent = new Intent(activity, JP_JQRActivity.class);
        intent.putExtra("robot1", robot1);
        activity.startActivity(intent);
    }


    @Override
    public void onClick(View v) {
        Intent intent = null;
        // Each button opens its own screen and passes the robot id, as a string, under "mRobot1".
        switch (v.getId()) {
            case R.id.JiaoYi_jl_tv:
                intent = new Intent(this, JiaoYiJiLuActivity.class);
                intent.putExtra("mRobot1", mRobot1.getRobotId() + "");
                startActivity(intent);
                break;
            case R.id.JiaoYi_tv:
                intent = new Intent(this, ChengJiaoMingXiActivity.class);
                intent.putExtra("mRobot1", mRobot1.getRobotId() + "");
                startActivity(intent);
                break;
            case R.id.jqr_crxh_tv:
                intent = new Intent(this, JQR_CR_XinHao_Activity.class);
                intent.putExtra("mRobot1", mRobot1.getRobotId() + "");
                startActivity(intent);
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the dialog so it is not left showing after the activity is destroyed.
        if (shapeLoadingDialog != null) {
            shapeLoadingDialog.cancel();
        }
    }

    private void toMB() {
        // The reply comes back to onNetwork while num_sx is 1, so it is parsed as a list of
        // JQR_MB_Data.
        api.requestGetSymbolList("", "", "1", this);
    }

    JSONObject data_js;
    // 0: waiting for robot info, 1: waiting for symbol list
    private int num_sx = 0;

    @Override
    public void onNetwork(Response response, RequestTask requestTask) {
        // Assumes every reply is a ResultStatusResponse; the cast throws otherwise.
        ResultStatusResponse statusResponse = (ResultStatusResponse) response;
        JQR_MB_Data_list_data = new ArrayList<>();
        try {
            JSONObject responseJson = new JSONObject(statusResponse.content);
            Log.e("TAG", "responseJson=========================== ：" + responseJson);
            String result_str= responseJson.optString("result");
            String error_str= responseJson.optString("error");
            // Both "result" and "error" must be JSON objects. Otherwise a JSONException is printed,
            // the dialog closes and no message is posted to the handler.
            JSONObject Ru_str_js = new JSONObject(result_str);
            JSONObject message_js = new JSONObject(error_str);

            Log.e("TAG", "Ru_str_js111111111111===========================" + Ru_str_js);

            Log.e("TAG", "Ru_str_js222222222222===========================" + Ru_str_js.optString("data"));

            String message = message_js.optString("message");
            Log.e("TAG", "message===========================" + message);
            // num_sx is 1 only after handler message 1, so this branch handles the symbol-list
            // reply.
            if (num_sx == 1) {
                if (message.equals("OK")) {
                    String data = Ru_str_js.optString("data");
                    Log.e("TAG", "这里是码表数据=========================== ：" + data);
                    // The "data" value is parsed as a JSON array into a list. When message is not
                    // OK, the list stays empty and the dialog just closes.
                    JQR_MB_Data_list_data = new Gson().fromJson(data, new TypeToken<ArrayList<JQR_MB_Data>>() {
                    }.getType());
                    // The thread only posts message 2; the Handler still runs the view update on
                    // the UI thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            handler.sendEmptyMessage(2);
                        }
                    }).start();
                } else {
                    shapeLoadingDialog.cancel();
                }
            } else {
                if (message.equals("OK")) {
                    String data = Ru_str_js.optString("data");
                    Log.e("TAG", "这里是标头数据111111111=========================== ：" + data);
                    jqr_list_data = new Gson().fromJson(data, new TypeToken<JqrData>() {
                    }.getType());
                }

                // Posted whatever the message says. Handler case 1 shows the last robot info parsed,
                // or just closes the dialog when there is none.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        handler.sendEmptyMessage(1);
                    }
                }).start();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            shapeLoadingDialog.cancel();
        }
    }

    /**
     * A failed request only logs the request and code and closes the dialog, so the list keeps
     * whatever it showed before.
     */
    @Override
    public void onError(int i, RequestTask requestTask) {
        Log.e("TAG", "onError返回数据requestTask：" + requestTask);
        Log.e("TAG", "onError返回数据requestTask：" + requestTask.getParamBody().toString());
        Log.e("TAG", "onError返回数据错误类型 i：" + i);
        shapeLoadingDialog.cancel();
    }

    /**
     * 检查是否有可用网络
     */
    @Override
    public boolean checkNetworkState() {
        /**
         * 生成连接管理者对象，该对象负责监控网络连接状况等
         */
        ConnectivityManager manager = (ConnectivityManager) this.
                getSystemService(Context.CONNECTIVITY_SERVICE);
        /**
         * 调用连接管理者的getActiveNetworkInfo()方法，生成网络信息对象
         */
        NetworkInfo activeNetInfo = manager.getActiveNetworkInfo();
        // No active network gives false; otherwise the result is whatever isAvailable reports for
        // the active network.
        if (activeNetInfo != null) {
            return activeNetInfo.isAvailable();
        }
        return false;
    }

}
