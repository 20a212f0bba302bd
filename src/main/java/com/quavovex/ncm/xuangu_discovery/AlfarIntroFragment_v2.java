/*
 * Shows a stock-picking page that fills four lists, one after another, from network replies: a
 * horizontal robot strip and three signal or pick lists. Each step sends one SDK request. The
 * shared listener onNetwork uses num_sx to decide how to parse the reply, and each parsed list is
 * passed to Home_StockName. That method loads base stock reports in the background and posts a
 * numbered message. The handler in setViews then binds an adapter and sends the next request. The
 * refresh button restarts the chain from the robot list.
 */
package com.quavovex.ncm.xuangu_discovery;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavovex.ncm.R;
import com.quavovex.ncm.Util.CustomToast;
import com.quavovex.ncm.Util.MToast;
import com.quavovex.ncm.Util.WLDH_Util.ShapeLoadingDialog;
import com.quavovex.ncm.Util.paixu.ListSortUtil;
import com.quavovex.ncm.Util.volley.JVolley;
import com.quavovex.ncm.aview.JP_JQR.JP_JQRActivity;
import com.quavovex.ncm.comm.BaseActivity;
import com.quavovex.ncm.comm.MainTab_twoActivity;
import com.quavovex.ncm.comm.MyApplication;
import com.quavovex.ncm.comm.PageFragment;
import com.quavovex.ncm.datamanager.socket.ResHomeData;
import com.quavovex.ncm.datamanager.socket.ResHomeStockReportInfo;
import com.quavovex.ncm.datamanager.socket.TCPDataService;
import com.quavovex.ncm.game.bean.GameItem;
import com.quavovex.ncm.home.adapter.AlphaRobotAdapter;
import com.quavovex.ncm.home.adapter.RevenueListAdapter;
import com.quavovex.ncm.home.base.BaseRecyclerAdapter;
import com.quavovex.ncm.home.been.AlafrIntroItem;
import com.quavovex.ncm.home.been.RobotoIntroItems;
import com.quavovex.ncm.news.Util.ShuJuUtil;
import com.quavovex.ncm.xuangu_discovery.activity.AI_MaiChu_XinHao_Activity;
import com.quavovex.ncm.xuangu_discovery.activity.AI_MaiRu_XinHao_Activity;
import com.quavovex.ncm.xuangu_discovery.activity.GetSymBolsAI_Activity;
import com.quavovex.ncm.xuangu_discovery.activity.adapter.AI_MC_XH_Adapter;
import com.quavovex.ncm.xuangu_discovery.activity.adapter.AI_MR_XH_Adapter;
import com.quavovex.ncm.xuangu_discovery.activity.adapter.SymBolsAI_two_Adapter;
import com.quavovex.ncm.xuangu_discovery.activity.data.GetSymbolsAI_Data;
import com.quavovex.ncm.xuangu_discovery.activity.data.Title_Data;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.dou361.dialogui.DialogUIUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.study.xuan.xvolleyutil.base.XVolley;
import com.study.xuan.xvolleyutil.callback.CallBack;
import com.tradergem.open.sdk.ApiManager;
import com.tradergem.open.sdk.ResultStatusResponse;
import com.tradergem.open.sdk.network.NetworkResultListener;
import com.tradergem.open.sdk.parser.Response;
import com.tradergem.open.sdk.request.RequestTask;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the SDK listener for all four requests, so one onNetwork call handles every reply and
 * the num_sx field is the only thing that tells the replies apart.
 */
public class AlfarIntroFragment_v2 extends PageFragment implements View.OnClickListener, NetworkResultListener {

    private TextView robotName;
    private TextView time;
    private TextView totalMoney;
    private TextView totalMarketValue;
    private TextView TotalProfit;
    private SimpleDraweeView avatar;
    private RadioButton isHoldStock;
    private TextView tetle_text;
    private ListView ZY_list;
    private RecyclerView recyclerView;
    private TextView refresh_bt;
    private ImageView tetle_back;
    private TextView tv_total_shichang_value;
    private TextView mTvBack, mTvIncom, mTvSellMore, mTvBuyTime, mTvSellTime;
    private TextView mTvBuyName1, mTvBuyStock1, mTvBuyClose1, mTvBuyName2, mTvBuyStock2, mTvBuyClose2;
    private TextView mTvBuyName3, mTvBuyStock3, mTvBuyClose3, mTvSellName1, mTvSellStock1, mTvSellClose1;
    private TextView mTvSellName2, mTvSellStock2, mTvSellClose2, mTvSellName3, mTvSellStock3, mTvSellClose3;
    private TextView mTvZyxzMore;
    private TextView mTvStatusBar;
    private ImageView mIvRobot1, mIvRobot2, mIvRobot3;
    private LinearLayout mLlRobotB1, mLlRobotB2, mLlRobotB3;
    private ListView sym_list, lv_buy;
    private TextView mTvRobotName1, mTvRobotName2, mTvRobotName3;
    private TextView mTvRobotRate1, mTvRobotRate2, mTvRobotRate3;
    private RobotoIntroItems.DataBean mRobot1, mRobot2, mRobot3;
    /**
     * Static, so all instances share it, and each onCreateView replaces it with a newly created
     * instance.
     */
    public static ApiManager api;
    private PullToRefreshListView mCvPTR;
    private AlphaRobotAdapter mAlphaRobotAdapter;
    public List<Title_Data> mTitle_Data_list_data;
    public List<Title_Data> mTitle_Data_list_data_two;
    private RequestQueue mRequestQueue;
    private Handler mHandler = new Handler();
    private ListView mLvNews;
    private ShuJuUtil mShuJuUtil;
    private MainTab_twoActivity mActivity;
    public List<GetSymbolsAI_Data> mGetSymbolsAI_Data_list_data;
    public List<GetSymbolsAI_Data> mGetSymbolsAI_MR_Data_list_data;
    public List<GetSymbolsAI_Data> mGetSymbolsAI_ZY_Data_list_data;
    private SymBolsAI_two_Adapter mSymBolsAI_Adapter;
    private AI_MR_XH_Adapter mSymBolsAI_MR_Adapter;
    private boolean isFirstEnter = true;
    private RevenueListAdapter mRevenueListAdapter;
    private static final int REFRESH = 0x000;
    private static final int LOADMORE = 0x001;
    private List<GameItem.DATABean> list;
    private int page = 1;
    private AI_MC_XH_Adapter mAI_MC_XH_Adapter;
    public List<AlafrIntroItem.ListBean.BuyListBean> mDatas;
    public List<AlafrIntroItem.ListBean.SellListBean> mDatass;
    private CustomToast mCustomToast;
    private ShapeLoadingDialog shapeLoadingDialog;
    String UserType;
    /**
     * Chain state: 4 means the next reply is parsed as the robot list, 0 as the message-1 list, 3
     * as the message-3 list and 2 as the message-2 list. It starts at 4 so the first reply, from
     * toTitle, goes through the robot branch.
     */
    private int num_sx = 4;
    private RecyclerView mRecyclerView;
    /**
     * The TCP service that Home_StockName calls from a pool thread to fetch base stock reports for
     * a list of codes.
     */
    private TCPDataService mDataService = TCPDataService.getInstance();
    /**
     * Filled by getNetTime with the first eight characters of the time field in the reply; it
     * stays empty until that reply arrives.
     */
    private String Now_Time = "";
    /**
     * Start empty and are replaced by the reply list from Home_StockName before the matching
     * adapter is built.
     */
    private List<ResHomeData> mMyStockReports = new ArrayList<ResHomeData>();
    private List<ResHomeData> mMyStockReports_MR = new ArrayList<ResHomeData>();
    private List<ResHomeData> mMyStockReports_AI = new ArrayList<ResHomeData>();
    private List<RobotoIntroItems.DataBean> DataBean_data_item;
    private RobotoIntroItems data_item;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be MainTab_twoActivity, or this cast throws ClassCastException.
        mActivity = (MainTab_twoActivity) activity;
        // Created here so the three symbol lists are non-null before any reply. onNetwork later
        // replaces each one with the list Gson parses.
        mGetSymbolsAI_Data_list_data = new ArrayList<>();
        mGetSymbolsAI_MR_Data_list_data = new ArrayList<>();
        mGetSymbolsAI_ZY_Data_list_data = new ArrayList<>();
        mCustomToast = new CustomToast(mActivity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The handler checks mActivity, so clearing it here makes replies that arrive after detach
        // do nothing.
        this.mActivity = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.alfar_activity_service_intro_two, container, false);
        // Must be created before setViews, because setViews ends with toTitle, which calls api at
        // once.
        api = ApiManager.createInstance(mActivity, MyApplication.NEW_APP_ID, MyApplication.NEW_SECURITY,
                MyApplication.NEW_TOKEN);
        // Built before the first request because onNetwork and onError both cancel it.
        shapeLoadingDialog = new ShapeLoadingDialog.Builder(getActivity())
                .loadText("加载中...")
                .build();
        mShuJuUtil = new ShuJuUtil();
        // XVolley must be created before getNetTime in setViews calls XVolley.getInstance().
        XVolley.create(getActivity());
        // Initialised here so that showToast can call DialogUIUtils later.
        DialogUIUtils.init(getActivity());
        setViews(view);
        return view;
    }

    @Override
    public void onPageSelected() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                mDatas.clear();
                break;
            case R.id.tv_income_moew:
                AI_MaiRu_XinHao_Activity.intentMe(mActivity, "buy");
                break;
            case R.id.tv_buylist_moew:
                AI_MaiChu_XinHao_Activity.intentMe(mActivity, "sell");
                break;
            case R.id.tv_income_zyxz_more:
                GetSymBolsAI_Activity.intentMe(mActivity);
                break;
            // The value is reset to 4 before the robot list is requested again, so the response is
            // parsed by the robot branch and the whole chain runs again. The loading dialog is
            // closed by the next response in onNetwork, or by onError.
            case R.id.refresh_bt:
                num_sx = 4;
                shapeLoadingDialog.show();
                MToast.toast(getActivity(), "已刷新界面");
                toTitle();
                break;
        }
    }

    private void setViews(View inflate) {
        recyclerView = (RecyclerView) inflate.findViewById(R.id.recyclerView_robot);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext())); // 设置显示的Layout
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        //设置布局管理器
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The horizontal manager replaces the one set two lines above, so the robot strip scrolls
        // sideways.
        recyclerView.setLayoutManager(linearLayoutManager);

        //3.创建适配器
        mAlphaRobotAdapter = new AlphaRobotAdapter(getContext());
        //4.设置适配器
        recyclerView.setAdapter(mAlphaRobotAdapter);

        tetle_back = (ImageView) inflate.findViewById(R.id.tetle_back);
        tetle_back.setVisibility(View.GONE);
        refresh_bt = (TextView) inflate.findViewById(R.id.refresh_bt);
        refresh_bt.setVisibility(View.VISIBLE);
        tetle_text = (TextView) inflate.findViewById(R.id.tetle_text);
        tetle_text.setText("选股");


        // 依次加载：机器人列表(4) -> 卖出信号(1) -> 买入信号(3) -> 精选个股(2)
        handler = new Handler() {
            // Messages are handled on the main thread, where this handler was created, so adapters
            // are only set there. Cases 4, 1 and 3 each set num_sx and then send the next request.
            // Case 2 ends the chain. A reply that comes after the page has left its screen
            // (onDetach) is dropped.
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (mActivity == null) return;
                switch (msg.what) {
                    case 1:
                        // Pairs the message-1 symbol list with the reports that Home_StockName
                        // stored in mMyStockReports for it.
                        mAI_MC_XH_Adapter = new AI_MC_XH_Adapter(mActivity, mGetSymbolsAI_Data_list_data, mMyStockReports);
                        sym_list.setAdapter(mAI_MC_XH_Adapter);
                        num_sx = 3;
                        toMR();
                        break;
                    case 2:
                        mSymBolsAI_Adapter = new SymBolsAI_two_Adapter(mActivity, mGetSymbolsAI_ZY_Data_list_data, mMyStockReports_AI);
                        ZY_list.setAdapter(mSymBolsAI_Adapter);
                        break;
                    case 3:
                        mSymBolsAI_MR_Adapter = new AI_MR_XH_Adapter(mActivity, mGetSymbolsAI_MR_Data_list_data, mMyStockReports_MR);
                        lv_buy.setAdapter(mSymBolsAI_MR_Adapter);
                        num_sx = 2;
                        toAI();
                        break;
                    case 4:
                        if (mTitle_Data_list_data.size()>0){
                            // onNetwork sorted the list by robotId ascending, so reversing it
                            // gives descending order. Robot ids 3, 1, 2 become 1, 2, 3 after the
                            // sort and are shown as 3, 2, 1.
                            Collections.reverse(mTitle_Data_list_data);
                            // addAll appends, so a refresh starts the strip on a new adapter.
                            recyclerView.setAdapter(mAlphaRobotAdapter = new AlphaRobotAdapter(getContext()));
                            mAlphaRobotAdapter.addAll(mTitle_Data_list_data);
                            //7.条目监听
                            mAlphaRobotAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(int position, long itemId) {
                                    Title_Data title_data = mAlphaRobotAdapter.getItem(position);
                                    JP_JQRActivity.intentMe((BaseActivity) getActivity(), title_data);
                                }
                            });
                        }
                        // Runs even when the robot list is empty, so an empty strip does not stop
                        // the three lists below from loading.
                        num_sx = 0;
                        MC_SHUXIN(num_sx);
                        break;
                }
            }
        };
        // These lookups run after the handler is created but before toTitle. The handler reads
        // sym_list, ZY_list and lv_buy only when a reply arrives, so they are always assigned by
        // then.
        sym_list = (ListView) inflate.findViewById(R.id.sym_list);
        ZY_list = (ListView) inflate.findViewById(R.id.ZY_list);
        mTvBack = (TextView) inflate.findViewById(R.id.tv_back);
        mTvStatusBar = (TextView) inflate.findViewById(R.id.tv_status_bar);
        mIvRobot1 = (ImageView) inflate.findViewById(R.id.iv_robot1);
        mIvRobot2 = (ImageView) inflate.findViewById(R.id.iv_robot2);
        mIvRobot3 = (ImageView) inflate.findViewById(R.id.iv_robot3);
        mTvIncom = (TextView) inflate.findViewById(R.id.tv_income_moew);
        mTvSellMore = (TextView) inflate.findViewById(R.id.tv_buylist_moew);
        mLlRobotB1 = (LinearLayout) inflate.findViewById(R.id.ll_robot_b1);
        mLlRobotB2 = (LinearLayout) inflate.findViewById(R.id.ll_robot_b2);
        mLlRobotB3 = (LinearLayout) inflate.findViewById(R.id.ll_robot_b3);
        lv_buy = (ListView) inflate.findViewById(R.id.lv_buy);
        mTvBuyName1 = (TextView) inflate.findViewById(R.id.tv_buy_name1);
        mTvBuyName2 = (TextView) inflate.findViewById(R.id.tv_buy_name2);
        mTvBuyName3 = (TextView) inflate.findViewById(R.id.tv_buy_name3);
        mTvBuyStock1 = (TextView) inflate.findViewById(R.id.tv_buy_stock1);
        mTvBuyStock2 = (TextView) inflate.findViewById(R.id.tv_buy_stock2);
        mTvBuyStock3 = (TextView) inflate.findViewById(R.id.tv_buy_stock3);
        mTvBuyClose1 = (TextView) inflate.findViewById(R.id.tv_time4);
        mTvBuyClose2 = (TextView) inflate.findViewById(R.id.ll_alfar_info1);
        mTvBuyClose3 = (TextView) inflate.findViewById(R.id.ll_alfar_info4);
        mTvBuyTime = (TextView) inflate.findViewById(R.id.buy_income);
        mTvSellTime = (TextView) inflate.findViewById(R.id.buy_list);
        mTvRobotRate1 = (TextView) inflate.findViewById(R.id.tv_robot1_rate);
        mTvRobotRate2 = (TextView) inflate.findViewById(R.id.tv_robot2_rate);
        mTvRobotRate3 = (TextView) inflate.findViewById(R.id.tv_robot3_rate);
        mTvRobotName1 = (TextView) inflate.findViewById(R.id.tv_robot1_name);
        mTvRobotName2 = (TextView) inflate.findViewById(R.id.tv_robot2_name);
        mTvRobotName3 = (TextView) inflate.findViewById(R.id.tv_robot3_name);
        mTvZyxzMore = (TextView) inflate.findViewById(R.id.tv_income_zyxz_more);
        robotName = (TextView) inflate.findViewById(R.id.tv_robot_name);
        time = (TextView) inflate.findViewById(R.id.tv_time);
        isHoldStock = (RadioButton) inflate.findViewById(R.id.tv_is_hold_stock);
        totalMoney = (TextView) inflate.findViewById(R.id.tv_total_money);
        totalMarketValue = (TextView) inflate.findViewById(R.id.tv_total_market_value);
        TotalProfit = (TextView) inflate.findViewById(R.id.tv_total_profit);
        tv_total_shichang_value = (TextView) inflate.findViewById(R.id.tv_total_shichang_value);
        avatar = (SimpleDraweeView) inflate.findViewById(R.id.iv_robot_avatar);
        // Created here because the tv_back click clears it, and that click is only wired in
        // setListeners.
        mDatas = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        // Listeners are set after every view is found, because setListeners uses mTvBack,
        // refresh_bt and the other fields.
        setListeners();
        // Runs apart from the chain; its reply only sets Now_Time.
        getNetTime();
        // Sends the first request while num_sx is still 4, so the reply goes through the
        // robot-list branch.
        toTitle();
    }

    private void toMR() {
        // Called from handler case 1 after num_sx is set to 3, so this reply is parsed into
        // mGetSymbolsAI_MR_Data_list_data. It asks for page 1, size 10, type 3.
        api.requestGetRankAI(1, 10, 3, this); //请求数据
    }

    private void toAI() {
        // Called from handler case 3 after num_sx is set to 2, so this reply fills
        // mGetSymbolsAI_ZY_Data_list_data. This is the last request in the chain.
        api.requestGetRankAI(1, 10, 1, this); //请求数据
    }

    private void toTitle() {
        // Used both on first load and on refresh. In both cases num_sx must be 4 before the reply
        // arrives.
        api.requestGetRobotList(this);
    }

    private void setListeners() {
        mTvBack.setOnClickListener(this);
        mTvIncom.setOnClickListener(this);
        mTvSellMore.setOnClickListener(this);
        mLlRobotB1.setOnClickListener(this);
        mLlRobotB2.setOnClickListener(this);
        mLlRobotB3.setOnClickListener(this);
        mTvZyxzMore.setOnClickListener(this);
        refresh_bt.setOnClickListener(this);
    }

    public void showToast(CharSequence msg) {
        // Shows a long toast through DialogUIUtils, which onCreateView has already initialised.
        DialogUIUtils.showToastLong(msg.toString());
    }

    public void displayImage(final ImageView view, final String url) {
        // Uses the shared Volley image loader. The listener writes into the given view, so a view
        // that is reused may get the bitmap of an earlier URL.
        ImageLoader loader = JVolley.getVolley(mActivity).getImageLoader();
        loader.get(url, new ImageLoader.ImageListener() {
            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                // Volley may call this at once with isImmediate true and a null bitmap when the
                // image is not cached. The view is then cleared until the second call brings the
                // loaded bitmap.
                view.setImageBitmap(response.getBitmap());
            }

            // Load errors are ignored, so the view keeps whatever it showed before.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    /**
     * This page is the main screen's stock-picking tab, not an activity, so it is shown by selecting
     * that tab. The caller must be the main screen.
     */
    public static void intentMe(Activity context) {
        ((MainTab_twoActivity) context).checkDiagnoseStockTab();
    }

    public static AlfarIntroFragment_v2 newInstance() {
        return new AlfarIntroFragment_v2();
    }

    private void initData() {

    }


    /**
     * The num argument is only logged. The request always uses page 1, size 10 and type 0, so
     * num_sx must already be 0 for onNetwork to parse the reply into mGetSymbolsAI_Data_list_data.
     */
    private void MC_SHUXIN(int num) {
        Log.e("TAG", "这里开始调用接口=========================== ：" + num);
        Log.e("TAG", "这里开始调用接口=========================== ：" + num);
        api.requestGetRankAI(1, 10, 0, this);
    }

    @Override
    public void onNetwork(Response response, final RequestTask requestTask) {
        // The dialog is closed on every reply, including the middle steps of the chain, so it goes
        // away after the first reply.
        shapeLoadingDialog.cancel();
        Log.e("TAG", "onNetwork返回数据response2：" + response.content);
        // Assumes every reply from this SDK is a ResultStatusResponse; the cast fails for any
        // other type.
        ResultStatusResponse sr = (ResultStatusResponse) response;
        try {
            JSONObject json_data = new JSONObject(sr.content);
            // Both title lists are replaced on every reply. Case 4 reads mTitle_Data_list_data
            // before the next request is sent, so later replies do not change the list it uses.
            mTitle_Data_list_data = new ArrayList<>();
            mTitle_Data_list_data_two = new ArrayList<>();
            // The robot reply has the shape {"result":{"data":[...]}}. The other replies nest one
            // level deeper, as {"result":{"data":{"data":[...]}}}.
            if (num_sx == 4) {
                String result_data = json_data.optString("result");
                String error_data = json_data.optString("error");
                JSONObject mJSONObject = new JSONObject(result_data);
                JSONObject mJSONObject1 = new JSONObject(error_data);
                String data_str4 = mJSONObject.optString("data");
                Log.e("TAG", "data_str4=========================== ：num_sx" + data_str4);
                // Gson builds Title_Data objects from the array; TypeToken keeps the generic list
                // type when parsing.
                mTitle_Data_list_data = new Gson().fromJson(data_str4, new TypeToken<ArrayList<Title_Data>>() {
                }.getType());
                if (mTitle_Data_list_data.size()>0){
                    // Sorts by the robotId field, ascending; case 4 then reverses the result.
                    new ListSortUtil<Title_Data>().sort(mTitle_Data_list_data, "robotId", "asc");
                }
                Log.e("TAG", "mTitle_Data_list_data=========================== ：num_sx" + mTitle_Data_list_data.size());
                // 子线程1，更新
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        handler.sendEmptyMessage(4);
                    }
                });
                // The message is sent from a new thread, but the handler runs it on the main
                // thread where it was created, so the adapter work happens there.
                thread.start();
            } else {
                String result_data = json_data.optString("result");
                String error_data = json_data.optString("error");
                JSONObject mJSONObject = new JSONObject(result_data);
                JSONObject mJSONObject1 = new JSONObject(error_data);
                String data_str = mJSONObject.optString("data");
                // The inner data object is parsed again to reach the array in its own data field.
                JSONObject mJSONObject2 = new JSONObject(data_str);
                String data_str2 = mJSONObject2.optString("data");
                // When num_sx is 0 the reply feeds message 1, when it is 3 message 3, and when it
                // is 2 message 2. Any other value parses nothing and stops the chain.
                if (num_sx == 0) {
                    mGetSymbolsAI_Data_list_data = new Gson().fromJson(data_str2, new TypeToken<ArrayList<GetSymbolsAI_Data>>() {
                    }.getType());
                    Home_StockName(mGetSymbolsAI_Data_list_data, 1);
                } else if (num_sx == 3) {
                    mGetSymbolsAI_MR_Data_list_data = new Gson().fromJson(data_str2, new TypeToken<ArrayList<GetSymbolsAI_Data>>() {
                    }.getType());
                    Home_StockName(mGetSymbolsAI_MR_Data_list_data, 3);
                } else if (num_sx == 2) {
                    mGetSymbolsAI_ZY_Data_list_data = new Gson().fromJson(data_str2, new TypeToken<ArrayList<GetSymbolsAI_Data>>() {
                    }.getType());
                    Home_StockName(mGetSymbolsAI_ZY_Data_list_data, 2);
                }
            }
        } catch (JSONException e) {
            // A parse error is only logged. No message is posted, so the chain stops at this step
            // until the next refresh.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int errorCode, RequestTask requestTask) {
        // Only closes the dialog. No next request is sent, so a failed step ends the chain, and
        // the refresh button starts it again from the robot list.
        shapeLoadingDialog.cancel();
    }

    @Override
    public boolean checkNetworkState() {
        // Uses mActivity, so it can only run while the fragment is attached.
        ConnectivityManager cm = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // With no active network the result is false; otherwise it is whatever isAvailable
        // reports.
        if (info != null) {
            return info.isAvailable();
        } else {
            return false;
        }
    }

    private void getNetTime() {
        // A plain GET whose reply is JSON text. Only onSuccess is handled, so a failed request
        // leaves Now_Time empty.
        XVolley.getInstance().doGet()
                .url("http://quan.suning.com/getSysTime.do")
                .build()
                .execute(getActivity(), new CallBack<String>() {
                    @Override
                    public void onSuccess(Context context, String response) {
                        Log.e("TAG", "获取日期，time  =============" + response);
                        try {
                            JSONObject responseJson = new JSONObject(response.toString());
                            Log.e("TAG", "获取日期，time responseJson  =============" + responseJson);
                            // optString returns an empty string when the field is missing, rather
                            // than throwing.
                            String Times = responseJson.optString("sysTime1");
                            Log.e("TAG", "Times  =============" + Times);
                            // Keeps the first eight characters; a shorter value throws
                            // StringIndexOutOfBoundsException, which the JSONException catch does
                            // not handle.
                            Now_Time = Times.substring(0, 8);
                            Log.e("TAG", "Now_Time  =============" + Now_Time);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Assigned in setViews before toTitle sends the first request, so it exists by the time any
     * reply thread sends a message.
     */
    private Handler handler;

    /**
     * Fetches base stock reports for the given list in the background, then stores them and posts
     * message num.
     */
    public void Home_StockName(final List<GetSymbolsAI_Data> dataList, final int num) {
        AsyncTask<Void, Void, ResHomeStockReportInfo> task = new AsyncTask<Void, Void, ResHomeStockReportInfo>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected ResHomeStockReportInfo doInBackground(Void... params) {
                // Each symbol is passed through Str_parse_dell_sz_sh, and the codes keep the order
                // of dataList.
                ArrayList<String> mStockCodes = new ArrayList<>();
                for (int i = 0; i < dataList.size(); i++) {
                    mStockCodes.add(mShuJuUtil.Str_parse_dell_sz_sh(dataList.get(i).getSymbol()));
                    Log.e("TAG", "AlfarIntroFragment_v2 添加mStockCodes=============================：" + mShuJuUtil.Str_parse_dell_sz_sh(dataList.get(i).getSymbol()));
                }
                // A blocking call, which is why it runs in doInBackground on a pool thread and not
                // on the main thread.
                return mDataService.Home_GetBaseStockName(mStockCodes);
            }

            @Override
            protected void onPostExecute(ResHomeStockReportInfo res) {
                super.onPostExecute(res);
                // Logs the size of mMyStockReports before it is replaced, not the size of the new
                // reply.
                Log.e("TAG", "AlfarIntroFragment_v2 Home关注获取应答数据12111111=============================：" + mMyStockReports.size());
                // Stores the reports in the field that matches the list, then posts the same
                // number so the handler pairs them. Message 1 uses mMyStockReports, 3 uses
                // mMyStockReports_MR, and any other num uses mMyStockReports_AI with message 2.
                if (num == 1) {
                    mMyStockReports = res.mList;
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            handler.sendEmptyMessage(1);
                        }
                    });
                    thread.start();
                } else if (num == 3) {
                    mMyStockReports_MR = res.mList;
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            handler.sendEmptyMessage(3);
                        }
                    });
                    thread.start();
                } else {
                    mMyStockReports_AI = res.mList;
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            handler.sendEmptyMessage(2);
                        }
                    });
                    thread.start();
                }

            }
        };

        // Uses the shared thread pool instead of the default serial executor, so this task can run
        // alongside other AsyncTasks in the app.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void setDatas(List<RobotoIntroItems.DataBean> mData) {
        // The list must not be empty: each field is read from element 0, and get(0) throws on an
        // empty list.
        robotName.setText(mData.get(0).getName());
        //创建一个Date实例
        Date dt = new Date(mData.get(0).getCreated());
        //将时间调整为yyyy-MM-dd时间样式
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // getCreated is passed to Date as epoch milliseconds and shown as year-month-day in the
        // device's default time zone.
        time.setText("入市时间：" + sdf.format(dt));
        Uri uri = Uri.parse(mData.get(0).getAvatar());
        avatar.setImageURI(uri);
        totalMoney.setText("" + mData.get(0).getTodayTotalRate());
        // An empty log list means no stock is held. In both branches the button is disabled, so
        // the user cannot change it.
        if (mData.get(0).getLogs().size() == 0) {
            isHoldStock.setText("未持股");
            isHoldStock.setChecked(false);
            isHoldStock.setEnabled(false);
            isHoldStock.setTextColor(Color.parseColor("#ffffff"));
        } else {
            isHoldStock.setText("已持股");
            isHoldStock.setChecked(true);
            isHoldStock.setEnabled(false);
            isHoldStock.setTextColor(Color.parseColor("#ffffff"));
        }
        // The percentage is total gains divided by start funds, times 100, with two decimals. With
        // floating-point gains of 1500.0 and start funds of 100000.0 it shows 1.50%.
        totalMarketValue.setText(String.format("%.2f", (mData.get(0).getTotalGains() / mData.get(0).getStartFunds() * 100.0)) + "%");
        TotalProfit.setText("" + mData.get(0).getTotalGains());
        tv_total_shichang_value.setText("" + mData.get(0).getMarketValue());
        // Red when total gains are positive. Otherwise blue when today's gains are negative. In
        // every other case the normal colour is used.
        if ((float) mData.get(0).getTotalGains() > 0) {
            TotalProfit.setTextColor(getResources().getColor(R.color.item_red));
            totalMarketValue.setTextColor(getResources().getColor(R.color.item_red));
        } else if (mData.get(0).getTodayGains() < 0) {
            TotalProfit.setTextColor(getResources().getColor(R.color.item_blue));
            totalMarketValue.setTextColor(getResources().getColor(R.color.item_blue));
        } else {
            TotalProfit.setTextColor(getResources().getColor(R.color.item_normal));
            totalMarketValue.setTextColor(getResources().getColor(R.color.item_normal));
        }
    }
}
