/*
 * Builds a home tab with a fixed four-entry title strip, a sell list and a buy list from the SDK
 * ranking call, a column strip with that column's articles, and a short news list. onCreateView
 * calls setViews, which creates the main-looper handler and then starts two chains. In the first,
 * the token request leads to the column and news requests; the column reply sends what 4, which
 * loads the first column's articles and ends in what 5. In the second, MC_SHUXIN's reply reaches
 * onNetwork with num_sx 0, names are looked up, what 1 shows the sell list and calls toMR, and the
 * buy reply ends in what 3. Background callbacks write the shared list fields and the handler
 * reads them. num_sx and authorization carry state between requests, and onAttach must have set
 * mActivity before onCreateView runs.
 */
package com.quavovex.ncm.home.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavovex.ncm.R;
import com.quavovex.ncm.Util.CustomToast;
import com.quavovex.ncm.Util.MPreferences;
import com.quavovex.ncm.Util.MToast;
import com.quavovex.ncm.Util.MarketUtil;
import com.quavovex.ncm.Util.ScrollListview;
import com.quavovex.ncm.Util.SharedPreferencesTool;
import com.quavovex.ncm.Util.UrlTools;
import com.quavovex.ncm.Util.WLDH_Util.ShapeLoadingDialog;
import com.quavovex.ncm.adviser.bean.AppIAItems;
import com.quavovex.ncm.aview.F10.WebVideo_F10Activity;
import com.quavovex.ncm.aview.GuanDianActivity;
import com.quavovex.ncm.aview.New_ServicePayActivity;
import com.quavovex.ncm.aview.ZiXun_Consult.LanMu_WebVideoActivity;
import com.quavovex.ncm.aview.ZiXun_Consult.News_WebVideoActivity;
import com.quavovex.ncm.aview.data.Home_News_Context_Data;
import com.quavovex.ncm.aview.data.ZiXunTwoData;
import com.quavovex.ncm.comm.MainTab_twoActivity;
import com.quavovex.ncm.comm.MyApplication;
import com.quavovex.ncm.datamanager.AppSettingBean;
import com.quavovex.ncm.datamanager.BaseStockInfo;
import com.quavovex.ncm.datamanager.socket.ResHomeData;
import com.quavovex.ncm.datamanager.socket.ResHomeStockReportInfo;
import com.quavovex.ncm.datamanager.socket.TCPDataService;
import com.quavovex.ncm.home.adapter.AlfarStockFragmentsAdapter;
import com.quavovex.ncm.home.adapter.Fragment_Home_Lm_Nr_Adapter;
import com.quavovex.ncm.home.adapter.HotLivingAdapter;
import com.quavovex.ncm.home.been.AlafrStockItem;
import com.quavovex.ncm.home.been.HotLivingBeen;
import com.quavovex.ncm.markets.activity.StockF10_twoActivity;
import com.quavovex.ncm.markets.adapter.Home_LanMuTwo_Adapter;
import com.quavovex.ncm.markets.adapter.Home_Title_Adapter;
import com.quavovex.ncm.markets.fragment.MarketFragment;
import com.quavovex.ncm.markets.view.HangQing_Data;
import com.quavovex.ncm.markets.view.data.Home_Lm_Data;
import com.quavovex.ncm.news.Util.ShuJuUtil;
import com.quavovex.ncm.xuangu_discovery.activity.adapter.AI_MC_XH_Adapter;
import com.quavovex.ncm.xuangu_discovery.activity.adapter.AI_MR_XH_Adapter;
import com.quavovex.ncm.xuangu_discovery.activity.adapter.XinWen_Home_List_Adapter;
import com.quavovex.ncm.xuangu_discovery.activity.data.GetSymbolsAI_Data;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.study.xuan.xvolleyutil.base.XVolley;
import com.tradergem.open.sdk.ApiManager;
import com.tradergem.open.sdk.ResultStatusResponse;
import com.tradergem.open.sdk.network.NetworkResultListener;
import com.tradergem.open.sdk.request.RequestTask;
import com.uuch.adlibrary.bean.AdInfo;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own click listener for the search row, the search field and the AI label. It
 * is also the result listener that the SDK ranking requests report to, through onNetwork, onError
 * and checkNetworkState.
 */
public class Home_TwoFragment extends Fragment implements View.OnClickListener, NetworkResultListener {
    private MyApplication myApplication = MyApplication.getInstance();
    private static final String TAG = "Home_TwoFragment";
    private Handler mHandler = new Handler();
    /**
     * These preference reads happen once, when the fragment object is built. A stored value that
     * changes later is not seen by this instance; the version string is appended to request URLs
     * and bodies throughout.
     */
    String endData = MPreferences.getInstance(MyApplication.getInstance()).getString("enddate", "");
    String NowData = MPreferences.getInstance(MyApplication.getInstance()).getString("nowdata", "");
    private String UserTypes = MPreferences.getInstance(MyApplication.getInstance()).getString("UserType", "");
    String prd_LEVEL_VERSION = MPreferences.getInstance(MyApplication.getInstance()).getString("Level_Version", "");
    private AlfarStockFragmentsAdapter mAdapter;
    private List<AdInfo> advList = null;
    /**
     * Singleton service; Home_StockName calls its blocking name lookup from an AsyncTask worker
     * thread.
     */
    private TCPDataService mDataService = TCPDataService.getInstance();
    private RequestQueue mRequestQueue;
    private String Now_Time = "";
    private MainTab_twoActivity mActivity;
    private AppSettingBean.DataBean mNewData;
    private boolean isSubed = false;
    private Home_Title_Adapter mHome_Title_Adapter;
    private AlertDialog dialog;
    private Fragment_Home_Lm_Nr_Adapter Mfragment_Home_Lm_Nr_Adapter;
    private Home_LanMuTwo_Adapter mHome_LanMuTwo_Adapter;
    String uid = MPreferences.getInstance(MyApplication.getInstance()).getString("User_Agent", "");
    private int userType;
    private MPreferences mPreferences;
    private SharedPreferencesTool sharedPreferencesTool;
    private CustomToast customToast;
    private Drawable mDownIndicator;
    private Drawable mUpIndicator;
    /**
     * Static, so each onCreateView replaces it for every instance of this class; toMR and
     * MC_SHUXIN use whichever ApiManager was created last.
     */
    public static ApiManager api;
    private ShapeLoadingDialog shapeLoadingDialog;
    private MarketUtil mMarketUtil;
    private CustomToast mCustomToast;
    private List<String> title_name_list_data;
    private EditText et_stock_search;
    private ListView lm_nr_list;
    private RelativeLayout re_kong;
    private TextView tv_kong;
    private RelativeLayout rl_search;
    private TextView mTvAi;
    private ListView mLvPTR;
    public List<AlafrStockItem.ListBean> mDatas;
    public List<Home_Lm_Data> Home_Lm_Data_list_data;
    public List<ZiXunTwoData> Home_Lm_Data_list_nr_data;
    private RecyclerView recyclerView_lm;
    private LinearLayoutManager LayoutManagers;
    private RecyclerView recyclerView_title;
    private LinearLayoutManager mLinearLayoutManager;
    private ListView mLvBuy, mLvSell;
    private TextView mTvBuyTime, mTvSellTime;
    private TextView mTextViewTgzb;
    /**
     * Buy-signal rows, filled when a ranking reply arrives while num_sx is 3 and shown by handler
     * case 3.
     */
    public List<GetSymbolsAI_Data> mGetSymbolsAI_MR_Data_list_data;
    /**
     * Sell-signal rows, filled when a ranking reply arrives while num_sx is 0 and shown by handler
     * case 1.
     */
    public List<GetSymbolsAI_Data> mGetSymbolsAI_Data_list_data;
    public List<GetSymbolsAI_Data> mGetSymbolsAI_Data_list_data_two;
    private ShuJuUtil mShuJuUtil;
    private AI_MR_XH_Adapter mSymBolsAI_MR_Adapter;
    public List<HangQing_Data> HangQing_Data_list_data;
    private AI_MC_XH_Adapter mAI_MC_XH_Adapter;
    private AppIAItems.DataBean mData;
    private HotLivingBeen mLivingListBean;
    private RecyclerView mRecyclerView;
    /**
     * Filled only when a ranking reply arrives while num_sx is 2.
     */
    public List<GetSymbolsAI_Data> mGetSymbolsAI_ZY_Data_list_data;
    /**
     * Written by the news reply and read by handler case 2 and its item-click listener. A tap uses
     * whichever list the field holds at that moment.
     */
    public List<Home_News_Context_Data> Home_News_Context_Data_list_data;
    private HotLivingAdapter mHotLivingAdapter;
    private ListView xwsd_ptr;
    private RelativeLayout tuxing_kong;
    private RelativeLayout tuxing_ll;
    private LinearLayout LinearLayout_xwsd;
    private List<String> urls;
    /**
     * Starts empty and becomes "Bearer " plus the token only after a token reply with code 200.
     * The two Volley article requests read this field when their headers are built, so they send
     * whatever token is current at that time.
     */
    private String authorization = "";
    private RelativeLayout re_discovery;
    private XinWen_Home_List_Adapter mXinWen_Home_List_Adapter;
    private HashSet<String> nidList;
    private HashMap<String, String> orderMap;
    private String mStatus = MPreferences.getInstance(MyApplication.getInstance()).getString("stutas", "");
    private Button refresh_bt;

    /**
     * This relies on onAttach having already stored the host activity, because
     * mActivity.mPreferences is read at once. The requests are queued inside setViews, before the
     * view is returned, so their replies may arrive at any point after this.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_two_fragment_main, container, false);
        mPreferences = mActivity.mPreferences;
        // The stored value is 0 when "user_version" has never been saved.
        userType = mPreferences.getInt("user_version", 0);
        sharedPreferencesTool = new SharedPreferencesTool(getActivity());
        customToast = new CustomToast(getActivity());

        shapeLoadingDialog = new ShapeLoadingDialog.Builder(getActivity())
                .loadText("加载中...")
                .build();
        mCustomToast = new CustomToast(mActivity);
        XVolley.create(mActivity);
        // The SDK client is built from the application's app id, security value and token
        // constants. It must exist before setViews calls MC_SHUXIN, which sends the first ranking
        // request through it.
        api = ApiManager.createInstance(mActivity, MyApplication.NEW_APP_ID, MyApplication.NEW_SECURITY, MyApplication.NEW_TOKEN);
        mShuJuUtil = new ShuJuUtil();
        setViews(view);
        return view;
    }

    /**
     * Both article requests show the loading dialog and cancel it only in their own callbacks.
     * Dismissing it here takes it off screen when the tab pauses with a request still running.
     */
    @Override
    public void onPause() {
        super.onPause();
        shapeLoadingDialog.dismiss();//关闭对话框
    }


    /**
     * Reads the saved "app_setting" JSON and returns its home-page popup list. It returns null
     * when the parsed bean, its data or its home page is absent, and it also leaves the parsed
     * data in mNewData.
     */
    private List<AppSettingBean.DataBean.HomePageBean.PopupBean> getInitPopViewData() {
        String string = mPreferences.getString("app_setting", "");
        if (string != null) {
            // A malformed stored string makes Gson throw here, and this method does not catch that
            // exception.
            AppSettingBean appSettingBean = new Gson().fromJson(string, AppSettingBean.class);
            if (appSettingBean != null) {
                mNewData = appSettingBean.getData();
                if (mNewData != null && mNewData.getHomePage() != null) {
                    return mNewData.getHomePage().getPopup();
                }
            }
        }
        return null;
    }


    /**
     * The AI label switches the host to its market tab. The search row and the search field both
     * open WebVideo_F10Activity, so tapping the field starts that screen instead of taking typed
     * input here.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (R.id.tv_ai == id) {
            mActivity.checkMarketTab();
        } else if (R.id.rl_search == id || R.id.et_stock_search == id) {

            Intent intent1 = new Intent(getActivity(), WebVideo_F10Activity.class);
            startActivity(intent1);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Looks up every view and creates the handler before any request is sent. Every background
     * callback posts to handler, so a request started earlier than this would meet a null handler.
     */
    private void setViews(View v) {
        refresh_bt = v.findViewById(R.id.refresh_bt);
        // A refresh resets num_sx to 0 and restarts the sell-then-buy chain. It also requests a
        // fresh token, whose reply reloads the columns and the news.
        refresh_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MC_SHUXIN(0);
                sendCommentMessage();
            }
        });
        rl_search = (RelativeLayout) v.findViewById(R.id.rl_search);
        et_stock_search = (EditText) v.findViewById(R.id.et_stock_search);
        mTvAi = (TextView) v.findViewById(R.id.tv_ai);
        re_kong = v.findViewById(R.id.re_kong);
        tv_kong = v.findViewById(R.id.tv_kong);
        mLvPTR = v.findViewById(R.id.lv_ptr);
        lm_nr_list = v.findViewById(R.id.lm_nr_list);
        xwsd_ptr = v.findViewById(R.id.xwsd_ptr);
        tuxing_kong = v.findViewById(R.id.tuxing_kong);
        LinearLayout_xwsd = v.findViewById(R.id.LinearLayout_xwsd);

        mLvBuy = (ListView) v.findViewById(R.id.lv_buy);
        mLvSell = (ListView) v.findViewById(R.id.lv_sell);
        mTvBuyTime = (TextView) v.findViewById(R.id.buy_income);
        mTvSellTime = (TextView) v.findViewById(R.id.buy_list);
        mTextViewTgzb = v.findViewById(R.id.tv_tgzb);

        mRecyclerView = v.findViewById(R.id.recyclerView);
        // This Handler is built on the main thread with no Looper given, so it runs on the main
        // looper. Background threads (OkHttp callbacks, the helper Threads) send what-codes here,
        // and all view updates happen in these cases. A message that comes after the tab has left
        // its screen (onDetach) is dropped.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (mActivity == null) return;
                switch (msg.what) {
//                    卖出信号列表，随后请求买入信号
                    case 1:
                        // onPostExecute filled mMyStockReports just before sending what 1. The
                        // adapter gets the sell rows together with their looked-up names.
                        mAI_MC_XH_Adapter = new AI_MC_XH_Adapter(mActivity, mGetSymbolsAI_Data_list_data, mMyStockReports);
                        mLvSell.setAdapter(mAI_MC_XH_Adapter);
                        mAI_MC_XH_Adapter.notifyDataSetChanged();
                        // This is set before toMR so that the next onNetwork reply is parsed into
                        // the buy list. The buy request is made only from here, once the sell list
                        // is on screen.
                        num_sx = 3;
                        toMR();

                        break;
//                    买入信号列表
                    case 3:
                        // The buy rows are paired with the names that onPostExecute stored for
                        // nums 2.
                        mSymBolsAI_MR_Adapter = new AI_MR_XH_Adapter(mActivity, mGetSymbolsAI_MR_Data_list_data, mMyStockReports_GZ);
                        mLvBuy.setAdapter(mSymBolsAI_MR_Adapter);
                        mSymBolsAI_MR_Adapter.notifyDataSetChanged();
                        break;
//                    新闻资讯列表
                    case 2:
                        // An empty list hides the list view and shows the re_kong placeholder in
                        // its place.
                        if (Home_News_Context_Data_list_data.size() > 0) {
                            mXinWen_Home_List_Adapter = new XinWen_Home_List_Adapter(getActivity(), Home_News_Context_Data_list_data);
                            xwsd_ptr.setAdapter(mXinWen_Home_List_Adapter);
                            // The ScrollListview instance is built from the list view and is not
                            // stored anywhere.
                            ScrollListview scrollListview = new ScrollListview(xwsd_ptr);
                            xwsd_ptr.setVisibility(View.VISIBLE);
                            re_kong.setVisibility(View.GONE);
                        } else {
                            xwsd_ptr.setVisibility(View.GONE);
                            re_kong.setVisibility(View.VISIBLE);
                        }
                        // The listener is set again on every what 2, and it indexes the list field
                        // as it is at tap time.
                        xwsd_ptr.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                Intent intent = new Intent(getActivity(), News_WebVideoActivity.class);
                                intent.putExtra("str_title", Home_News_Context_Data_list_data.get(i).getTitle());
                                intent.putExtra("url", Home_News_Context_Data_list_data.get(i).getHtmlUrl());
                                intent.putExtra("data", Home_News_Context_Data_list_data.get(i));
                                getActivity().startActivity(intent);
                            }
                        });

                        break;
//                    观点栏目
                    case 4:
                        // An empty column list leaves the strip and the article list as they were,
                        // and no article request is made.
                        if (Home_Lm_Data_list_data.size() > 0) {

                            // With exactly three columns, the strip switches to a three-column
                            // vertical grid. Otherwise it keeps whichever layout manager is
                            // current, which is the horizontal one from setViews until a
                            // three-column reply has replaced it.
                            if (Home_Lm_Data_list_data.size() == 3) {
                                GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
                                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                recyclerView_lm.setLayoutManager(layoutManager);
                                mHome_LanMuTwo_Adapter = new Home_LanMuTwo_Adapter(getActivity(), Home_Lm_Data_list_data);
                                recyclerView_lm.setAdapter(mHome_LanMuTwo_Adapter);
                                mHome_LanMuTwo_Adapter.setGetListener(new Home_LanMuTwo_Adapter.GetListener() {
                                    @Override
                                    public void onClick(int i) {
                                        // A tap requests that column's articles, moves the
                                        // adapter's highlight to that position and redraws the
                                        // strip.
                                        getArticle__GetCounselor(Home_Lm_Data_list_data, i);
                                        mHome_LanMuTwo_Adapter.setmPosition(i);
                                        mHome_LanMuTwo_Adapter.notifyDataSetChanged();
                                    }

                                });
                            } else {
                                mHome_LanMuTwo_Adapter = new Home_LanMuTwo_Adapter(getActivity(), Home_Lm_Data_list_data);
                                recyclerView_lm.setAdapter(mHome_LanMuTwo_Adapter);
                                mHome_LanMuTwo_Adapter.setGetListener(new Home_LanMuTwo_Adapter.GetListener() {
                                    @Override
                                    public void onClick(int i) {
                                        getArticle__GetCounselor(Home_Lm_Data_list_data, i);
                                        mHome_LanMuTwo_Adapter.setmPosition(i);
                                        mHome_LanMuTwo_Adapter.notifyDataSetChanged();
                                    }

                                });
                            }
                            // The first column's articles load at once, without calling
                            // setmPosition. What the adapter highlights at first is left to its
                            // own starting position.
                            getArticle__GetCounselor(Home_Lm_Data_list_data, 0);
                        }
                        break;
//                    栏目文章列表
                    case 5:

                        // An empty article list hides lm_nr_list and shows tv_kong instead.
                        if (Home_Lm_Data_list_nr_data.size() > 0) {
                            Mfragment_Home_Lm_Nr_Adapter = new Fragment_Home_Lm_Nr_Adapter(getActivity(), Home_Lm_Data_list_nr_data);
                            lm_nr_list.setAdapter(Mfragment_Home_Lm_Nr_Adapter);
                            ScrollListview scrollListview = new ScrollListview(lm_nr_list);
                            lm_nr_list.setVisibility(View.VISIBLE);
                            tv_kong.setVisibility(View.GONE);
                        } else {
                            lm_nr_list.setVisibility(View.GONE);
                            tv_kong.setVisibility(View.VISIBLE);
                        }

                        lm_nr_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                Intent intent = new Intent(getActivity(), LanMu_WebVideoActivity.class);
                                intent.putExtra("str_title", Home_Lm_Data_list_nr_data.get(i).getTitle());
                                // The item's getHtmlUrl value is passed under the extra key "cid".
                                intent.putExtra("cid", Home_Lm_Data_list_nr_data.get(i).getHtmlUrl());
                                getActivity().startActivity(intent);
                            }
                        });
                        break;
                }
            }
        };
        // Both strips start as horizontal lists; handler case 4 may later swap the column strip to
        // a grid.
        recyclerView_lm = (RecyclerView) v.findViewById(R.id.recyclerView_lm);
        LayoutManagers = new LinearLayoutManager(getActivity());
        LayoutManagers.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView_lm.setLayoutManager(LayoutManagers);
        recyclerView_title = (RecyclerView) v.findViewById(R.id.recyclerView_title);
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView_title.setLayoutManager(mLinearLayoutManager);
        // The titles and click listeners are in place before the two request chains start.
        getDatas();
        setListeners();
        sendCommentMessage();
        MC_SHUXIN(0);
    }

    /**
     * The loop adds the four titles in index order 0 to 3. The click listener below uses the same
     * indices, so reordering the titles needs a matching change in its branches.
     */
    private void getDatas() {
        title_name_list_data = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            if (i == 0) {
                title_name_list_data.add("精品课程");
            } else if (i == 1) {
                title_name_list_data.add("智能选股");
            } else if (i == 2) {
                title_name_list_data.add("投资报告");
            } else if (i == 3) {
                title_name_list_data.add("时事热点");
            }
        }
        mHome_Title_Adapter = new Home_Title_Adapter(getActivity(), title_name_list_data);
        recyclerView_title.setAdapter(mHome_Title_Adapter);
        mHome_Title_Adapter.setGetListener(new Home_Title_Adapter.GetListener() {
            @Override
            public void onClick(int i) {
                // The tapped title is highlighted first, and then its action runs. Entries 0, 1
                // and 3 hand control to the host activity, and entry 2 opens GuanDianActivity.
                mHome_Title_Adapter.setmPosition(i);
                mHome_Title_Adapter.notifyDataSetChanged();
                if (i == 0) {
                    //                      精品课程
                    mActivity.checkMarketTab();
                } else if (i == 1) {
                    //                      智能选股
                    mActivity.checkNewsFragment("2006", 3);
                } else if (i == 2) {
                    //                      投资报告
                    Intent intent1 = new Intent(getActivity(), GuanDianActivity.class);
                    startActivity(intent1);

                } else if (i == 3) {
                    //                  时事热点
                    mActivity.checkNewsFragment(1, 0);
                }
            }
        });
    }

    // 温馨提示
    private void getTK(String strTitle, String strContent) {
        // Only strContent is shown; the dialog title is fixed.
        new AlertDialog.Builder(getActivity()).setTitle("温馨提示")
                .setMessage(strContent)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming opens the payment screen and passes the level version under
                        // the key "banben". Cancelling only closes the dialog.
                        Intent intent1 = new Intent(getActivity(), New_ServicePayActivity.class);
                        intent1.putExtra("banben", prd_LEVEL_VERSION);
                        startActivity(intent1);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).create().show();
    }

    /**
     * All three views route to onClick(View), which tells them apart by view id.
     */
    private void setListeners() {
        mTvAi.setOnClickListener(this);
        rl_search.setOnClickListener(this);
        et_stock_search.setOnClickListener(this);
    }

    /**
     * Decides how onNetwork reads a ranking reply: 0 fills the sell list, 3 fills the buy list and
     * 2 fills the ZY list. Any other value leaves every list as it was. MC_SHUXIN sets it to 0,
     * and handler case 1 sets it to 3 just before toMR.
     */
    private int num_sx = 0;

    //    买入信号
    private void toMR() {
        // Differs from MC_SHUXIN only in the third argument. Which list the reply fills is decided
        // by num_sx, not by this request.
        api.requestGetRankAI(1, 10, 3, this);
    }

    /**
     * num sets num_sx, so the reply is read as the sell list (0). The request always uses third
     * argument 0.
     */
    private void MC_SHUXIN(int num) {
        num_sx = num;
        api.requestGetRankAI(1, 10, 0, this);
    }

    /**
     * Created in setViews on the main thread, so its messages run on the main looper.
     */
    private Handler handler;
    /**
     * Names for the sell rows; onPostExecute replaces the whole list, and handler case 1 passes it
     * to the sell adapter.
     */
    private List<ResHomeData> mMyStockReports = new ArrayList<>();
    /**
     * Names for the buy rows; onPostExecute replaces the whole list, and handler case 3 passes it
     * to the buy adapter.
     */
    private List<ResHomeData> mMyStockReports_GZ = new ArrayList<>();


    /**
     * Posts the client id and secret from UrlTools as userName and password to the token endpoint
     * on the shared Volley queue. Volley calls the listener on the main thread.
     */
    private void sendCommentMessage() {
        mRequestQueue = MyApplication.getInstance().getRequestQueue();
        JSONObject json = new JSONObject();
        try {
            json.put("userName", UrlTools.client_id);
            json.put("password", UrlTools.client_secret);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = UrlTools.URL_v3 + UrlTools.Cpapi_Token;
        JsonObjectRequest jsonObjectRequest1 =
                new JsonObjectRequest(com.android.volley.Request.Method.POST, url, json,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject jsonObject) {
                                try {
                                    // After a parsed reply, the column and news requests start
                                    // whether or not the code was 200. On a failed first login
                                    // they go out with an empty authorization. A reply that fails
                                    // JSON parsing starts neither request.
                                    JSONObject jsonObject1 = new JSONObject(jsonObject.toString());
                                    String code = jsonObject1.optString("code");
                                    // For example, code "200" with result {"token":"t"} sets
                                    // authorization to "Bearer t".
                                    if (code.equals("200")) {//返回成功的code 则获取token
                                        String result = jsonObject1.optString("result");
                                        JSONObject jsonObject11 = new JSONObject(result.toString());
                                        String token = jsonObject11.optString("token");
                                        authorization = "Bearer " + token;
                                    } else {
                                        String errors = jsonObject1.optString("errors");

                                    }
//                                    获取观点栏目
                                    getArticle_GetColumn(authorization);
                                    //                                    获取新闻资讯
                                    getArticle_XinWen();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        MToast.toast(getActivity(), "网络异常"); // no token, so no columns or news
                    }
                }) {
                    @Override
                    public Map<String, String> getHeaders() {
                        // The token request sends only a Content-Type header and no authorization.
                        Map<String, String> headers = new HashMap<String, String>();
                        headers.put("Content-Type", "application/json; charset=utf-8");
                        return headers;
                    }
                };
        mRequestQueue.add(jsonObjectRequest1);
    }

    private HashMap<String, MarketFragment.IndexViewHolder> mIndexViewHolder = new HashMap<String, MarketFragment.IndexViewHolder>();

    /**
     * Five fixed index entries, each given as a name, a code and the type "I".
     */
    private final BaseStockInfo[] mIndexs = new BaseStockInfo[]{
            new BaseStockInfo("上证指数", "B1A0001", "I"),
            new BaseStockInfo("深圳指数", "A399001", "I"),
            new BaseStockInfo("沪深300", "A399300", "I"),
            new BaseStockInfo("中小板", "A399005", "I"),
            new BaseStockInfo("创业板", "A399006", "I"),};
    private int mIndexItemWidth = 0;

    @Override
    public void onError(int code, RequestTask requestTask) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any host that is not a MainTab_twoActivity makes this cast throw. onCreateView, the
        // handler and checkNetworkState all depend on this reference.
        mActivity = (MainTab_twoActivity) context;

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference makes the handler drop messages that arrive after detach.
        mActivity = null;
    }

    /**
     * True only while the fragment is attached, the host page is resumed, the host's current
     * fragment is this type and this fragment is itself resumed.
     */
    public boolean isSelected() {
        return mActivity != null && mActivity.isPageResumed() && mActivity.getCurFragment() instanceof Home_TwoFragment && isResumed();
    }

    /**
     * Sets an empty arguments Bundle; the fragment reads no arguments.
     */
    public static Home_TwoFragment newInstance() {
        Bundle b = new Bundle();
        Home_TwoFragment fragment = new Home_TwoFragment();
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * Handles each ranking reply. The row array sits two "data" levels under "result", and num_sx
     * picks the list it fills. Any JSONException along the way is only logged, which leaves all
     * the lists unchanged.
     */
    @Override
    public void onNetwork(com.tradergem.open.sdk.parser.Response response, RequestTask requestTask) {
        ResultStatusResponse resultStatusResponse = (ResultStatusResponse) response;
        try {
            JSONObject jsonObject1 = new JSONObject(resultStatusResponse.content);
            // optString returns a nested object as its JSON text, so it can be parsed again below.
            // For example, {"result":{"data":{"data":[...]}}} yields the text
            // {"data":{"data":[...]}}.
            String result = jsonObject1.optString("result");
            String errors = jsonObject1.optString("error");
            Log.e("TAG", "result数据：" + result);
            Log.e("TAG", "error_str信息：" + errors);
            JSONObject jsonObject = new JSONObject(result);
            JSONObject jsonObject_new = new JSONObject(errors);
            result = jsonObject.optString("data");
            JSONObject jsonObject2 = new JSONObject(result);
            // This is the inner "data" value, the JSON array of rows that Gson turns into
            // GetSymbolsAI_Data items.
            String data = jsonObject2.optString("data");

            Gson gson = new Gson();
            Type listType1 = new TypeToken<ArrayList<GetSymbolsAI_Data>>() {
            }.getType();
            // The sell and buy lists go through Home_StockName before they are drawn, with nums 1
            // for sell and 2 for buy. That choice later selects what 1 or what 3.
            if (num_sx == 0) {
                mGetSymbolsAI_Data_list_data = gson.fromJson(data, listType1);
                Home_StockName(mGetSymbolsAI_Data_list_data, 1);
            } else if (num_sx == 3) {
                mGetSymbolsAI_MR_Data_list_data = gson.fromJson(data, listType1);
                Home_StockName(mGetSymbolsAI_MR_Data_list_data, 2);

            } else if (num_sx == 2) {
                mGetSymbolsAI_ZY_Data_list_data = gson.fromJson(data, listType1);

                // The ZY reply is only stored, and what 2 is sent; the message is queued from a
                // new thread and runs later on the main looper.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        handler.sendEmptyMessage(2);
                    }
                }).start();

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean checkNetworkState() {
        // Only an active network that reports itself available gives true; with no active
        // network it returns false.
        boolean flag = false;
        //得到网络连接信息
        ConnectivityManager manager = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        //去进行判断网络是否连接
        if (manager.getActiveNetworkInfo() != null) {
            // getActiveNetworkInfo is called a second time here rather than reusing the first
            // result.
            flag = manager.getActiveNetworkInfo().isAvailable();
        }
        return flag;
    }

    //    根据股票代码获取股票名称
    public void Home_StockName(List<GetSymbolsAI_Data> mGetSymbolsAI_Data_list_data, int nums) {
        // Looks up display names for the given rows. The blocking call runs on
        // THREAD_POOL_EXECUTOR, so it can run alongside other AsyncTasks, and the result is
        // handled back on the main thread.
        new AsyncTask<Void, Void, ResHomeStockReportInfo>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected ResHomeStockReportInfo doInBackground(Void... voids) {
                ArrayList<String> stockCodes = new ArrayList<String>();
                for (int i = 0; i < mGetSymbolsAI_Data_list_data.size(); i++) {
                    // Each symbol passes through ShuJuUtil.Str_parse_dell_sz_sh before the lookup,
                    // and the codes are added in row order.
                    stockCodes.add(ShuJuUtil.Str_parse_dell_sz_sh(mGetSymbolsAI_Data_list_data.get(i).getSymbol()));
                }


                // A null result would fail in onPostExecute when its mList is read.
                return mDataService.Home_GetBaseStockName(stockCodes);
            }

            @Override
            protected void onPostExecute(ResHomeStockReportInfo mResStockReportInfo) {
                super.onPostExecute(mResStockReportInfo);
                // nums 1 (sell) stores the names and sends what 1; any other value stores the buy
                // names and sends what 3.
                if (nums == 1) {
                    mMyStockReports = mResStockReportInfo.mList;
                    // onPostExecute is already on the main thread; the extra thread only queues
                    // the message, so the handler runs it after this method returns.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            handler.sendEmptyMessage(1);
                        }
                    }).start();
                } else {
                    mMyStockReports_GZ = mResStockReportInfo.mList;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            handler.sendEmptyMessage(3);
                        }
                    }).start();
                }

            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    //  隐私政策提示框
    private void startDialog() {
        // The dialog is shown before its content is set. AlertDialog installs its own content when
        // first shown and would otherwise replace the custom layout.
        dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.show();
        // With this set, back and outside taps do not close the dialog. Only the two buttons or a
        // link tap close it.
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
            /*加载自定义的布局文件*/
            window.setContentView(R.layout.widget_user_dialog);
            // Centered, full width, with the window behind dimmed by half; only the dim flag is
            // kept in the window flags.
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.custom_dialog2);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            params.dimAmount = 0.5f;
            window.setAttributes(params);
            TextView textView = (TextView) window.findViewById(R.id.tv_1);
            TextView top_sx_dialog = (TextView) window.findViewById(R.id.tv_cancel);
            TextView top_agree_dialog = (TextView) window.findViewById(R.id.tv_agree);
            // Declining stores "false" through save_zc, closes the dialog and shows a reminder
            // toast.
            top_sx_dialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sharedPreferencesTool.save_zc("false");
                    dialog.cancel();
                    customToast.showToast("请您审慎阅读《隐私政策》和《用户协议》并确认是否同意以上协议");
                }
            });
            // Agreeing stores "true" through save_zc and closes the dialog.
            top_agree_dialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sharedPreferencesTool.save_zc("true");
                    dialog.cancel();
                }
            });

            // The same text is set again with spans at the end of this block, which replaces this
            // plain version.
            textView.setText("感谢您选择示例理财APP!我们非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在您使用我们的产品前，请务必审慎阅读《隐私政策》和《用户协议》内的所有条款，尤其是:1.我们对您的个人信息的收集/存储/保护等规则条款，以及您的用户权利等条款; 2. 约定我们的限制责任、免责条款; 3.其他以颜色或加粗进行标识的重要条款。您点击\"同意并继续”的行为即表示您已阅读完毕并同意以上协议的全部内容。如您同意以上协议内容，请点击\"同意并继续”，开始使用我们的产品和服务!");
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append("感谢您选择示例理财APP!我们非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在您使用我们的产品前，请务必审慎阅读《隐私政策》和《用户协议》内的所有条款，尤其是:1.我们对您的个人信息的收集/存储/保护等规则条款，以及您的用户权利等条款; 2. 约定我们的限制责任、免责条款; 3.其他以颜色或加粗进行标识的重要条款。您点击\"同意并继续”的行为即表示您已阅读完毕并同意以上协议的全部内容。如您同意以上协议内容，请点击\"同意并继续”，开始使用我们的产品和服务!");
            // Both links sit at fixed character offsets in the appended text (63 to 69 and 70 to
            // 76), so any edit to the text before them moves the links. A link tap opens the page
            // in StockF10_twoActivity and closes the dialog without saving a choice.
            spannableStringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(getActivity(), StockF10_twoActivity.class);
                    intent.putExtra("glxw_url", "http://www.vendor.example/product/privacy.html");
                    intent.putExtra("title_name", "隐私条款");
                    startActivity(intent);
                    dialog.cancel();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // The link colour is resolved through getActivity() each time the span is
                    // drawn.
                    ds.setColor(getActivity().getResources().getColor(R.color.blue));
                    ds.setUnderlineText(false);
                }
            }, 63, 69, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(getActivity(), StockF10_twoActivity.class);
                    intent.putExtra("glxw_url", "http://www.vendor.example/product/agreement.html");
                    intent.putExtra("title_name", "用户协议");
                    startActivity(intent);
                    dialog.cancel();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getActivity().getResources().getColor(R.color.blue));
                    ds.setUnderlineText(false);
                }
            }, 70, 76, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
        }
    }


    /**
     * Fetches the column list for the current level version with the token passed in. It builds a
     * new OkHttpClient on every call, and OkHttp runs the callback on a background thread.
     */
    private void getArticle_GetColumn(String authorization) {

        String URLs = UrlTools.URL_v3 + UrlTools.Article_GetColumn + prd_LEVEL_VERSION;
        OkHttpClient client = new OkHttpClient();
//        构建请求，发起异步网络请求
        final Request request = new Request.Builder()
                .url(URLs)
                .addHeader("authorization", authorization)
                .get()
                .build();
        if (request != null) {
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                }

                @Override

                public void onResponse(Call call, okhttp3.Response response) throws IOException {
                    // The list is replaced only by a parsed reply. A failed one keeps the previous
                    // columns, which the strip still shows.
//                    判断code是否是200
                    if (response.code() == 200) {
                        try {
                            // A body that is not a JSON object throws here and is only logged; the
                            // column list stays as it was.
                            String jsonData = response.body().string();
                            JSONObject json = new JSONObject(jsonData);
                            String result_str = json.optString("result");
                            Log.e("TAG", "获取观点栏目source======================:" + result_str);


                            // A result of 10 characters or fewer, such as "[]" or "null", counts
                            // as no data.
                            if (result_str.length() > 10) {


                                Gson gson = new GsonBuilder().serializeNulls().create();
                                Type listType1 = new TypeToken<List<Home_Lm_Data>>() {
                                }.getType();
                                // Written on the OkHttp thread and read later by handler case 4 on
                                // the main thread.
                                Home_Lm_Data_list_data = gson.fromJson(result_str, listType1);
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        handler.sendEmptyMessage(4);
                                    }
                                }).start();
                            } else {
                                // Shows the "服务器暂未此数据" toast when the result is 10 characters or
                                // fewer.
                                MToast.toast(getActivity(), "服务器暂未此数据");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (response.code() == 403 || response.code() == 401) {
                        // An unauthorized (401) or forbidden (403) reply shows its status code,
                        // and any other non-200 reply shows a generic failure toast. The column
                        // list is not changed in either case.
                        MToast.toast(getActivity(), "获取观点栏目返回状态码" + response.code());
                    } else {
                        MToast.toast(getActivity(), "获取观点栏目网络请求失败");
                    }
                    response.close(); // the body of a refused reply is never read
                }
            });
        }
    }

    /**
     * Loads the first page of three articles for the column at position, with the loading dialog
     * shown while the request runs. position must be a valid index, or get throws before the
     * request is built.
     */
    private void getArticle__GetCounselor(List<Home_Lm_Data> mHome_Lm_Data_list_data, int position) {
        shapeLoadingDialog.show();//显示加载框
        String URLs = UrlTools.URL_v3 + UrlTools.Article_page;

        mRequestQueue = MyApplication.getInstance().getRequestQueue();

        JSONObject json = new JSONObject();
        try {
            // Here page and pageSize are sent as strings, while getArticle_XinWen sends page as a
            // number.
            json.put("page", "1");
            json.put("pageSize", "3");
            json.put("field", "");
            json.put("order", "");
            json.put("descStr", "");
            json.put("pid", prd_LEVEL_VERSION);
            // The column id chosen by the tap, or by the automatic load of column 0, is the only
            // changing field in the request body.
            json.put("cid", mHome_Lm_Data_list_data.get(position).getId());
            json.put("authorId", "0");
            Log.e("TAG", "获取观点栏目cid======================:" + mHome_Lm_Data_list_data.get(position).getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
//      使用Volley的JsonObjectRequest
        JsonObjectRequest jsonObjectRequest =
                new JsonObjectRequest(com.android.volley.Request.Method.POST, URLs, json, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        // Every parsed reply closes the dialog first, whatever its code.
                        shapeLoadingDialog.cancel();//关闭对话框

                        try {
                            JSONObject jsonObject1 = new JSONObject(jsonObject.toString());
                            String code = jsonObject1.optString("code");
                            if (code.equals("200")) {
                                String result = jsonObject1.optString("result");
                                JSONObject jsonObject11 = new JSONObject(result.toString());
                                String result_str = jsonObject11.optString("items");

                                // As with the columns, an items value of 10 characters or fewer,
                                // such as "[]", counts as empty.
                                if (result_str.length() > 10) {
                                    Gson gson = new GsonBuilder().serializeNulls().create();
                                    Type listType1 = new TypeToken<List<ZiXunTwoData>>() {
                                    }.getType();
                                    Home_Lm_Data_list_nr_data = gson.fromJson(result_str, listType1);

                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            handler.sendEmptyMessage(5);
                                        }
                                    }).start();
                                } else {
                                    // Volley delivers on the main thread, so this branch can hide
                                    // the list directly instead of going through the handler.
                                    lm_nr_list.setVisibility(View.GONE);
                                    tv_kong.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // A non-200 code leaves the article list and its visibility as
                                // they were.
                                String msg = jsonObject1.optString("errors");

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        shapeLoadingDialog.cancel();//关闭对话框
                        Log.e("TAG", "==========================是否走到这里开始适配数据333");
                    }
                }) {
                    @Override
                    public Map<String, String> getHeaders() {
                        Map<String, String> headers = new HashMap<String, String>();
                        // The current authorization field is sent when Volley builds the request
                        // headers, not the value it held when this method was called.
                        headers.put("authorization", authorization);
                        return headers;
                    }
                };
        mRequestQueue.add(jsonObjectRequest);

    }

    /**
     * Loads the first three news items for id "2" and the current level version, showing the
     * loading dialog until a reply or an error arrives.
     */
    private void getArticle_XinWen() {
        Log.e("TAG", "获取新闻详情datas=======================getArticle_XinWen:");
        shapeLoadingDialog.show();//显示加载框
        String URLs = UrlTools.URL_v3 + UrlTools.Article_XinWen_page;

        mRequestQueue = MyApplication.getInstance().getRequestQueue();

        JSONObject json = new JSONObject();
        try {
            json.put("page", 1);
            json.put("pageSize", "3");
            json.put("id", "2");
            json.put("pid", prd_LEVEL_VERSION);
        } catch (JSONException e) {
            e.printStackTrace();
        }
//      使用Volley的JsonObjectRequest
        JsonObjectRequest jsonObjectRequest =
                new JsonObjectRequest(com.android.volley.Request.Method.POST, URLs, json, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        // Runs on the main thread, so the section's visibility can be changed here
                        // directly.
                        shapeLoadingDialog.cancel();//关闭对话框
                        try {
                            JSONObject jsonObject1 = new JSONObject(jsonObject.toString());
                            String code = jsonObject1.optString("code");
                            if (code.equals("200")) {
                                String result = jsonObject1.optString("result");
                                Log.e("TAG", "获取新闻详情datas=======================:" + result);


                                // A result of 10 characters or fewer only shows a toast and leaves
                                // the news section's visibility unchanged.
                                if (result.length() > 10) {
                                    JSONObject jsonObject11 = new JSONObject(result.toString());
                                    String result_str = jsonObject11.optString("items");
                                    Log.e("TAG", "获取新闻详情items=======================:" + result_str);

                                    if (result_str.length() > 10) {
                                        // The section is shown before the list is parsed and
                                        // posted. Handler case 2 then decides between the list and
                                        // the re_kong placeholder.
                                        LinearLayout_xwsd.setVisibility(View.VISIBLE);
                                        Gson gson = new GsonBuilder().serializeNulls().create();
                                        Type listType1 = new TypeToken<List<Home_News_Context_Data>>() {
                                        }.getType();
                                        Home_News_Context_Data_list_data = gson.fromJson(result_str, listType1);

                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                handler.sendEmptyMessage(2);
                                            }
                                        }).start();
                                    } else {

                                        // An empty items value hides the whole news section, not
                                        // just the list.
                                        LinearLayout_xwsd.setVisibility(View.GONE);
                                        MToast.toast(getActivity(), "服务器暂未此数据！");
                                    }
                                } else {
                                    MToast.toast(getActivity(), "服务器暂未此数据！");
                                }
                            } else {
                                String msg = jsonObject1.optString("errors");

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("TAG", "==========================是否走到这里开始适配数据333");
                        shapeLoadingDialog.cancel();//关闭对话框
                    }
                }) {
                    @Override
                    public Map<String, String> getHeaders() {
                        Map<String, String> headers = new HashMap<String, String>();
                        // The same header rule as getArticle__GetCounselor applies, so a failed
                        // token reply leaves the token from earlier, or an empty one.
                        headers.put("authorization", authorization);
                        return headers;
                    }
                };
        mRequestQueue.add(jsonObjectRequest);

    }
}
