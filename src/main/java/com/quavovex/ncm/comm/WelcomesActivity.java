/*
 * Runs the splash screen. After a delay that makes it last about two seconds, it either sends a
 * first-time user to onboarding or requests an API token with Volley, then uses that token in an
 * OkHttp request for a guide-page advertisement. The parsed ad goes to the main-thread handler
 * mHandler_time, which shows the image and starts a one-second countdown thread; the ticks update
 * the counter text, reveal next_ll at 5 and call saveUser(2) at 1. The failure paths of the token
 * and ad steps, and a tap on next_ll, call saveUser(1), which for a guest or unset UserType
 * rewrites the stored profile to guest defaults, then opens MainTab_twoActivity. The shared flag
 * sfnext keeps the countdown from opening the main screen again after a tap or a renew tick has
 * done so.
 */
package com.quavovex.ncm.comm;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.smssdk.EventHandler;

import com.quavovex.ncm.R;
import com.quavovex.ncm.Util.MPreferences;
import com.quavovex.ncm.Util.SharedPreferencesTool;
import com.quavovex.ncm.Util.UrlTools;
import com.quavovex.ncm.aview.data.GuangGaoData;
import com.quavovex.ncm.datamanager.socket.TCPDataService;
import com.quavovex.ncm.home.data.UserInfoData;
import com.quavovex.ncm.home.widget.onboarding.OnboardingActivity;
import com.quavovex.ncm.news.Util.ShuJuUtil;
import com.quavovex.ncm.wxapi.UserDataPersistence;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the state that the network callbacks, the countdown thread and the main-thread handler
 * share: authorization, guangGaoData, mProgress and sfnext.
 */
public class WelcomesActivity extends BaseActivity {
    private Handler mHandler = new Handler();
    /**
     * Set in onCreate; finishInit subtracts the time since then from 2000 ms, so the splash lasts
     * about two seconds however long setup took.
     */
    private long mStartInitTime = 0L;
    private MyApplication myApplication = MyApplication.getInstance();
    private TCPDataService mDataService = TCPDataService.getInstance();
    private boolean isLogined = false;
    private int longin = 0;
    private UserDataPersistence userDataPersistence = new UserDataPersistence();

    private ImageView img_advertising;
    private RelativeLayout re_advertising;
    private TextView skip;
    private TextView caution_tv;
    private TextView tv_auth;

    private String advimg = "";
    /**
     * 初始化倒计时
     */
    private Integer mProgress = 6;
    private Boolean bo = true;
    /**
     * Built in onCreate on the main thread, so its messages run there: 273 is a countdown tick and
     * 2 means guangGaoData is ready; the countdown's closing 272 has no branch.
     */
    private Handler mHandler_time;
    private boolean ifxs = true;

    private RequestQueue mRequestQueue;
    private SharedPreferencesTool mSharedPreferencesTool;
    private Thread threads;

    private UserInfoData userInfoData;

    private String timestamp = "";
    private String NowData = "";
    /**
     * Filled as "Bearer " plus the token by sendCommentMessage and sent by getYZM_new, so the ad
     * request only follows a successful token response.
     */
    private String authorization = "";
    /**
     * Written on the OkHttp callback thread before message 2 is sent; the handler then reads
     * advimg and showTime from it.
     */
    private GuangGaoData guangGaoData;
    private ShuJuUtil mShuJuUtil;
    private ShuJuUtil shuJuUtil;
    private String thirdId = "";
    private LinearLayout next_ll;

    private EventHandler eventHandler;
    /**
     * 2 means nothing has moved on yet. 1 is set by a tap, by saveUser(1) or by the first renew
     * tick, so the countdown's last tick does not call saveUser(2) a second time.
     */
    private int sfnext = 2;

    private static final String TAG = WelcomesActivity.class.getSimpleName();

    /**
     * Read once when the activity object is built, so saveUser's own write of UserType "1" does
     * not change which branch later calls in this instance take; "" and "1" both take the guest
     * branch.
     */
    private String UserType = MPreferences.getInstance(MyApplication.getInstance()).getString("UserType", "");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        hideActionBar();
        setContentView(R.layout.comm_activity_welcome);

        shuJuUtil = new ShuJuUtil();
        mRequestQueue = MyApplication.getInstance().getRequestQueue();

        // sharedpreferences对象
        mSharedPreferencesTool = new SharedPreferencesTool(this);
        // 记录初始时间
        mStartInitTime = System.currentTimeMillis();
        mShuJuUtil = new ShuJuUtil();

        next_ll = (LinearLayout) findViewById(R.id.next_ll);
        // Shown by the handler on the tick that displays 5; a tap hides it, shows caution_tv and
        // leaves at once.
        next_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                caution_tv.setVisibility(View.VISIBLE);
                next_ll.setVisibility(View.GONE);

                // saveUser(1) opens the main screen.
                saveUser(1);
                sfnext = 1;
                Log.e("TGA", "1111111111111111=======================================");
                Log.e("TGA", "1111111111111111=======================================");
            }
        });


        // 主界面
        re_advertising = (RelativeLayout) findViewById(R.id.re_advertising);
        img_advertising = (ImageView) findViewById(R.id.img_advertising);
        tv_auth = (TextView) findViewById(R.id.tv_auth);
        skip = (TextView) findViewById(R.id.skip);
        caution_tv = (TextView) findViewById(R.id.caution_tv);


        // NowData gets today's date as yyyyMMdd text from the device clock in the default time
        // zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        NowData = formatter.format(date);


        // 广告显示
        mHandler_time = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // 273 is one tick from the thread in getGG, sent after mProgress was decremented.
                if (msg.what == 273) {

                    // When the advertise data sets renew to "true", the first tick opens the main
                    // tab once instead of counting down.
                    if (mSharedPreferencesTool.readUPDATE().equals("true")) {
                        // Later ticks see sfnext set to 1 and return while the thread keeps
                        // ticking; on this path the counter text never changes, next_ll never
                        // appears and saveUser(2) never runs.
                        if (sfnext != 2) {
                            return;
                        }
                        sfnext = 1;
                        Intent intent = new Intent(WelcomesActivity.this,
                                MainTab_twoActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else {

                        // next_ll appears on the tick that displays 5, so with showTime 7 it
                        // appears after the third second, and not at all when showTime is below 5.
                        if (mProgress == 5) {
                            next_ll.setVisibility(View.VISIBLE);
                        }

                        tv_auth.setText(mProgress + "s");
                        // The tick showing 1 is the last 273 message, about one second before the
                        // thread's closing 272.
                        if (mProgress == 1) {
                            Log.e("TGA", "222222222222222=======================================" + sfnext);
                            if (sfnext == 2) {
                                saveUser(2);
                            }
                        }

                    }
                }
                // Message 2 is posted from getYZM_new once guangGaoData is parsed.
                if (msg.what == 2) {
                    advimg = guangGaoData.getAdvimg();
                    String showTime = guangGaoData.getShowTime();
                    // showTime must be integer text; for example "5" gives 5, which getGG raises
                    // to 6 before the first tick.
                    mProgress = Integer.valueOf(showTime);

                    mSharedPreferencesTool.saveIMG(advimg);
                    mSharedPreferencesTool.savemProgress(showTime);

                    // A value starting with http is loaded as a full URL; otherwise the stored
                    // path is appended to the fixed base address. Both branches start the
                    // countdown.
                    if (advimg.startsWith("https") || advimg.startsWith("http")) {
                        Glide.with(WelcomesActivity.this).load(mSharedPreferencesTool.readIMA()).into(img_advertising);
                        getGG();
                    } else {
                        // 相对路径，补全服务器地址
                        Glide.with(WelcomesActivity.this).load("https://api.example" + mSharedPreferencesTool.readIMA()).into(img_advertising);
                        getGG();
                    }

                }
            }
        };

        transparentBar();
        finishInit();
    }

    /**
     * ImmersionBar makes the bars transparent and hides both the status bar and the navigation bar
     * for this full-screen splash.
     */
    private void transparentBar() {
        ImmersionBar.with(this)
                .transparentBar()
                .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .init();
    }

    /**
     * Opens MainTab_twoActivity in a new task with extra types "1". num is 1 for a tap or a failed
     * startup step and 2 for the countdown's end. Only for a guest or unset UserType does it first
     * reset the stored profile, and there num 2 acts only while sfnext is still 2.
     */
    private void saveUser(int num) {

        Log.e("TGA", "UserType saveUser=======================================" + UserType);
        Log.e("TGA", "num saveUser=======================================" + num);

        // A non-empty UserType other than "1" keeps the stored profile; both num values open the
        // main screen, and num 1 also sets sfnext.
        if ((!UserType.equals("1") && !UserType.equals(""))) {
            if (num == 1) {
                sfnext = 1;
                Intent intent2 = new Intent(WelcomesActivity.this, MainTab_twoActivity.class);
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent2.putExtra("types", "1");
                startActivity(intent2);
            } else {
                Intent intent2 = new Intent(WelcomesActivity.this, MainTab_twoActivity.class);
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent2.putExtra("types", "1");
                startActivity(intent2);
            }
        } else {
            if (num == 1) {
                sfnext = 1;
                // Guest defaults: blank profile fields, user ID 0, thirdId "0", UserType and
                // Login_type "1" (Login_type kept in both preference stores), and placeholder
                // token credentials.
                mPreferences.setString("enddate", "");
                mPreferences.setString("Level_Version", "300");
                mPreferences.setString("User_Agent", "90");
                mPreferences.setString("uername", "");
                mPreferences.setString("nick_name", "");
                mPreferences.setInt("user_version", 1);
                mPreferences.setString("UserType", "1");
                mPreferences.setString("Login_type", "1");
                mSharedPreferencesTool.saveLogin_type("1");

                mPreferences.setString("prefer_username", "");
                mPreferences.setString("prefer_pwd", "");
                mPreferences.setString("stutas", "");
                mPreferences.setString("user_gender", "");
                mPreferences.setString("signature", "");
                mPreferences.setString("thirdId", "0");
                mPreferences.setString("PrdNam", "");
                mPreferences.setInt("user_ID", 0);

                MPreferences.getInstance(MyApplication.getInstance()).setString("token_key", "YOUR_TOKEN_KEY");
                MPreferences.getInstance(MyApplication.getInstance()).setString("token_psw", "YOUR_TOKEN_PSW");
                Intent intent2 = new Intent(WelcomesActivity.this, MainTab_twoActivity.class);
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent2.putExtra("types", "1");
                startActivity(intent2);
            } else {
                // The countdown path repeats the reset without clearing enddate and does not set
                // sfnext itself.
                if (sfnext == 2) {
                    mPreferences.setString("Level_Version", "300");
                    mPreferences.setString("User_Agent", "90");
                    mPreferences.setString("uername", "");
                    mPreferences.setString("nick_name", "");
                    mPreferences.setInt("user_version", 1);
                    mPreferences.setString("UserType", "1");
                    mPreferences.setString("Login_type", "1");
                    mSharedPreferencesTool.saveLogin_type("1");

                    mPreferences.setString("prefer_username", "");
                    mPreferences.setString("prefer_pwd", "");
                    mPreferences.setString("stutas", "");
                    mPreferences.setString("user_gender", "");
                    mPreferences.setString("signature", "");
                    mPreferences.setString("thirdId", "0");
                    mPreferences.setString("PrdNam", "");
                    mPreferences.setInt("user_ID", 0);

                    MPreferences.getInstance(MyApplication.getInstance()).setString("token_key", "YOUR_TOKEN_KEY");
                    MPreferences.getInstance(MyApplication.getInstance()).setString("token_psw", "YOUR_TOKEN_PSW");
                    Intent intent2 = new Intent(WelcomesActivity.this, MainTab_twoActivity.class);
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent2.putExtra("types", "1");
                    startActivity(intent2);
                }
            }
        }
    }

    /**
     * Marks the app as initialised and schedules the launch decision on the main thread. Delay
     * example: 300 ms spent since onCreate gives 2000 - 300 = 1700 ms; after more than 2000 ms,
     * Math.max keeps the delay at 0.
     */
    public void finishInit() {

        MyApplication.getInstance().mIsInited = true;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                Log.e("TAG", "是否第一次启动" + MPreferences.getInstance(WelcomesActivity.this).getKeyFirstLaunch());

                Log.e("TAG", "是否第一次启动" + MPreferences.getInstance(WelcomesActivity.this).getKeyFirstLaunch());

                Log.e("TAG", "是否第一次启动" + isLogined);
                // A first launch calls setKeyFirstLaunch, goes to onboarding with the task
                // cleared, finishes this activity and makes no token or ad request.
                if (MPreferences.getInstance(WelcomesActivity.this).getKeyFirstLaunch()) {
                    MPreferences.getInstance(WelcomesActivity.this).setKeyFirstLaunch();
                    Intent myIntent = new Intent(WelcomesActivity.this, OnboardingActivity.class);
                    myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(myIntent);
                    finish();
                } else {
                    // Otherwise the chain starts: token, then ad, then either the countdown or
                    // saveUser(1).
                    sendCommentMessage(0);
                }

            }
        }, Math.max(0,
                2000
                        - (System.currentTimeMillis() - mStartInitTime)));
    }




    /**
     * 显示广告并开始倒计时
     */
    private void getGG() {
        re_advertising.setVisibility(View.VISIBLE);
        // One new thread per call; it ends by itself once the count reaches 1, sending 272 as its
        // final message.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Log.e("TAG", "mProgress========================================" + String.valueOf(mProgress));
                Log.e("TAG", "mProgress========================================" + String.valueOf(mProgress));
                // Raised by one because each loop decrements before sending: showTime 5 gives 6,
                // the ticks then carry 5, 4, 3, 2 and 1, and the sixth second sends 272.
                mProgress = mProgress + 1;
                while (true) {
                    try {
                        // An interrupt is only printed, and the loop goes on counting.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    Message msg = new Message();
                    if (mProgress.intValue()<=1){
                        msg.what = 272;
                        mHandler_time.sendMessage(msg);
                        return;
                    }else {
                        msg.what = 273;
                        // Counted down before the message goes, so the main thread reads the new
                        // count and the last tick always sees 1.
                        mProgress--;
                        mHandler_time.sendMessage(msg);
                    }
                }
            }
        });
        thread.start();

        // Counts in preferences how many times the ad has been shown, one per getGG call.
        mSharedPreferencesTool.saveTc_Num(mSharedPreferencesTool.readTc_Num() + 1);
        Log.e("TAG", "广告已经摊出的次数递增了一次 ---------------------> " + mSharedPreferencesTool.readTc_Num());


    }


    // 打开欢迎页
    public static void intentMe(BaseActivity activity) {
        // Static entry point: opens the splash from another activity and finishes that one.
        Intent intent = new Intent(activity, WelcomesActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }


    /**
     * 请求整个程序的Token
     */
    private void sendCommentMessage(int num) {

        mRequestQueue = MyApplication.getInstance().getRequestQueue();

        // The body carries client_id and client_secret from UrlTools as userName and password; a
        // put failure is only printed, and whatever was already added is sent.
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("userName", UrlTools.client_id);
            jsonBody.put("password", UrlTools.client_secret);
        } catch (JSONException e) {
            e.printStackTrace();

        }

        // A Volley POST with the credentials as the JSON body.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, UrlTools.URL_v3 + UrlTools.Cpapi_Token, jsonBody, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    String statusCode = jsonObject.optString("code"); // 请求结果码

                    Log.e("TAG", "statusCode ---------------------> " + statusCode);

                    // The code is compared as text. A missing code reads as "" and falls back to
                    // saveUser(1), the same as any non-200 code, a malformed result or a network
                    // error.
                    if (statusCode.equals("200")) {

                        // optString returns a nested object as its JSON text, so result is
                        // re-parsed whether the server sends an object or a JSON string; an absent
                        // result gives "", the parse throws, and the code falls back to
                        // saveUser(1).
                        String result = jsonObject.optString("result");

                        JSONObject resultJson = new JSONObject(result);

                        String token = resultJson.optString("token");

                        authorization = "Bearer " + token;

                        getYZM_new();
                    } else {
                        saveUser(1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    saveUser(1);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("TAG", "==========================是否走到这里开始适配数据333");

                saveUser(1);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                // Declares the JSON body type; this request carries no Authorization header.
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };
        mRequestQueue.add(jsonObjectRequest);
    }


    /**
     * http广告获取
     */
    private void getYZM_new() {

        // Clears the renew flag first, so the handler only sees "true" when this launch's ad data
        // set it.
        mSharedPreferencesTool.saveUPDATE("");

        String url_yzm = UrlTools.URL_v3 + UrlTools.Article_getAdvertise + "?AdvPlace=GuidePage&Multiterm=false&Source=1&Version=1.0.5";
        OkHttpClient client = new OkHttpClient();
        // 创建一个请求对象
        Request request = new Request.Builder()
                .url(url_yzm)
                .addHeader("Authorization", authorization)
                .get()
                .build();
        if (request != null) {
            //异步请求
            client.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e("TAG", "广告获取失败===========================================" + e.getMessage());
                    saveUser(1);
                }

                @Override
                public void onResponse(Call call, okhttp3.Response response) throws IOException {
                    Log.e("TAG", "广告获取获取response ---------------------> " + response);
                    Log.e("TAG", "广告获取获取statusCode.code() ---------------------> " + response.code());
                    try {
                        if (response.code() == 200) {
                            try {

                                String responseStr = response.body().string();//返回的文本

                                Log.e("TAG", "广告获取获取=responseStr==========================================" + responseStr);

                                JSONObject object = new JSONObject(responseStr);
                                String result = object.optString("result");

                                // Same re-parse of result as in sendCommentMessage.
                                JSONObject resultJson = new JSONObject(result);
                                String source = resultJson.optString("advertise");
                                Log.e("TAG", "广告获取获取=source==========================================" + source);

                                // Anything of 10 characters or fewer, such as "" for an absent key
                                // or "{}", counts as no ad and leads to saveUser(1).
                                if (source.length() > 10) {

                                    Gson gson = new GsonBuilder().serializeNulls().create();
                                    Type type = new TypeToken<GuangGaoData>() {
                                    }.getType();

                                    // serializeNulls only affects writing, so for this read the
                                    // Gson acts as a plain one.
                                    guangGaoData = gson.fromJson(source, type);

                                    // Renew is saved before message 2 is posted, so every tick
                                    // reads this launch's value.
                                    mSharedPreferencesTool.saveUPDATE(guangGaoData.getRenew());
                                    Log.e("TAG", "是否需要更新： " + mSharedPreferencesTool.readUPDATE());


                                    // sendEmptyMessage may be called from any thread; this thread
                                    // only posts message 2, so that the main thread shows the
                                    // image and calls getGG.
                                    Thread threadss = new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mHandler_time.sendEmptyMessage(2);
                                        }
                                    });
                                    threadss.start();
                                } else {
                                    saveUser(1);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                saveUser(1);
                            }
                        } else {
                            // A non-200 reply is closed without its body being read, then the code
                            // falls back.
                            response.close();
                            saveUser(1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

    }

}
