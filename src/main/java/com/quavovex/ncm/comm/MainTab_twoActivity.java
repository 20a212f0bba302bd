/*
 * Runs the app's main screen. Five bottom radio buttons pick tab fragments in one container; each
 * fragment is looked up by tag, created only if absent, and afterwards just shown or hidden.
 * onCreate wires the views, builds the message float ball and the configured shortcut balls,
 * requests storage and contacts permissions, and starts and binds the socket service. The balls
 * are shown when the window attaches and hidden when it detaches. Other screens call the public
 * check… methods, which tick a tab and then, after a Handler delay, call into the newly current
 * fragment. A custom keyboard serves the search editors that fragments hand over, and a consent
 * dialog returns on resume until accepted.
 */
package com.quavovex.ncm.comm;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.quavovex.ncm.R;
import com.quavovex.ncm.Util.ActionModel;
import com.quavovex.ncm.Util.ActivityContainer;
import com.quavovex.ncm.Util.CustomToast;
import com.quavovex.ncm.Util.JYBLog;
import com.quavovex.ncm.Util.MPreferences;
import com.quavovex.ncm.Util.MessageEvent;
import com.quavovex.ncm.Util.SaveBitmapToLocal;
import com.quavovex.ncm.Util.SharedPreferencesTool;
import com.quavovex.ncm.adviser.bean.AppIAItems;
import com.quavovex.ncm.aview.socketnet.SocketService;
import com.quavovex.ncm.aview.tougu.Fragment_KeCheng;
import com.quavovex.ncm.aview.tougu.TouGu_TwoFragment;
import com.quavovex.ncm.datamanager.AppSettingBean;
import com.quavovex.ncm.datamanager.BaseStockInfo;
import com.quavovex.ncm.datamanager.database.TbMyStockHelper;
import com.quavovex.ncm.home.fragment.DiagnoseStockSearchFragment;
import com.quavovex.ncm.home.fragment.Home_News_Fragment;
import com.quavovex.ncm.home.fragment.Home_TwoFragment;
import com.quavovex.ncm.markets.activity.StockF10_twoActivity;
import com.quavovex.ncm.markets.fragment.MarketFragment;
import com.quavovex.ncm.me.activity.MessageListActivity;
import com.quavovex.ncm.muta.keyboard.KeyboardView;
import com.quavovex.ncm.muta.update.VersionManager;
import com.quavovex.ncm.news.fragment.NewsMainFragment;
import com.quavovex.ncm.news.fragment.StockSearchFragment;
import com.quavovex.ncm.portfolio.fragment.MyStockMarketFragment;
import com.quavovex.ncm.xuangu_discovery.AlfarIntroFragment_v2;
import com.quavovex.ncm.xuangu_discovery.MyFragment;
import com.quavovex.ncm.xuangu_discovery.fragment.InvestmentFragment;
import com.android.volley.RequestQueue;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.huxq17.floatball.libarary.FloatBallManager;
import com.huxq17.floatball.libarary.floatball.FloatBallCfg;
import com.huxq17.floatball.libarary.utils.BackGroudSeletor;
import com.huxq17.floatball.libarary.utils.DensityUtil;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;


/**
 * Acts as the checked-change listener of every tab button and as the Callbacks target of both
 * search fragments, so any fragment showing a search box hands its editor here; the
 * EasyPermissions interfaces receive the results that onRequestPermissionsResult forwards.
 */
public class MainTab_twoActivity extends BaseActivity implements RadioButton.OnCheckedChangeListener, DiagnoseStockSearchFragment.Callbacks, StockSearchFragment.Callbacks, EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {
    private static final String TAG = "MainTab_twoActivity";
    /**
     * Tags under which switchTab adds fragments and hideAllFragment finds them again; the markets
     * button uses TAG_ADVISER and the discovery button uses TAG_MARKETS.
     */
    public static final String TAG_HOME = "fragment_home";
    public static final String TAG_NEWS = "fragment_news";
    public static final String TAG_MYSTOCK = "fragment_mystock";
    public static final String TAG_MARKETS = "fragment_markets";
    public static final String TAG_MYSTOCK_MARKET = "fragment_mystock_market";
    public static final String TAG_ADVISER = "fragment_adviser";
    public static final String TAG_DISCOVERY = "fragment_discovery";
    public static final String TAG_MyUser = "fragment_MyUser";

    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    public static final String KEY_TITLE = "title";

    private RadioButton mRbHome;
    private RadioButton mRbNews;
    private RadioButton mRbMyStock;
    private RadioButton mRbMarkets;
    private RelativeLayout re_discovery;
    private RadioButton mRbDiscovery;
    /**
     * Main-thread handler that delays calls into a fragment after a tab switch, because commit()
     * only schedules the transaction and the new fragment is not attached at once.
     */
    private Handler mHandler = new Handler();

    private Fragment mFgHome;
    private Fragment mFgNews;
    private Fragment mFgMyStock;
    private Fragment mFgMarkets;
    private Fragment mFgMyStockMarket;
    private Fragment mFgAdviser; //咨询
    private Fragment MyUser;
    private boolean exitAlert = false;
    /**
     * Fragment last chosen by switchTab; the check… and getCurrent… methods test its type before
     * calling into it.
     */
    private Fragment mCurFragment;
    private boolean enableExit = false;
    private FragmentManager mFm;
    /**
     * Transaction of the latest switchTab call; each switch begins a fresh one and commits it.
     */
    private FragmentTransaction mFt;

    public KeyboardView mKeyboardView;
    public EditText mViewSearchEditor;
    private RequestQueue mRequestQueue;
    private RecyclerView mHistoryDatasRecyclerView;
    /**
     * These preference values are read once, when the activity object is built, so later changes
     * to the stored values are not seen by this instance.
     */
    String STATUS = MPreferences.getInstance(MyApplication.getInstance()).getString("stutas", "");
    private TbMyStockHelper mMyStockService = new TbMyStockHelper(MyApplication.getInstance());
    int uid = MPreferences.getInstance(MyApplication.getInstance()).getInt("user_ID", 0);
    private String prd_LEVEL_VERSION = MPreferences.getInstance(MyApplication.getInstance()).getString("Level_Version", "");
    private List<BaseStockInfo> mBaseStockInfos = new ArrayList<>();
    private SharedPreferencesTool sharedPreferencesTool;
    private CustomToast customToast;
    private AlertDialog dialog;


    /**
     * Created in bindSocketService and handed to unbindService in onDestroy.
     */
    private ServiceConnection sc;
    /**
     * Null until onServiceConnected runs and again after a disconnect, so any caller must check it
     * before use.
     */
    public SocketService socketService;


    /**
     * True between onResume and onPause; being static, it is shared by every instance of this
     * activity.
     */
    public static boolean isForeground = false;
    /**
     * One manager for each shortcut whose user types include the current user; built in
     * initSinglePageFloatball and shown or hidden as a group with the window.
     */
    private List<FloatBallManager> floatBallList;
    //获取存储权限
    private static final String[] STORAGE_AND_CONTACTS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS

    };
    // 相机权限
    private static final int RC_CAMERA_AND_WIFI = 122;

    //存储权限
    private static final int RC_STORAGE_PERM = 121;
    //客户端悬浮球
    private FloatBallManager mFloatballManager;

    /**
     * URL parsed from the stored app_setting JSON in initData.
     */
    private String mIA_h5;
    private AppSettingBean.DataBean mNewData;//主页，用来显示单页浮球
    /**
     * The stored user_version, compared as text against each shortcut's comma-separated user
     * types.
     */
    private int userType;
    private String mJujingia;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideActionBar();
        setContentView(R.layout.comm_activity_tab);
        sharedPreferencesTool = new SharedPreferencesTool(this);
        customToast = new CustomToast(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        // setViews ends by checking the home button, so the first tab fragment is added during
        // this call.
        setViews();
        // 浮球要在窗口挂上之前建好
        initSingleFloatBall();
        initSinglePageFloatball();
        // Request code RC_STORAGE_PERM links this request to the @AfterPermissionGranted
        // storageTask; the answer comes back through onRequestPermissionsResult.
        EasyPermissions.requestPermissions(this, "需要读写存储权限", RC_STORAGE_PERM, STORAGE_AND_CONTACTS);
        // Binding is asynchronous, so socketService is still null when onCreate returns.
        bindSocketService();
    }

    /**
     * Starts and binds the quote session with the first server of server_list ("ip:port:name"),
     * or the default MyApplication.ip and port.
     */
    private void bindSocketService() {
        // Defaults, replaced only when server_list holds at least one entry.
        String ip = MyApplication.ip;
        String port = MyApplication.port + "";
        // Takes the first entry the stored set yields and breaks; for "host:7000:main", ip becomes
        // "host" and port "7000", and the name part is not used.
        for (String info : mPreferences.getStringSet("server_list", new HashSet<String>())) {
            String[] parts = info.split(":");
            ip = parts[0];
            port = parts[1];
            break;
        }
        sc = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // The instanceof check leaves socketService null when the binder is of any other
                // type.
                if (service instanceof SocketService.SocketBinder) {
                    socketService = ((SocketService.SocketBinder) service).getService();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                socketService = null;
            }
        };
        Intent intent = new Intent(this, SocketService.class);
        intent.putExtra("ip", ip);
        intent.putExtra("port", port);
        // Starting before binding keeps the service running after the unbind in onDestroy, until
        // it is stopped.
        startService(intent);
        // BIND_AUTO_CREATE creates the service if it is not already running.
        bindService(intent, sc, BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the bindService in onCreate; the started service is not stopped here.
        unbindService(sc);
        super.onDestroy();
    }

    private void initSinglePageFloatball() {
        userType = mPreferences.getInt("user_version", 0);
        // The list exists even when there is no shortcut data, so the window attach and detach
        // hooks loop over an empty list.
        floatBallList = new ArrayList<>();
        List<AppSettingBean.DataBean.HomePageBean.ShortcutBean> floatViewData = getInitFloatViewData();
        if (floatViewData == null || floatViewData.size() == 0) {
            return;
        }
        // The index i counts all shortcuts, not only the shown ones, and picks the gravity: a
        // shortcut at index 1 goes RIGHT_BOTTOM even when index 0 was filtered out.
        for (int i = 0; i < floatViewData.size(); i++) {
            AppSettingBean.DataBean.HomePageBean.ShortcutBean shortcutBean = floatViewData.get(i);
            //判断可以显示的用户等级
            String[] usetTypes = shortcutBean.getUsertype().split(",");
            // Exact text match: userType 2 matches "1,2" but not "1, 2", since split does not trim
            // spaces.
            if (Arrays.asList(usetTypes).contains(userType + "")) {
                initFloatBall(shortcutBean, i);
            }
        }
    }

    /**
     * Builds a 70 dp ball from the shortcut's stored image, places it by its index through
     * setFloatBallPosition, and keeps its manager; a click passes the shortcut's type, nid, url
     * and title to ActionModel.doSomeThing. The ball appears only when onAttachedToWindow shows
     * it.
     */
    public void initFloatBall(final AppSettingBean.DataBean.HomePageBean.ShortcutBean shortcutBean, int position) {
        // Converts 70 dp to pixels for this screen, for example about 210 px at density 3.
        int size = DensityUtil.dip2px(getApplicationContext(), 70);
        Bitmap bitmap = SaveBitmapToLocal.newInstance().getImageBitmap(this, shortcutBean.getImg());
        BitmapDrawable bd = new BitmapDrawable(bitmap);
        FloatBallCfg floatBallCfg = new FloatBallCfg(size, bd, setFloatBallPosition(position));
        final FloatBallManager floatBallManager = new FloatBallManager(this, floatBallCfg);
        floatBallList.add(floatBallManager);
        floatBallManager.setOnFloatBallClickListener(new FloatBallManager.OnFloatBallClickListener() {
            @Override
            public void onFloatBallClick() {
                JYBLog.d(TAG, shortcutBean.getType() + "----" + shortcutBean.getUrl());
                ActionModel.doSomeThing(MainTab_twoActivity.this, shortcutBean.getType(), shortcutBean.getNid(), shortcutBean.getUrl(), shortcutBean.getTitle());
            }
        });
    }

    /**
     * Builds the message ball at the left centre from the news_notice drawable; a click opens the
     * message list and hides the ball until a MessageEvent or a non-zero push count shows it
     * again.
     */
    public void initSingleFloatBall() {
        int size = DensityUtil.dip2px(getApplicationContext(), 70);
        Drawable drawable = BackGroudSeletor.getdrawble("news_notice", this);
        FloatBallCfg floatBallCfg = new FloatBallCfg(size, drawable, FloatBallCfg.Gravity.LEFT_CENTER);
        mFloatballManager = new FloatBallManager(this, floatBallCfg);
        mFloatballManager.setOnFloatBallClickListener(new FloatBallManager.OnFloatBallClickListener() {
            @Override
            public void onFloatBallClick() {
                MessageListActivity.intentMe(MainTab_twoActivity.this);
                mFloatballManager.hide();
            }
        });
    }

    //animation
    public void setAnimation(View view) {
        // Fades from 10% to full opacity over each second. It repeats without end
        // and restarts at 10% each time.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1.0f);
        alphaAnimation.setDuration(1000);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setRepeatMode(Animation.RESTART);
        view.setAnimation(alphaAnimation);
        // setAnimation only attaches the animation to the view; start() begins it.
        alphaAnimation.start();
    }


    /**
     * Maps a shortcut's index to a spot on the right edge: 0 centre, 1 bottom, 2 top; any other
     * index, 3 and up included, shares the centre spot with index 0.
     */
    public FloatBallCfg.Gravity setFloatBallPosition(int position) {
        if (position == 0) {
            return FloatBallCfg.Gravity.RIGHT_CENTER;
        } else if (position == 1) {
            return FloatBallCfg.Gravity.RIGHT_BOTTOM;
        } else if (position == 2) {
            return FloatBallCfg.Gravity.RIGHT_TOP;
        } else {
            return FloatBallCfg.Gravity.RIGHT_CENTER;
        }
    }

    //从本地保存的配置中取出飘窗内容
    private List<AppSettingBean.DataBean.HomePageBean.ShortcutBean> getInitFloatViewData() {
        // Reads the same app_setting string that initData parses as AppIAItems.
        String stringData = mPreferences.getString("app_setting", "");
        if (stringData != null) {
            // Malformed JSON makes Gson throw, and nothing here catches it.
            AppSettingBean appSettingBean = new Gson().fromJson(stringData, AppSettingBean.class);
            if (appSettingBean != null) {
                // Besides returning the shortcuts, this stores the parsed data in mNewData.
                mNewData = appSettingBean.getData();
                if (mNewData != null && mNewData.getHomePage() != null) {
                    return mNewData.getHomePage().getShortcut();
                }
            }
        }
        // Null when there is no config or no home page; initSinglePageFloatball treats that like
        // an empty list.
        return null;
    }

    /**
     * Any MessageEvent posted while registered, from onStart to onStop, shows the message ball
     * again on the main thread; the event's contents are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        mFloatballManager.show();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Shortcut balls are shown only once the window exists, which is why they are created in
        // onCreate and shown here.
        if (floatBallList != null && floatBallList.size() != 0) {
            for (int i = 0; i < floatBallList.size(); i++) {
                floatBallList.get(i).show();
            }
        }
        //有推送消息时显示消息浮球
        int usetPUSHnumber = mPreferences.getInt("push_message_num", 0);
        if (usetPUSHnumber != 0) {
            mFloatballManager.show();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pairs with the unregister in onStop, so events arrive only while the activity is
        // started.
        EventBus.getDefault().register(this);  //接收所有订阅者事件
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Mirrors onAttachedToWindow and hides every ball, the message ball included, when the
        // window goes away.
        if (floatBallList != null && floatBallList.size() != 0) {
            for (int i = 0; i < floatBallList.size(); i++) {
                floatBallList.get(i).hide();
            }
        }
        mFloatballManager.hide();
    }

    private void permissonCamera() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

        if (!EasyPermissions.hasPermissions(this, perms)) {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "拍照需要摄像头权限"
                    , RC_CAMERA_AND_WIFI, perms);
        }
    }

    //121;
    @AfterPermissionGranted(RC_STORAGE_PERM)
    public void storageTask() {
        //是否拥有读取权限
        if (hasStoragePermission()) {
            // ... 有权限读取 需要做的事情.
            updataVersion();

        }
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        MyApplication.getInstance().mWXAPI = WXAPIFactory.createWXAPI(this, null);
        // EasyPermissions calls storageTask once every permission of request 121, asked in
        // onCreate, is granted.
        MyApplication.getInstance().mWXAPI.registerApp(getString(R.string.weixin_appid));
        // Stores "yes" each time this runs; the consent dialog's cancel button overwrites it with
        // "false".
        sharedPreferencesTool.saveQX("yes");
    }


    private void updataVersion() {
        // Runs after the storage grant, and again when the user returns from the settings screen
        // opened by AppSettingsDialog.
        VersionManager.getInstance().updateVersion(this, 311);
    }

    //检查读取的权限
    private boolean hasStoragePermission() {
        // True only when every permission in the array is granted.
        return EasyPermissions.hasPermissions(this, STORAGE_AND_CONTACTS);
    }

    @Override
    protected void onResume() {
        // Set before super.onResume so the flag is already true while the rest of resume runs.
        isForeground = true;
        super.onResume();
        // The consent dialog comes back on every resume until the user agrees. Both an unset value
        // and the "false" stored by the cancel button trigger it, unless it is still showing.
        if ((sharedPreferencesTool.read_zc().equals("") || sharedPreferencesTool.read_zc().equals("false"))
                && (dialog == null || !dialog.isShowing())) {
            startDialog();
        }
    }

    @Override
    protected void onPause() {
        // Cleared as soon as the activity leaves the foreground.
        isForeground = false;
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides the system keyboard for the last editor handed over by onSearchViewSelected; the
        // field is null until a fragment has called it.
        if (mViewSearchEditor != null) {
            hideInputMethod(this, mViewSearchEditor.getWindowToken());
        }
        // Pairs with the register in onStart.
        EventBus.getDefault().unregister(this);

    }

    private void initUIState() {
        // Checking home fires onCheckedChanged, which switches to the home fragment; this is how
        // the first tab appears.
        mRbHome.setChecked(true);
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Setting the other buttons false fires this listener again with isChecked false, which
        // does nothing, so only the newly checked button reaches switchTab.
        if (isChecked) {
            // Each case clears the other four buttons by hand, so that exactly one stays checked.
            switch (buttonView.getId()) {
                case R.id.rb_home:
                    mRbNews.setChecked(false);
                    mRbMyStock.setChecked(false);
                    mRbMarkets.setChecked(false);
                    mRbDiscovery.setChecked(false);

                    break;
                case R.id.rb_news:
                    mRbHome.setChecked(false);
                    mRbMyStock.setChecked(false);
                    mRbMarkets.setChecked(false);
                    mRbDiscovery.setChecked(false);
                    break;
                case R.id.rb_mystock:
                    mRbHome.setChecked(false);
                    mRbNews.setChecked(false);
                    mRbMarkets.setChecked(false);
                    mRbDiscovery.setChecked(false);

                    break;
                case R.id.rb_markets:
                    mRbHome.setChecked(false);
                    mRbNews.setChecked(false);
                    mRbMyStock.setChecked(false);
                    mRbDiscovery.setChecked(false);

                    break;
                case R.id.rb_discovery:
                    mRbHome.setChecked(false);
                    mRbNews.setChecked(false);
                    mRbMyStock.setChecked(false);
                    mRbMarkets.setChecked(false);

                    break;
            }
            switchTab(buttonView.getId());
        }

    }

    private void setViews() {
        mRbHome = (RadioButton) findViewById(R.id.rb_home);
        mRbNews = (RadioButton) findViewById(R.id.rb_news);
        mRbMyStock = (RadioButton) findViewById(R.id.rb_mystock);
        mRbMarkets = (RadioButton) findViewById(R.id.rb_markets);
        mRbDiscovery = (RadioButton) findViewById(R.id.rb_discovery);
        mKeyboardView = (KeyboardView) findViewById(R.id.cv_keyboardview);
        // The custom keyboard starts disabled and gets this activity as its window callback; it is
        // shown only from a search editor's touch listener.
        mKeyboardView.setEnabled(false);
        mKeyboardView.setWindowCallback(this);
        re_discovery = (RelativeLayout) findViewById(R.id.re_discovery);


        // Listeners must be in place before initUIState checks home, and initData must set mFm
        // before that, or no first fragment would be added.
        setListeners();
        initData();
        initUIState();
        // Sets light status-bar text for this screen.
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
    }

    private void setListeners() {
        mRbHome.setOnCheckedChangeListener(this);
        mRbNews.setOnCheckedChangeListener(this);
        mRbMyStock.setOnCheckedChangeListener(this);
        mRbMarkets.setOnCheckedChangeListener(this);
        mRbDiscovery.setOnCheckedChangeListener(this);

    }

    private void initData() {
        // Needed by switchTab, which initUIState triggers right after this method.
        mFm = getSupportFragmentManager();

        String data = mPreferences.getString("app_setting", "");
        if (data != null) {
            // Parses the same app_setting string as AppIAItems to read its IA_H5 URL.
            AppIAItems appIAItems = new Gson().fromJson(data, AppIAItems.class);
            if (appIAItems != null) {
                //申请url
                mIA_h5 = appIAItems.getData().getIA_H5();
            }
        }

    }

    /**
     * Hides every tagged fragment, finds the target by tag or creates and adds it, and shows it,
     * all in one transaction. Looking up by tag rather than trusting the fields reuses fragments
     * that the FragmentManager already holds instead of adding duplicates.
     */
    private void switchTab(int radioButtonId) {
        mFt = mFm.beginTransaction();
        hideAllFragment(mFt);

        if (radioButtonId == R.id.rb_home) {
            mFgHome = mFm.findFragmentByTag(TAG_HOME);
            if (mFgHome == null) {
                mFgHome = Home_TwoFragment.newInstance();
                mFt.add(R.id.ll_container, mFgHome, TAG_HOME);
            }
            mCurFragment = mFgHome;
        } else if (radioButtonId == R.id.rb_news) {
            mFgNews = mFm.findFragmentByTag(TAG_NEWS);
            if (mFgNews == null) {
                mFgNews = Home_News_Fragment.newInstance();
                mFt.add(R.id.ll_container, mFgNews, TAG_NEWS);
            }
            mCurFragment = mFgNews;
        } else if (radioButtonId == R.id.rb_markets) {
            mFgAdviser = mFm.findFragmentByTag(TAG_ADVISER);
            if (mFgAdviser == null) {
                mFgAdviser = AlfarIntroFragment_v2.newInstance();
                mFt.add(R.id.ll_container, mFgAdviser, TAG_ADVISER);
            }
            mCurFragment = mFgAdviser;
        } else if (radioButtonId == R.id.rb_discovery) {
            mFgMarkets = mFm.findFragmentByTag(TAG_MARKETS);
            if (mFgMarkets == null) {
                mFgMarkets = Fragment_KeCheng.newInstance();
                mFt.add(R.id.ll_container, mFgMarkets, TAG_MARKETS);
            }
            mCurFragment = mFgMarkets;
        } else if (radioButtonId == R.id.rb_mystock) {
            MyUser = mFm.findFragmentByTag(TAG_MyUser);
            if (MyUser == null) {
                MyUser = MyFragment.newInstance();
                mFt.add(R.id.ll_container, MyUser, TAG_MyUser);
            }
            mCurFragment = MyUser;
        } else {
            mFgHome = mFm.findFragmentByTag(TAG_HOME);
            if (mFgHome == null) {
                mFgHome = NewsMainFragment.newInstance();
                mFt.add(R.id.ll_container, mFgHome, TAG_HOME);
            }
            mCurFragment = mFgHome;
        }

        // commit() only schedules the transaction, which is why the check… methods wait before
        // calling into mCurFragment.
        mFt.show(mCurFragment).commit();

    }


    /**
     * Hides whatever exists under each of the six tags, TAG_MYSTOCK included, which switchTab does
     * not add; tags with no fragment are skipped.
     */
    private void hideAllFragment(FragmentTransaction ft) {
        Fragment home = mFm.findFragmentByTag(TAG_HOME);
        if (home != null) {
            ft.hide(home);
        }

        Fragment news = mFm.findFragmentByTag(TAG_NEWS);
        if (news != null) {
            ft.hide(news);
        }

        Fragment stock = mFm.findFragmentByTag(TAG_MYSTOCK);
        if (stock != null) {
            ft.hide(stock);
        }

        Fragment markets = mFm.findFragmentByTag(TAG_MARKETS);
        if (markets != null) {
            ft.hide(markets);
        }

        Fragment adviser = mFm.findFragmentByTag(TAG_ADVISER);
        if (adviser != null) {
            ft.hide(adviser);
        }

        Fragment myUser = mFm.findFragmentByTag(TAG_MyUser);
        if (myUser != null) {
            ft.hide(myUser);
        }
    }

    /*
     * 获取newsfragment中的当前页面
     */
    public int getCurrentNewsFragmentItem(int type) {
        // Returns -1 whenever the current fragment is not a NewsMainFragment.
        if (!(mCurFragment instanceof NewsMainFragment)) {
            return -1;
        } else {
            return ((NewsMainFragment) mCurFragment).getCurrentNewsItemFragment(type);
        }

    }

    /**
     * Ticks the news tab, then after 100 ms forwards title and i, but only if the current fragment
     * is a NewsMainFragment; otherwise nothing further happens.
     */
    public void checkNewsFragment(final int title, final int i) {
        mRbNews.setChecked(true);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mCurFragment instanceof NewsMainFragment) {
                    ((NewsMainFragment) mCurFragment).checkFragment(title, i);
                }

            }
        }, 100);
    }

    /**
     * "2004" only ticks the my-stock tab, and "2006" ticks the markets tab and after 100 ms
     * forwards i to an InvestmentFragment; any other nid does nothing, and a null nid throws.
     */
    public void checkNewsFragment(String nid, final int i) {
        if (nid.equals("2004")) {
            mRbMyStock.setChecked(true);

        } else if (nid.equals("2006")) {
            mRbMarkets.setChecked(true);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mCurFragment instanceof InvestmentFragment) {
                        ((InvestmentFragment) mCurFragment).checkFragment(i);
                    }
                }
            }, 100);

        }


    }

    /*
     * 我的页面tab切换
     */
    public void checkMyStockTab(final int itemFragmentype) {
        // Ticks the my-stock tab, then after 100 ms forwards the item type only if the current
        // fragment is a MyStockMarketFragment.
        mRbMyStock.setChecked(true);

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mCurFragment instanceof MyStockMarketFragment) {
                    ((MyStockMarketFragment) mCurFragment).checkFragment(itemFragmentype);
                }
            }
        }, 100);
    }

    /**
     * Ticks the discovery button, which shows Fragment_KeCheng.
     */
    public void checkDisCoveryTab() {
        mRbDiscovery.setChecked(true);

    }

    /**
     * Ticks the markets button, which shows AlfarIntroFragment_v2.
     */
    public void checkDiagnoseStockTab() {
        mRbMarkets.setChecked(true);
    }

    //discovery
    public void checkMarketTab() {
        // Same tab as checkDisCoveryTab, but also waits 1000 ms and calls checkFragment if the
        // current fragment is a TouGu_TwoFragment.
        mRbDiscovery.setChecked(true);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mCurFragment instanceof TouGu_TwoFragment) {
                    ((TouGu_TwoFragment) mCurFragment).checkFragment();
                }

            }
        }, 1000);
    }


    public int getCurrentStockRankFragmentItem() {
        // Stays -1 unless the current fragment is a MarketFragment.
        int item = -1;
        if (mCurFragment instanceof MarketFragment) {
            item = ((MarketFragment) mCurFragment).getCurrentRankFragment();
        }
        return item;
    }

    public Fragment getCurFragment() {
        return mCurFragment;
    }

    /**
     * Time of the last back press that showed the exit toast; starting at 0 means the first press
     * always shows the toast.
     */
    private long firstTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Back closes the custom keyboard first, and that press does not count toward exiting.
            if (mKeyboardView.isShown()) {
                mKeyboardView.dismissWithAnimation(AnimationUtils.loadAnimation(this, R.anim.keyboard_slide_out_bottom));
                return true;
            }

            // Two presses within 2000 ms exit: a press at t=5000 shows the toast, a press at 6500
            // finishes, while one at 7500 would show the toast again and restart the window.
            if (System.currentTimeMillis() - firstTime > 2000) {
                Toast.makeText(MainTab_twoActivity.this, getString(R.string.exit_application), Toast.LENGTH_SHORT)
                        .show();
                firstTime = System.currentTimeMillis();
            } else {
                finish();
                exit();
            }

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Finishes every activity held by ActivityContainer, not only this one.
     */
    public void exit() {
        ActivityContainer.getInstance().finishAllActivity();
    }

    @Override
    public void onSearchViewSelected(EditText searchEditor, RecyclerView historyDataReyclerView) {
        // Called by the search fragments through their Callbacks; the newest editor replaces the
        // previous one, and each call adds one more scroll listener to the given list.
        mViewSearchEditor = searchEditor;
        mHistoryDatasRecyclerView = historyDataReyclerView;
        setKeyBoardListener(mViewSearchEditor, mHistoryDatasRecyclerView);
    }

    private void setKeyBoardListener(final EditText searchEditor, RecyclerView historyDataReyclerView) {
        // Returning true consumes the touch, so a tap opens the custom keyboard rather than the
        // system one.
        searchEditor.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!mKeyboardView.isShown()) {
                    mKeyboardView.showWithAnimation(AnimationUtils.loadAnimation(MainTab_twoActivity.this, R.anim.keyboard_slide_in_bottom));
                    searchEditor.requestFocus();
                }
                return true;
            }
        });

        setRecyclerViewScrollChangeListener(historyDataReyclerView);
        mKeyboardView.setmCustomKeyEventListener(new KeyboardView.CustomKeyEventListener() {

            @Override
            public void finish() {

            }

            @Override
            public void clear() {
                // The clear key empties the editor.
                searchEditor.setText("");
            }

            @Override
            public void character(int code) {
                // Each key code is appended as one char, so code 65 adds "A".
                searchEditor.append(Character.toString((char) code));
            }

            @Override
            public void system() {
                // The system key hides the custom keyboard at once, without animation, and opens
                // the system input method for the editor.
                mKeyboardView.setVisibility(View.GONE);
                showInputMethod(MainTab_twoActivity.this, searchEditor);
            }
        });

    }

    private void setRecyclerViewScrollChangeListener(RecyclerView historyDataReyclerView) {
        historyDataReyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any scroll that leaves the idle state hides both keyboards; it uses
                // mViewSearchEditor, the latest editor, not necessarily the one this list came
                // with.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    hideInputMethod(MainTab_twoActivity.this, mViewSearchEditor.getWindowToken());
                    if (mKeyboardView.isShown()) {
                        mKeyboardView.dismissWithAnimation(AnimationUtils.loadAnimation(MainTab_twoActivity.this, R.anim.keyboard_slide_out_bottom));
                    }
                }
            }
        });
    }


    /**
     * 请求码为16061时重新检查版本更新
     *
     * @param requestCode 请求码
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the settings screen that AppSettingsDialog opens retries the update
        // check, whatever resultCode is.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            updataVersion();
        }
    }

    /**
     * 同意权限回调
     *
     * @param requestCode The request code originally supplied to EasyPermissions.requestPermissions(),
     *                    allowing you to identify which permission request this response is for.
     * @param perms       The requested permission list. Never null.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only logs; the work for RC_STORAGE_PERM runs in storageTask through its annotation.
        Log.d(TAG, "onPermissionsGranted:" + requestCode + ":" + perms.size());
    }


    /**
     * //拒绝权限回调
     *
     * @param requestCode The request code originally supplied to EasyPermissions.requestPermissions(),
     *                    allowing you to identify which permission request this response is for.
     * @param perms       The requested permission list. Never null.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    /**
     * @param requestCode The request code originally supplied to EasyPermissions.requestPermissions(),
     *                    allowing you to identify which permission request this response is for.
     */
    @Override
    public void onRationaleAccepted(int requestCode) {
        Log.d(TAG, "onRationaleAccepted:" + requestCode);
    }

    /**
     * @param requestCode
     */
    @Override
    public void onRationaleDenied(int requestCode) {
        Log.d(TAG, "onRationaleDenied:" + requestCode);

    }

    /**
     * 授权结果接收
     *
     * @param requestCode  请求码
     * @param permissions  权限列表
     * @param grantResults 授权结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    //点击弹出层
    private void startDialog() {
        // The window content is set only after show(), so the custom layout replaces the builder's
        // empty content.
        dialog = new AlertDialog.Builder(MainTab_twoActivity.this).create();
        dialog.show();
        // Back presses and outside taps do not close the dialog; only the two buttons or a policy
        // link close it.
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.widget_user_dialog);
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.custom_dialog2);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Assigns flags outright, leaving FLAG_DIM_BEHIND as the only window flag.
            lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            //背景透明度
            lp.dimAmount = 0.5f;
            window.setAttributes(lp);
            TextView tv_1 = (TextView) window.findViewById(R.id.tv_1);
            TextView tv_cancel = (TextView) window.findViewById(R.id.tv_cancel);
            TextView tv_agree = (TextView) window.findViewById(R.id.tv_agree);
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Saving "false" keeps the dialog coming back on each resume; the permission
                    // flag is also set to "false".
                    sharedPreferencesTool.save_zc("false");
                    dialog.cancel();
                    customToast.showToast("进入游客模式");
                    sharedPreferencesTool.saveQX("false");
                }
            });
            tv_agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Saving "true" is the only thing that stops onResume from showing the dialog
                    // again.
                    sharedPreferencesTool.save_zc("true");
                    dialog.cancel();


                }
            });
            /* 显示内容为*/
            tv_1.setText("感谢您选择爱赢慧掌APP!我们非常重视您的个人信息和隐私保护。" +
                    "为了更好地保障您的个人权益，在您使用我们的产品前，请务必审慎阅读《隐私政策》和《用户协议》内的所有条款，尤其是:" +
                    "1.我们对您的个人信息的收集/存储/保护等规则条款，以及您的用户权利等条款;" +
                    " 2. 约定我们的限制责任、免责条款;" +
                    " 3.其他以颜色或加粗进行标识的重要条款。" +
                    "您点击\"同意并继续”的行为即表示您已阅读完毕并同意以上协议的全部内容。" +
                    "如您同意以上协议内容，请点击\"同意并继续”，开始使用我们的产品和服务!");
            //显示的内容
            SpannableStringBuilder style = new SpannableStringBuilder();
            // Same text as the plain setText above; the final setText replaces it with this copy,
            // which carries the link spans.
            style.append("感谢您选择爱赢慧掌APP!我们非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在您使用我们的产品前，请务必审慎阅读《隐私政策》和《用户协议》内的所有条款，尤其是:" +
                    "1.我们对您的个人信息的收集/存储/保护等规则条款，以及您的用户权利等条款;" +
                    " 2. 约定我们的限制责任、免责条款;" +
                    " 3.其他以颜色或加粗进行标识的重要条款。" +
                    "您点击\"同意并继续”的行为即表示您已阅读完毕并同意以上协议的全部内容。" +
                    "如您同意以上协议内容，请点击\"同意并继续”，开始使用我们的产品和服务!");

            //设置部分文字点击事件
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Opens StockF10_twoActivity with the page URL in glxw_url and its title in
                    // title_name.
                    Intent intent = new Intent(MainTab_twoActivity.this, StockF10_twoActivity.class);
                    intent.putExtra("glxw_url", "http://www.vendor.example/product/jzx/privacys_ayhz.html");
                    intent.putExtra("title_name", "隐私条款");
                    startActivity(intent);
                    // Closing without saving leaves the stored consent as it was, so the dialog
                    // shows again on the next resume, after the policy page closes.
                    dialog.cancel();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Blue text without an underline is all that marks the span as a link.
                    ds.setColor(getResources().getColor(R.color.blue));
                    ds.setUnderlineText(false);
                }
            };
            //《隐私条款》
            style.setSpan(clickableSpan, 63, 69, 0);
            // The spans cover characters 63 to 68 and 70 to 75 of the builder text, end index
            // exclusive, so any edit to the text before them shifts which characters become links.
            ClickableSpan clickableSpan2 = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(MainTab_twoActivity.this, StockF10_twoActivity.class);
                    intent.putExtra("glxw_url", "http://www.vendor.example/product/jzx/agreement_ayhz.html");
                    intent.putExtra("title_name", "用户协议");
                    startActivity(intent);
                    dialog.cancel();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.blue));
                    ds.setUnderlineText(false);
                }
            };
            //《用户协议》
            style.setSpan(clickableSpan2, 70, 76, 0);

            //设置文本
            tv_1.setMovementMethod(LinkMovementMethod.getInstance());
            // The LinkMovementMethod set just before lets taps reach the ClickableSpans; without
            // it they would be drawn but would not respond.
            tv_1.setText(style, TextView.BufferType.SPANNABLE);

        }
    }


}
