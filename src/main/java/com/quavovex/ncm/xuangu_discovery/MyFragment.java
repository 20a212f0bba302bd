/*
 * Builds the account tab. initWidget creates the helpers and calls setViews, which finds the views
 * and makes this fragment their click listener. setViews fills in the name, product version and
 * expiry from preference values that the field initializers read when the fragment object is
 * created. getLV_Data parses the stored login JSON into Login_Data_calss, and the product picker
 * in onClick reads it later. Choosing a product runs initAppSet, which writes that product back to
 * the same preferences and restarts the main tab screen. Logout resets those keys to visitor
 * values, and onResume reloads the round avatar.
 */
package com.quavovex.ncm.xuangu_discovery;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavovex.ncm.R;
import com.quavovex.ncm.Util.BitmapUtils;
import com.quavovex.ncm.Util.CustomToast;
import com.quavovex.ncm.Util.MPreferences;
import com.quavovex.ncm.Util.SharedPreferencesTool;
import com.quavovex.ncm.aview.me.ComPlaintActivity;
import com.quavovex.ncm.comm.MainTab_twoActivity;
import com.quavovex.ncm.comm.MyApplication;
import com.quavovex.ncm.comm.ServerManager;
import com.quavovex.ncm.comm.UrlActivity;
import com.quavovex.ncm.datamanager.database.TbMyStockHelper;
import com.quavovex.ncm.home.activity.ComplicanceCertificationActivity;
import com.quavovex.ncm.home.activity.OrderActivity;
import com.quavovex.ncm.home.base.BaseFragment;
import com.quavovex.ncm.markets.activity.StockF10_twoActivity;
import com.quavovex.ncm.me.activity.AboutActivity;
import com.quavovex.ncm.me.activity.CollectionActivity;
import com.quavovex.ncm.me.activity.MeMessageActivity;
import com.quavovex.ncm.me.activity.MessageListActivity;
import com.quavovex.ncm.me.activity.SettingRefreshActivity;
import com.quavovex.ncm.me.activity.SettingStyleActivity;
import com.quavovex.ncm.me.activity.data.PayData;
import com.quavovex.ncm.news.Util.ShuJuUtil;
import com.quavovex.ncm.wxapi.UserDataPersistence;
import com.quavovex.ncm.wxapi.WXEntryActivity;
import com.quavovex.ncm.xuangu_discovery.activity.data.Login_Data;
import com.android.volley.RequestQueue;
import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.bean.TieBean;
import com.dou361.dialogui.listener.DialogUIItemListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.study.xuan.xvolleyutil.base.XVolley;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/*
 *我的fragment
 */


public class MyFragment extends BaseFragment implements View.OnClickListener {

    private ImageView mTvBack;
    public TextView xieyi;
    private TextView tousu_jianyi;
    private TextView mTvVersion;
    private TextView tv_test;
    private MPreferences mMPreferences;

    private TextView tv_setting_style;
    private TextView tv_setting_refresh;
    private TextView tv_setting_about;
    private TextView tv_help_about;
    private TextView tv_setting_exit;
    private CustomToast mCustomToast;
    private SharedPreferencesTool mSharedPreferencesTool;
    private ImageView tv_version_next;
    private RelativeLayout version_re;
    public TextView mTvUserName;
    public TextView mTvData;
    private RequestQueue mRequestQueue;
    private LinearLayout tv_setting_collection;
    private LinearLayout tv_setting_message;
    private LinearLayout tv_test_compliance_certification;
    private LinearLayout tv_test_order;
    private LinearLayout stop_time;
    /**
     * Read once, when the fragment instance is constructed, like the other preference-backed
     * fields below, so values saved later (for example by initAppSet) appear only in a newly
     * created fragment.
     */
    String endData = MPreferences.getInstance(MyApplication.getInstance()).getString("enddate", "");
    private ShuJuUtil mShuJuUtil;
    /**
     * "1" or an empty string makes setViews show the not-logged-in layout; any other value shows
     * the account rows.
     */
    private String UserType = MPreferences.getInstance(MyApplication.getInstance()).getString("UserType", "");
    /**
     * Login result JSON kept in preferences under "result"; getLV_Data parses it.
     */
    private String Login_Result = MPreferences.getInstance(MyApplication.getInstance()).getString("result", "");
    public List<PayData> PAY_list_data;
    public MPreferences mPreferences;
    /**
     * Stays null until getLV_Data finds a non-empty Login_Result; the tv_version_next handler and
     * the logs in initAppSet read it.
     */
    public Login_Data Login_Data_calss;
    private String PrdNam = MPreferences.getInstance(MyApplication.getInstance()).getString("PrdNam", "");//获取绑定产品名称
    private String STATUS = MPreferences.getInstance(MyApplication.getInstance()).getString("stutas", "");//获取有效性
    /**
     * The value "300" is shown as a permanent term in setViews and is left out of the product
     * picker in onClick.
     */
    private String prd_LEVEL_VERSION = MPreferences.getInstance(MyApplication.getInstance()).getString("Level_Version", "");//获取产品号
    private TextView login_exit;
    /**
     * Source of the avatar bitmap that displayImage loads under the key "Avatar".
     */
    private UserDataPersistence userDataPersistence = new UserDataPersistence();
    private ImageView iv_icon;
    private TextView ceshi2;

    /**
     * Creates the helpers before setViews runs, because setViews reads the name through
     * mSharedPreferencesTool and getLV_Data uses mShuJuUtil; called in the other order, both would
     * still be null. XVolley and DialogUIUtils get the activity here, before any sheet dialog in
     * onClick is shown.
     */
    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        mMPreferences = new MPreferences(getActivity());
        mSharedPreferencesTool = new SharedPreferencesTool(getActivity());
        mCustomToast = new CustomToast(getActivity());
        mRequestQueue = MyApplication.getInstance().getRequestQueue();
        mShuJuUtil = new ShuJuUtil();
        XVolley.create(getActivity());
        DialogUIUtils.init(getActivity());
        // Preference writes in initAppSet and in the logout branch of onClick go through this
        // shared instance, not through mMPreferences.
        mPreferences = MPreferences.getInstance(getActivity());
        setViews(root);
    }

    /**
     * 获取MyFragment 实例
     *
     * @return
     */
    public static MyFragment newInstance() {
        return new MyFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.me_activity_main_two;
    }

    TbMyStockHelper mTbMyStockHelper = new TbMyStockHelper(MyApplication.getInstance());

    /**
     * Binds the views, then picks the header from the preference fields. For example, UserType ""
     * shows "未登录" and hides the version and expiry rows. UserType "3" with Level_Version "300"
     * shows "永久期限". UserType "3" with Level_Version "200" shows endData when stutas is "1", and
     * "已过期" for any other stutas. The texts given to login_exit here are what onClick compares
     * against later, so the two places must use the same strings.
     */
    public void setViews(View rootView) {
        MPreferences mMPreferences = new MPreferences(getActivity());
        stop_time = (LinearLayout) rootView.findViewById(R.id.stop_time);
        tv_setting_collection = (LinearLayout) rootView.findViewById(R.id.tv_setting_collection);
        tv_setting_message = (LinearLayout) rootView.findViewById(R.id.tv_setting_message);
        tv_test_compliance_certification = (LinearLayout) rootView.findViewById(R.id.tv_test_compliance_certification);
        tv_test_order = (LinearLayout) rootView.findViewById(R.id.tv_test_order);
        tv_test = (TextView) rootView.findViewById(R.id.tv_test);
        tv_setting_style = (TextView) rootView.findViewById(R.id.tv_setting_style);
        tv_setting_refresh = (TextView) rootView.findViewById(R.id.tv_setting_refresh);
        tv_setting_about = (TextView) rootView.findViewById(R.id.tv_setting_about);

        login_exit = (TextView) rootView.findViewById(R.id.login_exit);
        ceshi2 = (TextView) rootView.findViewById(R.id.ceshi2);
        tousu_jianyi = (TextView) rootView.findViewById(R.id.tousu_jianyi);
        tv_help_about = (TextView) rootView.findViewById(R.id.tv_help_about);
        tv_setting_exit = (TextView) rootView.findViewById(R.id.tv_setting_exit);
        xieyi = (TextView) rootView.findViewById(R.id.xieyi);
        tv_version_next = (ImageView) rootView.findViewById(R.id.tv_version_next);
        version_re = (RelativeLayout) rootView.findViewById(R.id.version_re);
        mTvVersion = (TextView) rootView.findViewById(R.id.tv_version);
        mTvUserName = (TextView) rootView.findViewById(R.id.tv_user_name);
        mTvData = (TextView) rootView.findViewById(R.id.tv_data);
        iv_icon = (ImageView) rootView.findViewById(R.id.iv_icon);

        mTvBack = (ImageView) rootView.findViewById(R.id.tv_back);
        // The back button is hidden but still gets the listener; onClick has no case for its id,
        // so a click would fall through to default.
        mTvBack.setVisibility(View.GONE);

        tv_setting_collection.setOnClickListener(this);
        tv_setting_message.setOnClickListener(this);
        tv_test_compliance_certification.setOnClickListener(this);
        tv_test_order.setOnClickListener(this);
        tv_test.setOnClickListener(this);
        tv_setting_style.setOnClickListener(this);
        tv_setting_refresh.setOnClickListener(this);
        tv_setting_about.setOnClickListener(this);
        login_exit.setOnClickListener(this);
        ceshi2.setOnClickListener(this);
        tousu_jianyi.setOnClickListener(this);
        tv_help_about.setOnClickListener(this);
        tv_setting_exit.setOnClickListener(this);
        mTvBack.setOnClickListener(this);
        xieyi.setOnClickListener(this);
        iv_icon.setOnClickListener(this);
        tv_version_next.setOnClickListener(this);
        // A click on the name does something only while its text is "未登录", which setViews sets for
        // visitors.
        mTvUserName.setOnClickListener(this);
        Log.e("TAG", "UserType:=============" + UserType);
        Log.e("TAG", "PrdNam:=============" + PrdNam);
        Log.e("TAG", "prd_LEVEL_VERSION:=============" + prd_LEVEL_VERSION);
        // 访客或未登录
        if (UserType.equals("1") || UserType.equals("")) {
            mTvUserName.setText("未登录");
            version_re.setVisibility(View.GONE);
            stop_time.setVisibility(View.GONE);
            login_exit.setText("登录");
        } else {
            login_exit.setText("退出账号");
            Log.e("TAG", "1111111111111111111:=============");
            version_re.setVisibility(View.VISIBLE);
            stop_time.setVisibility(View.VISIBLE);
            if (prd_LEVEL_VERSION.equals("300")) {
                Log.e("TAG", "222222222222222222222:=============");
                mTvUserName.setText(mSharedPreferencesTool.readName());
                mTvVersion.setText("当前版本：" + PrdNam);
                mTvData.setText("永久期限");
            } else {
                Log.e("TAG", "33333333333333333333333:=============");
                mTvUserName.setText(mSharedPreferencesTool.readName());
                mTvVersion.setText("当前版本：" + PrdNam);
                if (STATUS.equals("1")) {
                    mTvData.setText(endData);
                } else {
                    mTvData.setText("已过期");
                }
            }
        }


        // Runs after the views are bound, because it sets the visibility of tv_version_next.
        getLV_Data();
    }

    /**
     * Skips parsing when the stored result is empty; then Login_Data_calss stays null and the
     * arrow keeps its layout visibility. Otherwise the arrow shows only when there are more than
     * two products: three products make it visible, two hide it.
     */
    private void getLV_Data() {
        Log.e("TAG", "Login_Result:=============" + Login_Result);

        Type userInfo2 = new TypeToken<Login_Data>() {
        }.getType();//用户资料
        Gson gson = new GsonBuilder().serializeNulls().create();
        // getStr is used so that the stored string is normalised before it is compared with the
        // empty string.
        if (!mShuJuUtil.getStr(Login_Result).equals("")) {
            Login_Data_calss = gson.fromJson(Login_Result, userInfo2);
            int size = Login_Data_calss.getUserProductOuts().size();//获取版本数量
            if (size > 2) {
                tv_version_next.setVisibility(View.VISIBLE);
            } else {
                tv_version_next.setVisibility(View.GONE);
            }
        }
    }

    // 保存所选产品的用户信息并回到主页
    public void initAppSet(final Login_Data Login_Datas, final int num) {
        mPreferences = MPreferences.getInstance(getActivity());
        mPreferences.setString("enddate", Login_Datas.getUserProductOuts().get(num).getEndTime());//选取产品有效期
        mPreferences.setString("Level_Version", Login_Datas.getUserProductOuts().get(num).getPrdId());//设置产品标识
        mPreferences.setString("User_Agent", "90");
        mPreferences.setString("uername", ShuJuUtil.jiemi(Login_Datas.getNickName()));
        mPreferences.setString("nick_name", ShuJuUtil.jiemi(Login_Datas.getNickName()));
        mPreferences.setInt("user_version", 1);
        if (Login_Datas.getUserProductOuts().get(num).getPrdId().equals("300")) {
            mPreferences.setString("UserType", "1");
        } else {
            mPreferences.setString("UserType", "3");
        }
        mPreferences.setString("UserType", "3");
        mPreferences.setString("stutas", Login_Datas.getUserProductOuts().get(num).getStatus());//是否有效
        mPreferences.setString("user_gender", Login_Datas.getUsergender());//性别
        mPreferences.setString("signature", Login_Datas.getSignature());//个性签名
        mPreferences.setString("thirdId", Login_Datas.getThirdId() + "");//第三方ID

        // The user id is turned into a string and parsed back; a value that is not a valid int
        // throws NumberFormatException before PrdNam is written.
        mPreferences.setInt("user_ID", Integer.valueOf(Login_Datas.getUserProductOuts().get(num).getUserId() + ""));//获取用户ID
        mPreferences.setString("PrdNam", Login_Datas.getUserProductOuts().get(num).getPrdName());//获取绑定产品名称
        // These logs read Login_Data_calss rather than the parameter; the picker passes that same
        // object, so the values match.
        Log.e("TAG", "ni responseJson ---------------------> " + ShuJuUtil.jiemi(Login_Data_calss.getNickName()));
        Log.e("TAG", "Tel responseJson ---------------------> " + ShuJuUtil.jiemi(Login_Data_calss.getTel()));
        Log.e("TAG", " PrdName ---------------------> " + Login_Data_calss.getUserProductOuts().get(num).getPrdName());
        Log.e("TAG", " UserId ---------------------> " + Login_Data_calss.getUserProductOuts().get(num).getUserId());
        Log.e("TAG", " StartTime ---------------------> " + Login_Data_calss.getUserProductOuts().get(num).getStartTime());
        Log.e("TAG", " USERID ---------------------> " + Integer.valueOf(Login_Datas.getUserProductOuts().get(num).getUserId() + ""));
        Intent intent = new Intent(getActivity(), MainTab_twoActivity.class);
        // NEW_TASK with CLEAR_TASK drops the current task, so the main tab screen and this
        // fragment are rebuilt and their field initializers read the values just saved.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        mPreferences.setString("tel", ShuJuUtil.jiemi(Login_Datas.getTel()));//保存手机号
    }

    /**
     * 方法说明： 页面刷新
     */
    @Override
    public void onResume() {
        super.onResume();
        displayImage(iv_icon);
    }

    /**
     * 显示图片
     *
     * @param mInageView 显示的图片view
     */
    public void displayImage(final ImageView mInageView) {
        mInageView.setImageBitmap(BitmapUtils.getRoundBitmap(userDataPersistence
                .getBitmapByKey(getActivity(), "Avatar")));
    }

    /**
     * One listener serves every bound view and dispatches on the view id. Most cases open an
     * activity. Cases that depend on the account check UserType again in preferences instead of
     * using the field value from construction.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_setting_collection:
                startActivity(new Intent(getActivity(), CollectionActivity.class));
                break;
            case R.id.tv_user_name:
                if (mTvUserName.getText().toString().equals("未登录")) {
                    startActivity(new Intent(getActivity(), WXEntryActivity.class));
                }
                break;
            case R.id.tv_setting_message:
                startActivity(new Intent(getActivity(), MessageListActivity.class));
                break;
            case R.id.tv_setting_style:
                startActivity(new Intent(getActivity(), SettingStyleActivity.class));
                break;
            case R.id.tv_setting_refresh:
                startActivity(new Intent(getActivity(), SettingRefreshActivity.class));
                break;
            case R.id.tv_setting_about:
                startActivity(new Intent(getActivity(), AboutActivity.class));

                break;
            case R.id.tousu_jianyi:
                startActivity(new Intent(getActivity(), ComPlaintActivity.class));
                break;
            case R.id.tv_help_about:
                mMPreferences.getString("Level_Version", "");
                // The help page address is the main server from ServerManager plus a fixed path;
                // UrlActivity opens it with the title "帮助文档".
                String support_url = ServerManager.getMainServer() + "/help/gcm/index.html";
                UrlActivity.intentMe(getActivity(), support_url, "帮助文档");
                break;
            case R.id.tv_test:
                // 合规入口，访客不可进入
                Log.e("TAG", "这里点击的是合规  ：" + mSharedPreferencesTool.readType());
                // Visitors ("1") get a toast. When MyApplication.userAgent is 1 and levelVersion
                // is 404, the click does nothing. In every other case MeMessageActivity opens.
                String type = MPreferences.getInstance(MyApplication.getInstance()).getString("UserType", "");
                if (type.equals("1")) {
                    mCustomToast.showToast("访客无权限访问此模块");
                    break;
                }
                if (1 == MyApplication.userAgent) {
                    if (404 == MyApplication.levelVersion) {
                        break;
                    }
                }
                startActivity(new Intent(getActivity(), MeMessageActivity.class));
                break;
            case R.id.tv_test_compliance_certification:
                //合规双录
                String login_tourist = MPreferences.getInstance(MyApplication.getInstance()).getString("UserType", "");
                Log.e("TAG", "合规双录是否注册 ： " + login_tourist);
                // Both "1" and "2" are sent to the login screen instead of the certification
                // screen; any other value, including empty, opens the certification screen.
                if (login_tourist.equals("1") || login_tourist.equals("2")) {
                    startActivity(new Intent(getActivity(), WXEntryActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), ComplicanceCertificationActivity.class));
                }
                break;
            case R.id.tv_test_order:
                //游客无法进入
                String login_ordetA = MPreferences.getInstance(MyApplication.getInstance()).getString("UserType", "");
                // "1" is stopped here with a toast, so the login redirect below can only be
                // reached with "2". For example, "2" opens the login screen and "3" opens
                // OrderActivity.
                if (login_ordetA.equals("1")) {
                    mCustomToast.showToast("访客无权限访问此模块");
                    break;
                }
                String login_ordetB = MPreferences.getInstance(MyApplication.getInstance()).getString("UserType", "");
                Log.e("TAG", "订单列表是否注册 ： " + login_ordetB);
                if (login_ordetB.equals("1") || login_ordetB.equals("2")) {
                    startActivity(new Intent(getActivity(), WXEntryActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), OrderActivity.class));
                }
                break;
            case R.id.tv_setting_exit:
                alertExit();
                break;
            case R.id.login_exit:
                // The branch depends on the text setViews gave the button: "登录" opens the login
                // screen, and "退出账号" runs the reset below.
                if (login_exit.getText().toString().equals("登录")) {
                    startActivity(new Intent(getActivity(), WXEntryActivity.class));

                } else if (login_exit.getText().toString().equals("退出账号")) {
                    // Logout overwrites the stored account with visitor values (UserType "1",
                    // Level_Version "300", user_ID 0, empty names and credentials), reopens the
                    // main tab screen and opens the login screen over it.
                    mPreferences.setString("Level_Version", "300");//设置产品标识
                    mPreferences.setString("User_Agent", "90");
                    mPreferences.setString("uername", "");
                    mPreferences.setString("nick_name", "");
                    mPreferences.setInt("user_version", 1);
                    mPreferences.setString("UserType", "1");
                    mPreferences.setString("prefer_username", "");
                    mPreferences.setString("prefer_pwd", "");
                    mPreferences.setString("stutas", "");
                    mPreferences.setString("user_gender", "");//性别
                    mPreferences.setString("signature", "");//个性签名
                    mPreferences.setString("thirdId", "0");//第三方ID
                    mPreferences.setString("PrdNam", "");
                    mPreferences.setInt("user_ID", 0);
                    // The main tab screen starts first and the login screen second, so login opens
                    // on top of the rebuilt tabs.
                    startActivity(new Intent(getActivity(), MainTab_twoActivity.class));
                    startActivity(new Intent(getActivity(), WXEntryActivity.class));
                }
                break;
            case R.id.tv_version_next:
                // The sheet labels and productIndexes grow together, so a sheet position maps back
                // to an index in getUserProductOuts. For example, with product ids [300, 101, 102]
                // the sheet lists 101 and 102, and position 1 picks index 2.
                List<TieBean> mTie = new ArrayList<>();
                // 列表项对应的产品下标
                final List<Integer> productIndexes = new ArrayList<>();
                // With no products, no sheet is shown and the arrow is hidden instead.
                if (Login_Data_calss.getUserProductOuts().size() > 0) {
                    for (int i = 0; i < Login_Data_calss.getUserProductOuts().size(); i++) {
                        if (!Login_Data_calss.getUserProductOuts().get(i).getPrdId().equals("300")) {
                            mTie.add(new TieBean(Login_Data_calss.getUserProductOuts().get(i).getPrdName()));
                            productIndexes.add(i);
                        }

                    }
                    DialogUIUtils.showSheet(getActivity(), mTie, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
                        @Override
                        public void onItemClick(CharSequence text, int position) {
                            Log.e("TAG", "=你点击了==============：" + position);
                            // Passes the mapped index, not the sheet position, because products
                            // with id "300" were skipped while building the list.
                            initAppSet(Login_Data_calss, productIndexes.get(position));
                        }

                        @Override
                        public void onBottomBtnClick() {
                            Log.e("TAG", "=你点击了取消==============：");
                        }
                    }).show();
                } else {
                    tv_version_next.setVisibility(View.GONE);
                }
                break;
            case R.id.xieyi:
                // Two fixed entries: position 0 opens the privacy page, and any other position
                // opens the user agreement. Each is shown in StockF10_twoActivity through the
                // "glxw_url" and "title_name" extras.
                List<TieBean> mTieD = new ArrayList<>();
                mTieD.add(new TieBean("《隐私政策》"));
                mTieD.add(new TieBean("《用户协议》"));
                DialogUIUtils.showSheet(getActivity(), mTieD, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
                    @Override
                    public void onItemClick(CharSequence text, int position) {
                        if (position == 0) {
                            Intent intent = new Intent(getActivity(), StockF10_twoActivity.class);
                            intent.putExtra("glxw_url", "http://www.company.example/product/jzx/privacys.html");
                            intent.putExtra("title_name", "隐私条款");
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), StockF10_twoActivity.class);
                            intent.putExtra("glxw_url", "http://www.company.example/product/jzx/agreement.html");
                            intent.putExtra("title_name", "用户协议");
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onBottomBtnClick() {

                    }
                }).show();

                break;
            default:
                break;
        }
    }

    /**
     * Asks for confirmation before switching account ("切换账号?"). Confirming opens the login screen
     * without resetting any stored preference values, unlike the logout branch of onClick;
     * cancelling just dismisses the dialog.
     */
    private void alertExit() {
        new AlertDialog.Builder(getActivity())
                .setTitle("提示")
                .setMessage("切换账号?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(getActivity(), WXEntryActivity.class);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).create().show();
    }
}
