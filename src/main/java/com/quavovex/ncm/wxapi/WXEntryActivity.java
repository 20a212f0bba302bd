/*
 * Signs a user in by phone number plus either a password or an SMS code, saves the returned
 * profile and product data into preferences, and then opens the main tab screen. onCreate builds
 * the views, and setViews starts a token request that uses fixed client credentials. When the
 * token reply arrives, getID fetches a feature configuration with that token. The bearer value is
 * kept in the authorization field and sent with the code request and the login request; until the
 * token reply arrives, those requests carry the empty initial value. The saved Login_type
 * preference ("0" for password, "1" for code) decides which input row is shown, which field
 * onClick checks and which body execLogin posts.
 */
package com.quavovex.ncm.wxapi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quavovex.ncm.R;
import com.quavovex.ncm.Util.ActivityContainer;
import com.quavovex.ncm.Util.MD5Util;
import com.quavovex.ncm.Util.MPreferences;
import com.quavovex.ncm.Util.MToast;
import com.quavovex.ncm.Util.NumberUtil;
import com.quavovex.ncm.Util.RegexUtil;
import com.quavovex.ncm.Util.SharedPreferencesTool;
import com.quavovex.ncm.Util.UrlTools;
import com.quavovex.ncm.Util.WLDH_Util.ShapeLoadingDialog;
import com.quavovex.ncm.aview.dy_order.fragment.util.IPQCLTBAlertDialog;
import com.quavovex.ncm.comm.BaseActivity;
import com.quavovex.ncm.comm.MainTab_twoActivity;
import com.quavovex.ncm.comm.MyApplication;
import com.quavovex.ncm.comm.ServerInfo;
import com.quavovex.ncm.comm.ServerListPopWindow;
import com.quavovex.ncm.datamanager.ResAppSetting;
import com.quavovex.ncm.datamanager.socket.TCPDataService;
import com.quavovex.ncm.home.data.UserInfoData;
import com.quavovex.ncm.me.activity.Regist_v2Activity;
import com.quavovex.ncm.me.auth.AuthListenerQQ;
import com.quavovex.ncm.news.Util.ShuJuUtil;
import com.quavovex.ncm.xuangu_discovery.activity.data.Login_Data;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.JsonRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.study.xuan.xvolleyutil.base.XVolley;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.Tencent;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks for every registered button in its own onClick. It also overrides touch dispatch
 * to hide the keyboard and overrides the back key to require a double press before exiting.
 */
public class WXEntryActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = WXEntryActivity.class.getSimpleName();
    private TextView mTvLogin;
    private TextView mTvRegist;
    private TextView forget_pwd_tv;
    private Tencent mTencent;
    private IWXAPI WXApi;
    private AuthListenerQQ mQQListener; //QQ登录回调
    private String mOpenId;  //openID
    private String mNickName; //昵称
    private String mNickName1; //昵称

    private String mWWCity; //地址
    private String mWWProvince; //地址
    private int mWWsex; //性别
    private String mWWheadimgurl; //微信头像URL

    private String mQQIconUrl; //QQ头像url
    private String mQQGender; //性别
    private String mQQCity; //城市
    private String mQQProvince; //省份
    private ImageView eye_kg;
    /**
     * Both are read from preferences in initData; only the user name is shown, by prefilling the
     * phone field.
     */
    private String preferUserName = "";
    private String preferPwd = "";
    private boolean mIsSaveUser = false;
    private boolean mIsSavePwd = false;
    private TCPDataService mDataservice = TCPDataService.getInstance();
    private RequestQueue requestQueue = MyApplication.getInstance().getRequestQueue();
    private Handler mHandler = new Handler();
    private ServerListPopWindow mServerPopWindow;
    private boolean exitAlert = false;
    private ImageView back_img;
    private String username;
    private String pwd;
    private MyApplication myApplication = MyApplication.getInstance();
    private UserDataPersistence userDataPersistence = new UserDataPersistence();
    private UserInfoData userInfoData;
    private EditText et_auth_code;
    private TextView tv_auth;
    private EditText mEtUser;
    private EditText mEtPwd;
    private String mRd_uid;
    /**
     * Taken from the "shutdownflag" intent extra with a default of 0; the value -1 makes initData
     * show the forced-logout alert.
     */
    private int shutDownFlag;
    private boolean mExLogin = false;
    private boolean wxLogin = false;
    private boolean qqLogin = false;
    private boolean guLogin = false;
    private RequestQueue mRequestQueue;
    private SharedPreferencesTool mSharedPreferencesTool;
    private ShuJuUtil mShuJuUtil;
    private RelativeLayout re_pwd;
    private LinearLayout le_auth;
    private ShapeLoadingDialog shapeLoadingDialog;
    /**
     * Sixty-second countdown that locks the code button and shows the seconds left; built in
     * onCreate and started from the tv_auth click.
     */
    private TimeCount time;
    /**
     * Whether the password is currently shown as plain text; it starts false, and each tap on
     * eye_kg flips it.
     */
    private boolean guEye = false;
    private static final int RC_PHONE_AND_STATE = 123;
    String nickname = "";
    String city = "";
    String signature = "";
    String tel = "";
    String usergender = "";
    String usericonurl = "";
    int userId = 0;
    /**
     * Written to preferences as "longincode" in onCreate; the shown code never changes it from 0.
     */
    int longin = 0;
    private ImageButton ib_fk;
    private TextView age_but;
    private IPQCLTBAlertDialog ltbAlertDialog;
    private TextView tv_title;
    private String vsrsname;
    /**
     * Read once, when the activity object is constructed, and only logged afterwards; mode
     * decisions call mSharedPreferencesTool.readLogin_type() afresh each time instead.
     */
    private String Login_type = MPreferences.getInstance(MyApplication.getInstance()).getString("Login_type", "");
    /**
     * Filled by the execLogin success callback from the "result" JSON; initAppSet reads its log
     * values from here.
     */
    public Login_Data Login_Data_calss;
    /**
     * Static reference to the current screen, assigned in setViews, so it stays null until
     * onCreate has run at least once.
     */
    public static WXEntryActivity instance = null;
    /**
     * Starts empty; sendCommentMessage replaces it with "Bearer " plus the token, and it is sent
     * as a header by the code, feature and login requests.
     */
    private String authorization = "";
    private int versionCode;
    private int num_type = 1;
    private String thirdId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideActionBar();
        setContentView(R.layout.comm_activity_login_three);
        // Stores the current longin value before any view work.
        mPreferences.setInt("longincode", longin);
        // Loading dialog that execLogin shows, and that both of its callbacks cancel.
        shapeLoadingDialog = new ShapeLoadingDialog.Builder(WXEntryActivity.this).loadText("加载中...").build();
        // 1 * 60 * 1000 = 60000 ms in total with a 1000 ms tick, so the code button counts down
        // from about 60s to 1s.
        time = new WXEntryActivity.TimeCount(1 * 60 * 1000, 1000);

        mSharedPreferencesTool = new SharedPreferencesTool(WXEntryActivity.this);
        mShuJuUtil = new ShuJuUtil();
        XVolley.create(WXEntryActivity.this);
        // Order matters: setListeners attaches to views found in setViews, and initData writes
        // into mEtUser, so both must come after setViews.
        setViews();
        setListeners();
        initData();
    }

    private void setViews() {
        Log.e("TAG", "是否需要更新： " + mSharedPreferencesTool.readUPDATE());
        // A stored "true" opens the update dialog, whose button ends the app. setViews reads the
        // flag before getID resets it to "", so each stored "true" shows the dialog on only one
        // launch.
        if (mSharedPreferencesTool.readUPDATE().equals("true")) {
            // 更新
            showRefundDialogs_age();
        }
        // Assigned here, so instance is set only once the layout has been inflated.
        instance = this;
        re_pwd = (RelativeLayout) findViewById(R.id.re_pwd);
        le_auth = (LinearLayout) findViewById(R.id.le_auth);
        tv_auth = (TextView) findViewById(R.id.tv_auth);
        et_auth_code = (EditText) findViewById(R.id.et_auth_code);
        mEtUser = (EditText) findViewById(R.id.et_user);
        mEtPwd = (EditText) findViewById(R.id.et_pwd);
        mTvLogin = (Button) findViewById(R.id.tv_login);
        mTvRegist = (TextView) findViewById(R.id.regist_tv);
        eye_kg = (ImageView) findViewById(R.id.eye_kg);
        back_img = (ImageView) findViewById(R.id.back_img);
        forget_pwd_tv = (TextView) findViewById(R.id.forget_pwd_tv);//忘记密码
        ib_fk = (ImageButton) findViewById(R.id.ib_fk);
        Log.e("TAG", "readUserType 111111===============：" + mSharedPreferencesTool.readLogin_type());
        // "0" shows the password row and offers code login as the switch; any other value,
        // including an empty one, shows the code row.
        if (mSharedPreferencesTool.readLogin_type().equals("0")) {
            re_pwd.setVisibility(View.VISIBLE);
            le_auth.setVisibility(View.GONE);
            mTvRegist.setText("验证码登录");
        } else {
            re_pwd.setVisibility(View.GONE);
            le_auth.setVisibility(View.VISIBLE);
            mTvRegist.setText("密码登录");
        }

        // Rebuilds the server list from the stored "server_list" set. Each entry is split on ':'
        // into host, port and name; for example "h:8080:x" gives ServerInfo("h", 8080, "x"). A
        // port that is not a number falls back to 0, and each entry needs at least two colons.
        ArrayList<ServerInfo> serverList = new ArrayList<ServerInfo>();
        HashSet<String> strList = (HashSet<String>) mPreferences.getStringSet("server_list", new HashSet<String>());
        for (String info : strList) {
            String[] parts = info.split(":");
            serverList.add(new ServerInfo(parts[0], NumberUtil.getInt(parts[1], 0), parts[2]));
        }
        // With nothing stored, seeds the list with MyApplication.ip and port under the name "深圳"
        // and saves it, so later launches read that entry back.
        if (serverList.size() == 0) {
            ServerInfo serverinfo = new ServerInfo(MyApplication.ip, MyApplication.port, "深圳");
            strList.add(serverinfo.toString());
            mPreferences.setStringSet("server_list", strList);
            serverList.add(serverinfo);
        }
        // The token request starts during view set-up and completes asynchronously, so a tap that
        // comes before the reply sends an empty authorization.
        sendCommentMessage();
    }

    /**
     * Delegates to RegexUtil.isMobileExact; only the code-request button calls it.
     */
    private boolean isMobileNo(String mobiles) {
        return RegexUtil.isMobileExact(mobiles);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login:
                // Both fields are trimmed; the code field is read in every mode but used only in
                // code mode.
                username = mEtUser.getText().toString().trim();
                pwd = mEtPwd.getText().toString().trim();
                String auth_code = et_auth_code.getText().toString().trim();
                //点击登录
                if ("".equals(username.trim())) {
                    MToast.toast(WXEntryActivity.this, "请输入用户手机号码");
                    return;
                }
                // Set before the mode checks, so it stays true even when an empty password or code
                // returns below.
                mExLogin = true;
                Log.e("TAG", "判断 密码 验证码 能为空 6666666666666666666===============：" + Login_type);
                if (mSharedPreferencesTool.readLogin_type().equals("0")) {
                    if ("".equals(pwd.trim())) {
                        MToast.toast(WXEntryActivity.this, "密码不能为空");
                        return;
                    } else {
                        // The password reaches execLogin only as the output of
                        // MD5Util.parseStrToMd5L32.
                        String pwd_md5 = MD5Util.parseStrToMd5L32(pwd);
                        // execLogin builds loginId from the username field again, so the first
                        // argument does not reach the request body.
                        execLogin(ShuJuUtil.jiami(username), pwd_md5);
                    }
                } else {
                    //验证码
                    if ("".equals(auth_code.trim())) {
                        MToast.toast(WXEntryActivity.this, "请输入验证码");
                        return;
                    } else {
                        // In code mode the typed code is passed as userPwd and ends up under the
                        // "code" key.
                        execLogin(ShuJuUtil.jiami(username), auth_code);
                    }
                }
                break;
            // Requires a non-empty phone number in a valid format. The timer starts before the
            // request, so the button stays locked for the full minute even if the request fails.
            case R.id.tv_auth:
                String user = mEtUser.getText().toString();
                if ("".equals(user.trim())) {
                    MToast.toast(WXEntryActivity.this, "手机号码不能为空");
                    return;
                }
                if (!isMobileNo(user)) {
                    MToast.toast(WXEntryActivity.this, "您好！您输入的手机号不是正确的格式，请您重新输入。");
                    return;
                }
                time.start();
                // Passes the current authorization value, which is "" if the token reply has not
                // arrived yet.
                getYZM_new(authorization); //获取验证码
                break;
            case R.id.back_img:
                // 关闭页面
                finish();
                break;
            // A stored "1" switches to password mode; anything else switches to code mode. With no
            // saved value, setViews already shows the code row, so the first tap lands in the else
            // branch, keeps the code row and saves "1"; the next tap moves to password mode.
            case R.id.regist_tv:
                Log.e("TAG", "readLogin_type 6666666666666666666===============：" + mSharedPreferencesTool.readLogin_type());
                if (mSharedPreferencesTool.readLogin_type().equals("1")) {
                    re_pwd.setVisibility(View.VISIBLE);
                    le_auth.setVisibility(View.GONE);
                    mTvRegist.setText("验证码登录");
                    mSharedPreferencesTool.saveLogin_type("0");
                } else {
                    re_pwd.setVisibility(View.GONE);
                    le_auth.setVisibility(View.VISIBLE);
                    mTvRegist.setText("密码登录");
                    mSharedPreferencesTool.saveLogin_type("1");
                }
                break;
            case R.id.forget_pwd_tv:
                //忘记密码
                Regist_v2Activity.intentMe(WXEntryActivity.this, 1, 1);
                break;
            // Guest entry: clears the dates, sets Level_Version to "300" and sets UserType to "1"
            // (a real login stores "3"). It then starts the main tab with NEW_TASK | CLEAR_TASK,
            // which drops the existing back stack.
            case R.id.ib_fk:
                mPreferences.setString("enddate", "");
                mPreferences.setString("nowdata", "");
                mPreferences.setString("Level_Version", "300");

                mPreferences.setString("UserType", "1");

                Intent szhqIntent = new Intent(this, MainTab_twoActivity.class);
                szhqIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(szhqIntent);
                finish();
                break;
            case R.id.eye_kg:
                // When the password is hidden, switch to plain text with the psw_k icon; otherwise
                // mask it again with the psw_g icon.
                if (!guEye) {
                    // 显示
                    HideReturnsTransformationMethod method = HideReturnsTransformationMethod.getInstance();
                    mEtPwd.setTransformationMethod(method);
                    eye_kg.setBackgroundResource(R.mipmap.psw_k);
                    guEye = true;
                } else {
                    // 隐藏
                    guEye = false;
                    eye_kg.setBackgroundResource(R.mipmap.psw_g);
                    PasswordTransformationMethod method = PasswordTransformationMethod.getInstance();
                    mEtPwd.setTransformationMethod(method);
                }
                break;
            // Button of the update dialog: closes the dialog if one exists, then ends every
            // activity tracked by ActivityContainer.
            case R.id.age_but:
                //点击取消按钮
                if (null != ltbAlertDialog) {
                    ltbAlertDialog.dismiss();
                }
                ActivityContainer.getInstance().finishAllActivity();//退出应用
                break;
        }
    }

    //登录获取token api
    private void sendCommentMessage() {
        Log.e("TAG", "登录获取token api ---------------------> " + UrlTools.URL_v3 + UrlTools.Cpapi_Token);
        mRequestQueue = MyApplication.getInstance().getRequestQueue();
        // The body carries UrlTools.client_id and client_secret as userName and password, not the
        // credentials the user typed.
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("userName", UrlTools.client_id);
            jsonRequest.put("password", UrlTools.client_secret);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("TAG", "登录获取token api ---------------------> " + UrlTools.URL_v3 + UrlTools.Cpapi_Token);
        JsonRequest<JSONObject> jsonRequestRegist = new JsonObjectRequest(com.android.volley.Request.Method.POST, UrlTools.URL_v3 + UrlTools.Cpapi_Token, jsonRequest,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            JSONObject responseJson = new JSONObject(response.toString());
                            Log.e("TAG", "登录获取token responseJson ---------------------> " + responseJson);
                            // Only code "200" sets the token; for example, token "abc" gives
                            // "Bearer abc". Any other code leaves authorization as it was.
                            if (responseJson.optString("code").equals("200")) {
                                String result = responseJson.optString("result");
                                JSONObject resultJson = new JSONObject(result);
                                authorization = "Bearer " + resultJson.optString("token");
                            } else {
                                String errors = responseJson.optString("errors");
                            }
                            // 获取功能ID
                            getID();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("TAG", "登录获取token error ---------------------> " + volleyError);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };
        // 10000 ms timeout with 0 retries, so each token request is sent exactly once.
        jsonRequestRegist.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0f));
        mRequestQueue.add(jsonRequestRegist);
    }

    //获取验证码 new API
    private void getYZM_new(String authorization) {
        Log.e("TAG", "二次封装 获取的 authorization ---------------------> " + ("".equals(authorization) ? "" : "******"));

        // The phone text, passed through ShuJuUtil.jiami, is appended to the path of the
        // verification endpoint.
        String newApi = UrlTools.URL_v3 + UrlTools.SmsMessage_getVerify + ShuJuUtil.jiami(mEtUser.getText().toString());
        Log.e("TAG", "二次封装 获取的 api ---------------------> " + newApi);
        // A new OkHttpClient is made for each call. Both callbacks run on OkHttp's background
        // thread and only log, so no UI is touched here.
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url(newApi).addHeader("Authorization", authorization).get().build();
        if (request != null) {
            mOkHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e("TAG", "登录界面验证码获取失败===========================================" + e.getMessage());
                }

                @Override
                public void onResponse(Call call, okhttp3.Response response) throws IOException {
                    // body().string() consumes the response body, which can only be read once.
                    String responseStr = response.body().string();
                    Log.e("TAG", "登录界面验证码获取=responseStr===========================================" + responseStr);
                    Log.e("TAG", "登录界面验证码获取=responseStr===========================================" + responseStr);
                }
            });
        }
    }

    /**
     * age_but is not registered here; showRefundDialogs_age attaches its listener when the dialog
     * is built.
     */
    private void setListeners() {
        back_img.setOnClickListener(this);
        mTvLogin.setOnClickListener(this);
        mTvRegist.setOnClickListener(this);
        //获取验证码
        tv_auth.setOnClickListener(this);
        forget_pwd_tv.setOnClickListener(this);
        ib_fk.setOnClickListener(this);
        eye_kg.setOnClickListener(this);
    }

    private void initData() {
        preferPwd = mPreferences.getString("prefer_pwd", "");
        preferUserName = mPreferences.getString("prefer_username", "");
        Log.e("TAG", "获取本地保存后的preferPwd数据====================" + ("".equals(preferPwd) ? "" : "******"));
        Log.e("TAG", "获取本地保存后的preferUserName数据===================="+ preferUserName);
        // Prefills the phone field with the last saved user name unless it is empty or "guest",
        // and moves the cursor to the end of the text.
        if (!"".equals(preferUserName) && !"guest".equals(preferUserName)) {
            mEtUser.setText(preferUserName);
            mEtUser.setSelection(mEtUser.getText().length());
        }
        shutDownFlag = getIntent().getIntExtra("shutdownflag", 0);
        if (shutDownFlag == -1) {
            alertExit();
        }
    }

    /**
     * The OK button has no action beyond closing the dialog.
     */
    private void alertExit() {
        new AlertDialog.Builder(this).setTitle("提示").setMessage("用户在别的地方登录, 原先连接被强行关闭").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).create().show();
    }

    //新用户登录  老用户登录 API
    private void execLogin(String userName, String userPwd) {
        // Shown before the request is built; the success and error callbacks both cancel it.
        shapeLoadingDialog.show();
        mRequestQueue = MyApplication.getInstance().getRequestQueue();
        JSONObject jsonReq = new JSONObject();
        try {
            Log.e("TAG", "密码或ssssss mSharedPreferencesTool.readLogin_type() ---------------------> " + mSharedPreferencesTool.readLogin_type());
            Log.e("TAG", "密码或ssssss Login_type ---------------------> " + Login_type);
            // "1" posts loginId, code, source "1" and Logintype "1"; "0" posts password instead of
            // code, with Logintype "0". Any other stored value leaves the body empty, and the
            // request is still sent.
            if (mSharedPreferencesTool.readLogin_type().equals("1")) {
                jsonReq.put("loginId", ShuJuUtil.jiami(username));
                jsonReq.put("code", userPwd);
                jsonReq.put("source", "1");
                jsonReq.put("Logintype", "1"); //0：密码，1：验证码
            } else if (mSharedPreferencesTool.readLogin_type().equals("0")) {
                jsonReq.put("loginId", ShuJuUtil.jiami(username));
                jsonReq.put("password", userPwd);
                jsonReq.put("source", "1");
                jsonReq.put("Logintype", "0"); //0：密码，1：验证码
            } else {
                Log.e("TAG", "测试数据 ---------------------> " + userPwd);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("TAG", "验证短信验证码是否过期并注册 jsonReq ---------------------> " + jsonReq);
        Log.e("TAG", "验证短信验证码是否过期 sendCommentMessage api ---------------------> " + UrlTools.URL_v3 + UrlTools.userLogin);
        String newApi = UrlTools.URL_v3 + UrlTools.userLogin;
        JsonObjectRequest jsonRequestRegist = new JsonObjectRequest(com.android.volley.Request.Method.POST, newApi, jsonReq, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                shapeLoadingDialog.cancel();
                try {
                    JSONObject responseJson = new JSONObject(response.toString());
                    Log.e("TAG", "进行注册 responseJson ---------------------> " + responseJson);
                    String code = responseJson.optString("code");
                    String message = responseJson.optString("message");
                    String stamp_Time = responseJson.optString("timestamp");
                    // The server timestamp is converted by ShuJuUtil.stamp_Time_two and stored as
                    // both the tool's timestamp and "nowdata". This happens before the code check,
                    // so a rejected login still updates both values.
                    mSharedPreferencesTool.saveTimestamp(ShuJuUtil.stamp_Time_two(stamp_Time));

                    Log.e("TAG", "当前时间：timestamp ---------------------> " + mSharedPreferencesTool.readTimestamp());
                    mPreferences.setString("nowdata", ShuJuUtil.stamp_Time_two(stamp_Time));
                    // On "200", the raw "result" string is saved and then parsed with Gson into
                    // Login_Data.
                    if (code.equals("200")) {
                        String companyInfo = responseJson.optString("result");
                        mPreferences.setString("result", companyInfo);
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        Type jsonType = new TypeToken<Login_Data>() {
                        }.getType();
                        Login_Data_calss = gson.fromJson(companyInfo, jsonType);
                        // initAppSet stores the profile, opens the main tab and finishes this
                        // screen.
                        initAppSet(Login_Data_calss);//赋值
                    } else {
                        String errors = responseJson.optString("errors");
                        // On a non-200 code, the server's message is toasted and the inputs are
                        // left as typed.
                        MToast.toast(WXEntryActivity.this, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Shows the VolleyError text and hides the loading dialog.
                MToast.toast(WXEntryActivity.this, volleyError.toString());
                shapeLoadingDialog.cancel();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<String, String>();
                // The header is sent under the lower-case name "authorization"; HTTP header names
                // are case-insensitive.
                headers.put("authorization", authorization);
                return headers;
            }
        };
        mRequestQueue.add(jsonRequestRegist);
    }

    //获取功能ID
    private void getID() {
        // Clears the update flag before the request, so a stored "true" is seen by setViews only
        // once.
        mSharedPreferencesTool.saveUPDATE("");
        String newApi = UrlTools.URL_v3 + UrlTools.Article_getAppFunConfig;
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url(newApi).addHeader("Authorization", authorization).get().build();
        if (request != null) {
            mOkHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e("TAG", "获取机器人版本===========================================" + e.getMessage());
                    // On a network failure, the main tab is opened with NEW_TASK only, so this
                    // activity is not finished here.
                    Intent szhqIntent = new Intent(WXEntryActivity.this, MainTab_twoActivity.class);
                    szhqIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(szhqIntent);
                }

                @Override
                public void onResponse(Call call, okhttp3.Response response) throws IOException {
                    Log.e("TAG", "获取机器人版本response ---------------------> " + response);
                    Log.e("TAG", "获取机器人版本statusCode.code() ---------------------> " + response.code());
                    try {
                        // Only HTTP 200 stores the "result" string through saveID_result; any
                        // other status shows a failure toast.
                        if (response.code() == 200) {
                            try {
                                String responseStr = response.body().string();
                                Log.e("TAG", "获取机器人版本=responseStr===========================================" + responseStr);
                                JSONObject responseJson = new JSONObject(responseStr);
                                String result = responseJson.optString("result");
                                mSharedPreferencesTool.saveID_result(result);
                                Log.e("TAG", "获取机器人版本=responseStr===========================================" + mSharedPreferencesTool.readID_result());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            MToast.toast(WXEntryActivity.this, "请求服务器失败");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    //用户信息赋值
    public void initAppSet(Login_Data Login_Datas) {
        // 保存
        mSharedPreferencesTool.saveName(mEtUser.getText().toString().trim());
        //产品信息
        mPreferences.setString("enddate", Login_Datas.getUserProductOuts().get(0).getEndTime());
        mPreferences.setString("Level_Version", Login_Datas.getUserProductOuts().get(0).getPrdId());
        mPreferences.setString("User_Agent", "90");

        //获取昵称
        mPreferences.setString("uername", ShuJuUtil.jiemi(Login_Datas.getNickName()));
        mPreferences.setString("nick_name", ShuJuUtil.jiemi(Login_Datas.getNickName()));
        mPreferences.setInt("user_version", 1);

        // UserType "3" marks a signed-in user; the guest path stores "1" instead.
        mPreferences.setString("UserType", "3");
        // Saves the trimmed phone field so that initData can prefill it on the next visit.
        mPreferences.setString("prefer_username", mEtUser.getText().toString().trim());
        mPreferences.setString("prefer_pwd", mEtPwd.getText().toString().trim());
        mPreferences.setString("stutas", Login_Datas.getUserProductOuts().get(0).getStatus());
        //性别
        mPreferences.setString("user_gender", Login_Datas.getUsergender());
        mPreferences.setString("signature", Login_Datas.getSignature());
        mPreferences.setString("thirdId", Login_Datas.getThirdId() + "");

        //产品名称
        mPreferences.setString("PrdNam", Login_Datas.getUserProductOuts().get(0).getPrdName());
        //  用户iD
        mPreferences.setInt("user_ID", Integer.valueOf("" + Login_Datas.getUserProductOuts().get(0).getUserId()).intValue());
        // These logs read Login_Data_calss, which execLogin set to the same object passed in here.
        Log.e("TAG", "ni responseJson ---------------------> " + ShuJuUtil.jiemi(Login_Data_calss.getNickName()));
        Log.e("TAG", "Tel responseJson ---------------------> " + ShuJuUtil.jiemi(Login_Data_calss.getTel()));
        Log.e("TAG", " PrdName ---------------------> " + Login_Data_calss.getUserProductOuts().get(0).getPrdName());
        Log.e("TAG", " UserId ---------------------> " + Login_Data_calss.getUserProductOuts().get(0).getUserId());
        Log.e("TAG", " StartTime ---------------------> " + Login_Data_calss.getUserProductOuts().get(0).getStartTime());
        Log.e("TAG", " PREFER_PWD ---------------------> " + ("".equals(mPreferences.getString("prefer_pwd", "")) ? "" : "******"));
        Log.e("TAG", " USERID ---------------------> " + Integer.valueOf("" + Login_Datas.getUserProductOuts().get(0).getUserId()));


        // NEW_TASK | CLEAR_TASK replaces the task with the main tab. finish() only schedules the
        // close, so the "tel" write and clearPushMessage still run afterwards.
        Intent szhqIntent = new Intent(this, MainTab_twoActivity.class);
        szhqIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(szhqIntent);
        finish();
        mPreferences.setString("tel", ShuJuUtil.jiemi(Login_Datas.getTel()));

        clearPushMessage();
    }

    /**
     * 清除上次登录用户的推送消息
     */
    public void clearPushMessage() {
        HashSet<String> pushMsgs = (HashSet<String>) mPreferences.getStringSet("push_message_set", new HashSet<String>());
        // Writes null under "push_message_set" to drop the push messages kept for the previous
        // login.
        mPreferences.setStringSet("push_message_set", null);
    }

    /**
     * Points the shared MyApplication fields at the lists and values held by the given
     * ResAppSetting.
     */
    private void updateAppSettingData(ResAppSetting res) {
        myApplication.mAppSettingBanners = res.mList;
        myApplication.mAppMenus = res.mMenus;
        myApplication.mAppNavs = res.mNavs;
        myApplication.mAppReg = res.mReg;
        myApplication.cservice_no = res.cservice_no;
        myApplication.mAppIA = res.mIa;
    }

    /**
     * Starts this screen with no extras, so shutdownflag defaults to 0 and no forced-logout alert
     * appears.
     */
    public static void intentMe(Activity aty) {
        aty.startActivity(new Intent(aty, WXEntryActivity.class));
    }

    /**
     * qq登录
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands the activity result to the Tencent SDK together with mQQListener.
        Tencent.onActivityResultData(requestCode, resultCode, data, mQQListener); //qq
    }

    //在2秒内按下返回键两次才会退出应用
    private long firstTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // A gap of more than 2000 ms shows the toast and records the time; a shorter gap
            // exits. For example, presses at 10000 and 11500 ms (1500 apart) exit, while presses
            // at 13000 and 15500 ms (2500 apart) only show the toast again.
            if ((System.currentTimeMillis() - firstTime) > 2000) {
                Toast.makeText(WXEntryActivity.this, getString(R.string.exit_application), Toast.LENGTH_SHORT).show();
                firstTime = System.currentTimeMillis();
            } else {
                finish();
                exit();
            }
            // The back key is consumed in both branches, so the default back handling never runs
            // for it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Checked only on ACTION_DOWN; the focused view may be null, and
            // isShouldHideSoftKeyBoard handles that case.
            View v = getCurrentFocus();
            if (isShouldHideSoftKeyBoard(v, event)) {
                hideSoftKeyBoard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时没必要隐藏
     */
    private boolean isShouldHideSoftKeyBoard(View v, MotionEvent event) {
        // Compares the touch point with the field's box from getLocationInWindow. The test uses
        // strict bounds, so a touch exactly on an edge counts as outside and hides the keyboard;
        // for example, with left 40 and width 600, x = 40 hides it and x = 300 keeps it. A null or
        // non-EditText view returns false.
        if (v != null && v instanceof EditText) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * A null token does nothing; otherwise the keyboard is hidden with HIDE_NOT_ALWAYS.
     */
    private void hideSoftKeyBoard(IBinder token) {
        if (token != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(
                    INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(token,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Ends every activity tracked by ActivityContainer; the back-key handler calls it right after
     * finish().
     */
    public void exit() {
        ActivityContainer.getInstance().finishAllActivity();//退出应用
    }

    /**
     * 检查更新
     */
    private void showRefundDialogs_age() {
        // Builds the update prompt from dialog_title_gx and routes its age_but to onClick. The
        // dialog is made by IPQCLTBAlertDialog.getLtbAlertDialog with both flags false.
        final View contentView = getLayoutInflater().inflate(R.layout.dialog_title_gx, null);
        age_but = (TextView) contentView.findViewById(R.id.age_but);
        tv_title = (TextView) contentView.findViewById(R.id.tv_title);
        tv_title.setText("请更新官方网站最新版本！ ");
        if (null != age_but) {
            //点击取消按钮
            age_but.setOnClickListener(this);
        }
        ltbAlertDialog = IPQCLTBAlertDialog.getLtbAlertDialog(this, false, false);
        ltbAlertDialog.setViewContainer(contentView).show();
    }

    //计时器
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        //计时完毕时触发
        @Override
        public void onFinish() {
            tv_auth.setText("验证码");
            tv_auth.setClickable(true);
        }

        //计时过程显示
        @Override
        public void onTick(long millisUntilFinished) {
            tv_auth.setClickable(false);
            tv_auth.setText(millisUntilFinished / 1000 + "s");
        }
    }
}
