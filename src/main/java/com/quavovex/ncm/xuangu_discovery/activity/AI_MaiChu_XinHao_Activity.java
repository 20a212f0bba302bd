/*
 * Shows a pageable list of AI-ranked stocks with pull-down refresh and pull-up load-more. A
 * gesture sets page and nums, and then SHUXIN asks ApiManager for ten items of rank type
 * mRankType. onNetwork parses the reply, merges it into the accumulated list and hands the symbols
 * to Home_StockName. That method fetches base stock data through TCPDataService on a background
 * executor, then messages the handler, which stops the matching spinner and builds a fresh adapter
 * from both lists. Failures go to onError, which stops the spinners and rolls back a failed
 * load-more page.
 */
package com.quavovex.ncm.xuangu_discovery.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavovex.ncm.R;
import com.quavovex.ncm.Util.MPreferences;
import com.quavovex.ncm.comm.BaseActivity;
import com.quavovex.ncm.comm.MyApplication;
import com.quavovex.ncm.datamanager.socket.ResHomeData;
import com.quavovex.ncm.datamanager.socket.ResHomeStockReportInfo;
import com.quavovex.ncm.datamanager.socket.TCPDataService;
import com.quavovex.ncm.home.utils.DynamicTimeFormat;
import com.quavovex.ncm.news.Util.ShuJuUtil;
import com.quavovex.ncm.xuangu_discovery.activity.adapter.AI_MC_XinHao_Adapter;
import com.quavovex.ncm.xuangu_discovery.activity.adapter.MyRecycleViewAdapter;
import com.quavovex.ncm.xuangu_discovery.activity.data.GetSymbolsAI_Data;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tradergem.open.sdk.ApiManager;
import com.tradergem.open.sdk.ResultStatusResponse;
import com.tradergem.open.sdk.network.NetworkResultListener;
import com.tradergem.open.sdk.parser.Response;
import com.tradergem.open.sdk.request.RequestTask;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own NetworkResultListener, so every ApiManager reply comes back through
 * onNetwork or onError.
 */
public class AI_MaiChu_XinHao_Activity extends BaseActivity implements NetworkResultListener {

    private ListView sym_list;
    private RefreshLayout mRefreshLayout;
    /**
     * REFRESH marks a pull-down refresh and LOADMORE a load-more. The handler reads it to decide which
     * indicator to finish.
     */
    private int nums = REFRESH;//判断下拉还是上拉（0 是下拉）
    private static final int REFRESH = 0;
    private static final int LOADMORE = 1;
    /**
     * Current page, starting at 1: a refresh resets it to 1, a load-more increments it before
     * asking, and onError decrements it if that load-more fails.
     */
    private int page = 1;
    protected int mRankType = 0; // 榜单类型：0 卖出信号，3 买入信号，1 AI选股（子类设置）
    /**
     * Built in setViews on the main thread, so handleMessage and the adapter work it does run on
     * the UI thread.
     */
    private Handler handler;
    private boolean isFirstEnter = true;
    private TCPDataService mDataService = TCPDataService.getInstance();  //数据管理类
    String LEVEL_VERSION = MPreferences.getInstance(MyApplication.getInstance()).getString("Level_Version","");
    /**
     * Static and replaced on every onCreate, so the last created instance is the one SHUXIN uses.
     */
    public static ApiManager api;
    private NetworkResultListener listener;
    /**
     * Replaced as a whole by each base-data reply in Home_StockName, not merged page by page like
     * the AI list.
     */
    private List<ResHomeData> mMyStockReports = new ArrayList<ResHomeData>();
    private RecyclerView mRecycleView;
    private LinearLayoutManager mLinearLayoutManager;
    private MyRecycleViewAdapter mMyRecycleViewAdapter;
    public List<GetSymbolsAI_Data> mGetSymbolsAI_Data_list_data;//产生的AI 数据
    private AI_MC_XinHao_Adapter mAI_MC_XH_Adapter;
    private ImageView tetle_back;
    private TextView tetle_text;

    /**
     * header
     **/
    private ClassicsHeader mClassicsHeader;
    private Drawable mDrawableProgress;

    private ShuJuUtil mShuJuUtil;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The ApiManager, the converter and the empty list are built before setViews, because its
        // autoRefresh leads to SHUXIN, onNetwork and Home_StockName, which use them.
        super.onCreate(savedInstanceState);

        api = ApiManager.createInstance(AI_MaiChu_XinHao_Activity.this,
                MyApplication.NEW_APP_ID, MyApplication.NEW_SECURITY, MyApplication.NEW_TOKEN);
        mShuJuUtil=new ShuJuUtil();
        //初始化
        mGetSymbolsAI_Data_list_data = new ArrayList<GetSymbolsAI_Data>();
        hideActionBar();
        setContentView(R.layout.ai_mc_xh_activity_intros);
        setViews();
        refreshOrLoadMore();

    }


    public static void intentMe(Activity mContext,String ss ) {
        Intent i = new Intent(mContext, AI_MaiChu_XinHao_Activity.class);
        mContext.startActivity(i);
    }

    private void setViews() {
        tetle_back = (ImageView) findViewById(R.id.tetle_back);
        tetle_text=(TextView) findViewById(R.id.tetle_text);
        tetle_text.setText("取消关注列表");
        sym_list = (ListView) findViewById(R.id.sym_list);
        mRefreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        /**
         * 下拉刷新 上拉加载数据
         * **/
        int delta = new Random().nextInt(7 * 24 * 60 * 60 * 1000);//随机显示一周以内的时间
        mClassicsHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        mClassicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis() - delta));
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        mClassicsHeader.setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        ImageView mImageView = (ImageView) mClassicsHeader.findViewById(ClassicsHeader.ID_IMAGE_PROGRESS);
        mDrawableProgress = mImageView.getDrawable();
        // When the progress image is layered, only its first layer is kept.
        if (mDrawableProgress instanceof LayerDrawable) {
            mDrawableProgress = ((LayerDrawable) mDrawableProgress).getDrawable(0);
        }
        tetle_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // setViews runs only from onCreate, so the flag limits the automatic refresh to the first
        // setup of this instance.
        if (isFirstEnter) {
            isFirstEnter = false;
            mRefreshLayout.autoRefresh();
        }
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // LOADMORE is the only message sent, and Home_StockName sends it once base data
                // has arrived, so it means the data is ready after either gesture.
                if (msg.what == LOADMORE) {

                    // nums records which gesture started the request. REFRESH finishes the pull-down
                    // refresh and clears the no-more-data state, and LOADMORE finishes the load-more.
                    if (nums == REFRESH) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.resetNoMoreData();//恢复没有更多数据的原始状态
                    }
                    if (nums == LOADMORE) {
                        mRefreshLayout.finishLoadMore();
                    }
                    // A new adapter is built from the merged AI list and the latest base data each
                    // time, rather than updating the old one.
                    mAI_MC_XH_Adapter = new AI_MC_XinHao_Adapter(AI_MaiChu_XinHao_Activity.this, mGetSymbolsAI_Data_list_data,mMyStockReports);
                    //设置适配器
                    sym_list.setAdapter(mAI_MC_XH_Adapter);
                }

            }
        };
    }

    /**
     * Asks the user to register: confirming closes the TCP data service and then opens
     * registration, and cancelling only dismisses the dialog.
     */
    private void alertToRegist() {
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setTitle("提示");
        b.setMessage("权限不足，请注册账号再访问");
        b.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The socket service is shut down before leaving for registration.
                TCPDataService.getInstance().exit();
                MyApplication.getInstance().intentToRegistActivity(AI_MaiChu_XinHao_Activity.this);
            }
        });
        b.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        b.create().show();
    }

    /**
     * 下拉刷新 上拉加载数据
     * **/
    private void refreshOrLoadMore() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always starts again from page 1, and onNetwork then discards the rows
                // already shown.
                page=1;
                nums=REFRESH;
                SHUXIN(  page);
            }
        });

        //加载更多
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // A page shorter than the request size of 10 is taken as the last one, so no
                // further page is asked for. The list holds every page received so far, because
                // onNetwork adds each load-more page to it.
                if (mGetSymbolsAI_Data_list_data!=null&&mGetSymbolsAI_Data_list_data.size()<page*10){
                    Toast.makeText(AI_MaiChu_XinHao_Activity.this,"数据全部加载完毕",Toast.LENGTH_SHORT).show();
                    refreshLayout.finishLoadMoreWithNoMoreData();//加载完成并且没有更多数据
                }else  {
                    // page is raised before the request; onError lowers it again if the request
                    // fails.
                    page++;
                    nums=LOADMORE;
                    SHUXIN(page);
                }
            }
        });
    }



    /**
     * 请求指定页的 AI 数据（每页 10 条）
     * ***/
    private void SHUXIN(int pages) {
        Log.e("TAG", "页数=========================== ：" +pages);
        Log.e("TAG", "页数=========================== ：" +pages);
        // The page size of 10 must match the page*10 check in onLoadMore, or the end of the data
        // is detected wrongly.
        api.requestGetRankAI(pages, 10, mRankType, this);
    }




    @Override
    public void onNetwork(Response response, RequestTask requestTask) {
        Log.e("TAG", "onNetwork返回数据response：" + response.content);

        // The cast assumes the SDK always delivers this listener a ResultStatusResponse.
        ResultStatusResponse statusResponse = (ResultStatusResponse) response;
        try {

            // The items sit three levels deep, under result, then data, then data. A missing level
            // makes optString return an empty string, so the next JSONObject constructor throws, and
            // items that are missing or not a list make getJSONArray throw.
            // The catch then handles it as an error (the spinners stop) without posting to the handler.
            JSONObject jsonObjectt = new JSONObject(statusResponse.content);
            String result = jsonObjectt.optString("result");
            String error = jsonObjectt.optString("error");
            JSONObject jsonObjectdell = new JSONObject(result);
            JSONObject error_da = new JSONObject(error);
            String dat = jsonObjectdell.optString("data");
            JSONObject jsonObjectdata = new JSONObject(dat);
            String data_data = jsonObjectdata.getJSONArray("data").toString();
            Log.e("TAG", "dat=========================== ：" + data_data);
            // A refresh replaces the list with this page's items; a load-more adds them after the
            // rows shown. Both the adapter and the onLoadMore size check read it.
            List<GetSymbolsAI_Data> shown = nums == LOADMORE ? mGetSymbolsAI_Data_list_data : new ArrayList<GetSymbolsAI_Data>();
            mGetSymbolsAI_Data_list_data = new Gson().fromJson(data_data, new TypeToken<ArrayList<GetSymbolsAI_Data>>() {
            }.getType());//获取 AI选股数据成功
            // With 10 rows shown and a load-more page of 7, shown keeps the 10 and Gson yields the
            // 7. Inserting at index 0 gives 17 rows, with page 1 first.
            mGetSymbolsAI_Data_list_data.addAll(0, shown);
            // The whole merged list is passed, so base data is fetched again for every row, not
            // just the new page.
            Home_StockName( mGetSymbolsAI_Data_list_data);//请求 产生的交易 AI 选股 数据集合所依赖的  股票名称等公共信息
        } catch (JSONException ed) {
            ed.printStackTrace();
            onError(-1, requestTask);
        }
    }

    @Override
    public void onError(int i, RequestTask requestTask) {
        Log.e("TAG", "onError返回数据requestTask：" + requestTask);
        Log.e("TAG", "onError返回数据requestTask：" + requestTask.getParamBody().toString());
        Log.e("TAG", "onError返回数据错误类型 i：" + i);
        // Both indicators are finished whichever gesture started the request, and finishing the
        // idle one is harmless.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // A failed load-more is asked for again by the next pull.
        if (nums == LOADMORE) page--;
    }

    @Override
    public boolean checkNetworkState() {
        ConnectivityManager manager = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
        if (null != activeNetwork) {
            return activeNetwork.isAvailable();
        }
        return false;
    }


    /**
     * 请求 AI 数据所依赖的 股票名称，流通股，涨幅等公共数据信息
     *
     * @param mGetSymbolsAI_Data_list_data  mGetSymbolsAI_Data_list_data集合的股票代码的
     */

    public void Home_StockName(final List<GetSymbolsAI_Data> mGetSymbolsAI_Data_list_data) {
        final AsyncTask<Void, Void, ResHomeStockReportInfo> homestockPriceInfo = new AsyncTask<Void, Void, ResHomeStockReportInfo>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected ResHomeStockReportInfo doInBackground(Void... voids) {
                /**
                 * 简单代码转换
                 * mStockCodes 需要发送给服务器的Str
                 * mGetSymbolsAI_Data_list_data  需要显示界面的股票代码的数组
                 * **/

                ArrayList<String> mStockCodes = new ArrayList<String>();
                // One code is added per item, in list order, so the request follows the order of
                // the AI rows.
                for (int i = 0; i < mGetSymbolsAI_Data_list_data.size(); i++) {
                    mStockCodes.add(mShuJuUtil.Str_parse_dell_sz_sh(mGetSymbolsAI_Data_list_data.get(i).getSymbol()));
                    Log.e("TAG", "AI取消关注列表 添加mStockCodes=============================：" + mShuJuUtil.Str_parse_dell_sz_sh(mGetSymbolsAI_Data_list_data.get(i).getSymbol()));
                }

                // This is a blocking call on the socket service, which is why it runs in
                // doInBackground.
                return mDataService.Home_GetBaseStockName(mStockCodes);
            }

            @Override
            protected void onPostExecute(ResHomeStockReportInfo resxh) {
                super.onPostExecute(resxh);
                // onPostExecute runs on the main thread, so the field is swapped there before the
                // handler reads it.
                mMyStockReports = resxh.mList;
                Log.e("TAG", "AI取消关注列表 Home关注获取应答数据12111111=============================：" + mMyStockReports.size());
                // The extra thread only posts the message. The handler still delivers it on the
                // main thread, where the adapter is built.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        handler.sendEmptyMessage(LOADMORE);
                    }
                }).start();

            }
        };
        // Using THREAD_POOL_EXECUTOR keeps this task from waiting behind other AsyncTasks on the
        // default serial executor.
        homestockPriceInfo.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

}
