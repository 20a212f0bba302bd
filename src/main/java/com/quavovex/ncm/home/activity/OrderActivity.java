/*
 * Shows the signed-in customer's orders in a paged, pull-to-refresh list and lets them cancel an
 * order, view its service contract or apply for a refund. Each resume starts a chain: getToken
 * obtains a bearer token, then requestUserID resolves the customer id, then requestAgreementInfo
 * loads page 1. OkHttp callbacks run off the UI thread and pass the response text through
 * sendSuccessMessage to mHandler, which sorts it by message code. The shared state is
 * authorization, userId, page and orderArr. Row clicks carry their row index in the view tag, and
 * that index selects the order in orderArr.
 */
package com.quavovex.ncm.home.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.quavovex.ncm.R;
import com.quavovex.ncm.Util.MPreferences;
import com.quavovex.ncm.Util.MToast;
import com.quavovex.ncm.Util.SharedPreferencesTool;
import com.quavovex.ncm.Util.UrlTools;
import com.quavovex.ncm.Util.WLDH_Util.ShapeLoadingDialog;
import com.quavovex.ncm.Util.tankuang.showBottomDialog;
import com.quavovex.ncm.aview.New_ServicePayActivity;
import com.quavovex.ncm.aview.TuiKuanHeTongActivity;
import com.quavovex.ncm.aview.ZiXun_Consult.HeGuiActivity;
import com.quavovex.ncm.aview.dy_order.fragment.util.IPQCLTBAlertDialog;
import com.quavovex.ncm.comm.BaseActivity;
import com.quavovex.ncm.comm.MyApplication;
import com.quavovex.ncm.home.adapter.AppOrderAdapter;
import com.quavovex.ncm.home.been.OrderElementTwo;
import com.quavovex.ncm.home.been.ProductElement;
import com.quavovex.ncm.home.been.UserElement;
import com.quavovex.ncm.news.Util.ShuJuUtil;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.bean.TieBean;
import com.dou361.dialogui.listener.DialogUIListener;
import com.study.xuan.xvolleyutil.base.XVolley;
import com.study.xuan.xvolleyutil.callback.CallBack;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import q.rorbin.qrefreshlayout.QRefreshLayout;
import q.rorbin.qrefreshlayout.listener.RefreshHandler;

/**
 * The activity itself handles clicks on the title bar, while row clicks inside the list go to
 * itemsOnClick_four.
 */
public class OrderActivity extends BaseActivity implements View.OnClickListener{
    private static final String AGREEMENT_HTML_02 = UrlTools.URL_vhtml + "Agreement/Service/";
    private static String content_evalnoticetemplate = "";
    private static String content_evalconfirmationtemplate = "";
    private static String content_riskwarningtemplate = "";
    private static String content_riskdisclosuretemplate = "";
    private static String content_serviceagreementtemplate = "";
    private static String content_serviceterminationtemplate = "";

    private ListView orderList;
    private ArrayList<ProductElement> productArr = new ArrayList<>();
    /**
     * Holds the orders currently shown. Row views store their index into this list as a tag, so
     * the list must match what the adapter shows when a row is tapped.
     */
    private ArrayList<OrderElementTwo> orderArr = new ArrayList<>();

    private TextView nameTxt;
    private TextView phoneTxt;
    private TextView numberTxt;
    private TextView sexTxt;
    private TextView jiage_tv;
    private IPQCLTBAlertDialog ltbAlertDialog;

    private TextView tetle_text,save_tv;
    private ImageView tetle_back;

    /**
     * Read once, when the activity is constructed. It feeds the user-info lookup in requestUserID.
     */
    private String userPhone = MPreferences.getInstance(MyApplication.getInstance()).getString("tel","");
    /**
     * Starts with the same stored value as userPhone. The what==0 branch of mHandler overwrites it
     * with the server's userid before any order list is requested.
     */
    private String userId = MPreferences.getInstance(MyApplication.getInstance()).getString("tel","");//客户ID

    private UserElement mUser = new UserElement();
    /**
     * When set, the next successful list load calls requestPostContract once and clears the flag,
     * so the contract is not submitted again on later loads.
     */
    private boolean isNeedPost = false;
    private boolean isNeedToHtml = false;
    /**
     * Index of the last tapped row. It is set by the all_ll and cancel cases and read by
     * sendCommentMessage to pick the order to pay.
     */
    private int position = 0;
    private int numbers = 0;
    private String access_token = "";
    /**
     * Empty until getToken succeeds. After that it holds "Bearer " plus the token and is sent on
     * every OkHttp request in this class.
     */
    private String authorization = "";
    String appId = "";
    String partnerId = "";
    String prepayId = "";
    String packageValue = "Sign=WXPay";
    String nonceStr = "";
    String timeStamp = "";
    String sign = "";
    private String orderInfo_Str = "";
    private String outTradeNo = "";
    private String price_str = "";/**金额*/
    /**
     * Level value read from preferences at construction. It is forwarded unchanged as the "banben"
     * extra when starting a new order.
     */
    String prd = MPreferences.getInstance(MyApplication.getInstance()).getString("Level_Version", "");
    private AppOrderAdapter mAppOrderAdapter;

    private RequestQueue mRequestQueue;

    private SharedPreferencesTool sharedPreferencesTool;
    private ShapeLoadingDialog shapeLoadingDialog;
    private TextView tv_dialog_commit_but,tv_dialog_i_know_but;

    private showBottomDialog show;
    /**
     * Current list page. onRefresh resets it, requestAgreementInfo stores the page it asks for,
     * and the what==6 branch reads it to decide between replacing the list and appending to it.
     */
    private int page = 1;
    private ShuJuUtil mShuJuUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideActionBar();
        setContentView(R.layout.activity_order);
        // XVolley is set up here because getToken, which onResume calls after onCreate, uses
        // XVolley.getInstance().
        XVolley.create(this);
        // The shared Volley queue is used only by sendCommentMessage. All other calls go through
        // their own OkHttpClient.
        mRequestQueue = MyApplication.getInstance().getRequestQueue();
        DialogUIUtils.init(this);
        sharedPreferencesTool = new SharedPreferencesTool(this);
        // A single loading dialog is shared by requestUserID, getTuiKuan, getQuxiao and
        // sendCommentMessage. Each of them shows it and cancels it in its own callbacks.
        shapeLoadingDialog = new ShapeLoadingDialog.Builder(this).loadText("加载中...").build();
        mShuJuUtil = new ShuJuUtil();
        final QRefreshLayout mRefreshLayout = (QRefreshLayout) findViewById(R.id.refreshlayout);
        mRefreshLayout.setLoadMoreEnable(true);
        mRefreshLayout.setRefreshHandler(new RefreshHandler() {
            @Override
            public void onRefresh(QRefreshLayout refresher) {
                // Going back to page 1 makes the what==6 branch replace orderArr instead of
                // appending to it.
                page = 1;
                requestAgreementInfo(page);
                // The refresh indicator is stopped at once, without waiting for the asynchronous
                // list response.
                mRefreshLayout.refreshComplete();
            }

            @Override
            public void onLoadMore(QRefreshLayout refresher) {

                // More pages are requested only once something is already loaded. For example,
                // with page 1 showing rows, the next pull asks for page 2.
                if(orderArr.size()>0){
                    page += 1;
                    requestAgreementInfo(page);
                }else{
                    MToast.toast(OrderActivity.this,"服务器暂未此数据");

                }
                // The load-more indicator is also stopped immediately, whichever branch ran.
                mRefreshLayout.loadMoreComplete();
            }
        });

        initWidget();
    }

    /**
     * Static helper for other screens to open the order list.
     */
    public static void newInstance(Activity context) {
        context.startActivity(new Intent(context, OrderActivity.class));
    }

    /**
     * Binds the title bar and list views. Only the back arrow and the "start order" text get click
     * listeners here.
     */
    private void initWidget(){
        tetle_back = (ImageView) findViewById(R.id.tetle_back);
        tetle_text = (TextView) findViewById(R.id.tetle_text);
        tetle_text.setText("我的订单");
        save_tv = (TextView) findViewById(R.id.save_tv);
        save_tv.setVisibility(View.VISIBLE);
        save_tv.setText("开始下单");
        nameTxt = (TextView) findViewById(R.id.tv_user_name);
        sexTxt = (TextView) findViewById(R.id.tv_user_sex);
        phoneTxt = (TextView) findViewById(R.id.tv_user_phone);
        numberTxt = (TextView) findViewById(R.id.tv_user_id_number);
        orderList = (ListView) findViewById(R.id.order_list);

        tetle_back.setOnClickListener(this);
        save_tv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tetle_back:
                finish();
                break;
            case R.id.save_tv:
                Intent mIntent = new Intent(OrderActivity.this, New_ServicePayActivity.class);
                mIntent.putExtra("banben",""+prd);
                startActivity(mIntent);
                break;
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        getToken();
    }

    /**
     * Created in a field initializer on the main thread, so handleMessage runs on the UI thread
     * and may touch views. Codes: 0 is user info, -1 is network failure, 6 is the order list, 12
     * is the refund check and 11 is the contract text.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // This is null for the -1 messages sent with sendEmptyMessage. Branches 0, 11 and 12
            // check it with isNull, while branch 6 relies on its catch block.
            String responseStr = (String) msg.obj;
            if(msg.what == 0){//用户信息
                if(!isNull(responseStr)){
                    try {
                        JSONObject responseJson = new JSONObject(responseStr.toString());
                        // optString turns a numeric code into text, so both 200 and "200" from the
                        // server pass this check.
                        if (responseJson.optString("code").equals("200")){
                            JSONObject data_json = new JSONObject(responseJson.optString("result").toString());
                            Log.e("TAG","获取用户信息data_json==========================================="+data_json);
                            userId = data_json.optString("userid");
                        }else{
                            String errors = responseJson.optString("errors");
                            MToast.toast(OrderActivity.this,errors);
                            Log.e("TAG","errors=====================:"+errors);
                            return;//没有客户ID：不按手机号取订单，也不存它
                        }
                        // The list request comes only after userId holds the server id, because
                        // the id is part of the list URL.
                        requestAgreementInfo(1);
                        MPreferences.getInstance(MyApplication.getInstance()).setString("upload_user_id", userId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }else if(msg.what == -1){
                showToast("网络请求失败");
            }else if (msg.what == 6){//订单列表
                try {
                    // Rows are gathered into a separate list first, so an empty page leaves the
                    // orders already shown untouched.
                    ArrayList<OrderElementTwo> rows = new ArrayList<>();
                    Log.e("TAG","6666666=========================="+"是否走到这里开始适配数据"+responseStr);
                    JSONObject responseJson = new JSONObject(responseStr.toString());
                    if (responseJson.optString("code").equals("200")){
                        JSONObject result_json = new JSONObject(responseJson.optString("result"));
                        JSONArray jsonArray = new JSONArray(result_json.optString("records"));
                        for (int t = 0; t < jsonArray.length(); t++){
                            JSONObject listObj = (JSONObject) jsonArray.get(t);
                            OrderElementTwo mOrderEvement = new OrderElementTwo();
                            mOrderEvement.parseJson(listObj);
                            rows.add(mOrderEvement);
                        }
                        Log.e("TAG","orderArr6666666=========================="+"是否走到这里开始适配数据"+orderArr);
                        Log.e("TAG","orderArr.size()============="+orderArr.size());
                        if(rows.size()>0){
                            // Page 1 replaces the list, and later pages append. For example, 10
                            // rows on page 1 plus 10 on page 2 gives 20 rows in orderArr.
                            if (page == 1) orderArr = rows; else orderArr.addAll(rows);
                            // A new adapter is built and filled with the whole orderArr each time,
                            // rather than only the new rows being added.
                            mAppOrderAdapter = new AppOrderAdapter(OrderActivity.this,itemsOnClick_four);
                            orderList.setAdapter(mAppOrderAdapter);
                            mAppOrderAdapter.addItems(orderArr);
                            if(isNeedPost){
                                isNeedPost = false;
                                requestPostContract();
                            }
                        }else{
                            // The toast shows only when the server returned zero records. orderArr
                            // keeps its previous contents.
                            MToast.toast(OrderActivity.this,"服务器暂未此数据");
                        }
                    }else{
                        responseJson.optString("errors");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }else if(msg.what == 12){

                if(!isNull(responseStr)){
                    try {
                        JSONObject responseJson = new JSONObject(responseStr.toString());
                        Log.e("TAG","msg.what == 12"+"=========================="+"responseJson");
                        if(responseJson.optString("code").equals("200")){
                            // The result is an array and only its first entry is read. If the
                            // array is empty, auditstatus stays "" and the flow goes to the
                            // under-review alert below.
                            JSONArray jsonArray = new JSONArray(responseJson.optString("result"));
                            String hetong_Str = "";
                            String auditstatus = "";
                            String aplid = "";
                            if(jsonArray.length()!=0){
                                JSONObject listObj = (JSONObject) jsonArray.get(0);
                                hetong_Str = listObj.optString("serviceterminationagreement");
                                aplid = listObj.optString("aplid");
                                auditstatus = listObj.optString("auditstatus");
                            }
                            Log.e("TAG","1212121212=========================="+"aplid"+aplid);

                            // Only status "0" opens the refund-agreement screen, passing the
                            // termination agreement text and the aplid as "outTradeNo". Any other
                            // value, including an empty one, shows the under-review alert.
                            if(auditstatus.equals("0")){
                                Intent intent = new Intent(OrderActivity.this, TuiKuanHeTongActivity.class);
                                intent.putExtra("hetong_str", hetong_Str);
                                intent.putExtra("outTradeNo", aplid);
                                startActivity(intent);
                            }else {
                                // Both dialog callbacks are empty, so the alert only informs the
                                // user and is then dismissed.
                                DialogUIUtils.showAlert(OrderActivity.this, "温馨提示", "退款正在审核中", "", "", "确定", "", true, true, true, new DialogUIListener() {
                                    @Override public void onNegative() {
                                    }

                                    @Override public void onPositive() {
                                    }

                                }).show();
                            }

                        }else{
                            String errors = responseJson.optString("errors");
                            MToast.toast(OrderActivity.this,errors);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }else if(msg.what == 11){//合同内容获取
                if(!isNull(responseStr)){
                    try {
                        JSONObject responseJson = new JSONObject(responseStr.toString());
                        if (responseJson.optString("code").equals("200")){
                            JSONObject data_json = new JSONObject(responseJson.optString("result").toString());
                            Log.e("TAG","==========================responseJson合同明细"+responseJson);
                            // The service agreement text from the result is handed to
                            // HeGuiActivity under the "glxw_url" key, with a fixed title.
                            String hetong_neirong_Str = data_json.optString("serviceagreement");
                            MPreferences.getInstance(MyApplication.getInstance()).setString("upload_user_id", userId);
                            Intent intent = new Intent(OrderActivity.this,
                                    HeGuiActivity.class);
                            intent.putExtra("glxw_url", hetong_neirong_Str);
                            intent.putExtra("title_name", "证券投资顾问业务服务协议");
                            startActivity(intent);
                        }else{
                            String errors = responseJson.optString("errors");
                            MToast.toast(OrderActivity.this,errors);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        }
    };

    /**
     * Passed to every adapter built in this class. The tag of each clickable row view is its index
     * in orderArr, stored as a string.
     */
    private View.OnClickListener itemsOnClick_four = new View.OnClickListener(){
        StringBuffer strr;

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.all_ll:
                    // The tag text becomes the row index, and the same index also records the sale
                    // price in price_str. For example, tag "2" selects orderArr.get(2).
                    numbers = Integer.parseInt(v.getTag().toString());
                    price_str = ""+orderArr.get(numbers).msaleprice;
                    Log.e("TAG","mstatus===================================="+orderArr.get(numbers).mstatus);

                    List<TieBean> items = new ArrayList();
                    items.add(new TieBean("微信支付"));
                    // Status "3" only shows a centered toast. Other statuses just record the index
                    // and price.
                    if(orderArr.get(numbers).mstatus.equals("3")){
                        DialogUIUtils.showToastCenter("请联系您的专属客服经理，购买相关版本！");
                    }
                    break;
                case R.id.item_quxiao_dd:/**取消订单*/
                    numbers = Integer.parseInt(v.getTag().toString());
                    // Cancelling is not sent right away. alertToRegist first asks for confirmation
                    // and then calls getQuxiao with this index.
                    alertToRegist("取消", numbers, "您确定要取消订单吗？");
                    break;
                case R.id.hetong_tv://合同查看
                    // The contract is fetched by the tapped order's id, and the response arrives
                    // as what==11.
                    gethetong(orderArr.get(Integer.parseInt(v.getTag().toString())).mOrderId);
                    break;
                case R.id.item_tuikuan://申请退款
                    // The refund check is sent with applyconfirmed set to "0", and its response
                    // arrives as what==12.
                    getTuiKuan(Integer.parseInt(v.getTag().toString()), "0");
                    break;
            }
        }
    };

    /**提交合同*/
    private void requestPostContract(){
        // Always submits for the first order in orderArr. It runs only from the what==6 branch
        // after at least one row has loaded.
        final String API = UrlTools.URL_v2 + UrlTools.Cust_Contract+orderArr.get(0).mOrderId;
        final OkHttpClient okHttpClient = new OkHttpClient();
        final MultipartBody.Builder mbuilder = new MultipartBody.Builder();
        mbuilder.addFormDataPart("username", mUser.mUserPhone);
        mbuilder.addFormDataPart("name", mUser.mUserName);
        mbuilder.addFormDataPart("age", "30");
        // The phone number and the id number pass through ShuJuUtil.jiami before sending, while
        // username is sent as stored.
        mbuilder.addFormDataPart("phonenumber", ShuJuUtil.jiami(mUser.mUserPhone));
        mbuilder.addFormDataPart("idnum", ShuJuUtil.jiami(mUser.mUserIDNumber));
        mbuilder.addFormDataPart("paymenttype", "微信");
        mbuilder.addFormDataPart("frontphotoid", mUser.mUserIDFrontUrl);
        mbuilder.addFormDataPart("backphotoid", mUser.mUserIDBackUrl);
        mbuilder.addFormDataPart("handheldphotoid", mUser.mUserIDHandUrl);
        mbuilder.addFormDataPart("signaturephotoid", mUser.mUserIDHandUrl);

        // The five confirmation flags are sent with a fixed value of "1".
        mbuilder.addFormDataPart("warningconfirmed","1");
        mbuilder.addFormDataPart("agreementconfirmed","1");
        mbuilder.addFormDataPart("riskconfirmed","1");
        mbuilder.addFormDataPart("ageconfirmed","1");
        mbuilder.addFormDataPart("appropriateconfirmed","1");

        mbuilder.setType(MultipartBody.FORM);
        Request request = null;
        // The request is built only on API 23 and newer. On older versions request stays null and
        // nothing is sent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            request = new Request.Builder().url(API).addHeader("Authorization",authorization).post(mbuilder.build()).build();
        }
        if(request!=null){
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    System.out.println(e.getMessage());
                    mHandler.sendEmptyMessage(-1);
                }
                @Override
                public void onResponse(Call call, Response response) {
                    // sendSuccessMessage checks the status. A 200 response is forwarded as code 9,
                    // and anything else becomes -1.
                    sendSuccessMessage(9,response);
                }
            });
        }
    }

    /**获取订单列表*/
    private void requestAgreementInfo(int mPage){
        // Storing the page here keeps page equal to the request in flight, including for the
        // direct call with 1 from the user-info branch.
        page = mPage;
        // Pages hold ten orders. For example, mPage 3 ends the URL with "?pageNo=3&pageSize=10",
        // after the customer id.
        String API = UrlTools.URL_v2 + UrlTools.Cust_orderlist + userId+"?pageNo="+mPage+"&pageSize=10";
        final MultipartBody.Builder mbuilder = new MultipartBody.Builder();
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            request = new Request.Builder().url(API).addHeader("Authorization",authorization).get().build();
        }
        if(request!=null){
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    mHandler.sendEmptyMessage(-1);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Only a 200 reaches mHandler as code 6. 401, 403 and every other code show
                    // the raw response body as a toast through showToast, because this callback
                    // runs off the UI thread.
                    if (response.code()==200) {
                        sendSuccessMessage(6, response);
                    }else if (response.code() == 403 || response.code() == 401) {
                        String responseStr = response.body().string();
                        showToast(responseStr.toString());
                    }else {
                        String responseStr = response.body().string();
                        showToast(responseStr.toString());
                    }
                }
            });
        }
    }

    /**获取用户信息*/
    private void requestUserID(){
        shapeLoadingDialog.show();
        // The stored phone number is passed through ShuJuUtil.jiami and appended to the info URL
        // path.
        String API = UrlTools.URL_v2 + UrlTools.Info+ShuJuUtil.jiami(userPhone);
        Log.e("TAG","API====================="+":"+userPhone);
        Log.e("TAG","API====================="+":"+API);
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            request = new Request.Builder().url(API).addHeader("Authorization",authorization).get().build();
        }
        if(request!=null){
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    shapeLoadingDialog.cancel();
                    mHandler.sendEmptyMessage(-1);
                }
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    shapeLoadingDialog.cancel();
                    if (response.code()==200) {
                        sendSuccessMessage(0, response);
                    } else if (response.code() == 403 || response.code() == 401) {
                        String responseStr = response.body().string();
                        showToast(responseStr.toString());
                    } else {
                        String responseStr = response.body().string();
                        showToast(responseStr.toString());
                    }
                }
            });
        }
    }

    /**申请退款*/
    private void getTuiKuan(int nums,String applyconfirmed){
        String API = UrlTools.URL_v2 + UrlTools.Agent_RefundApply + orderArr.get(nums).mOrderId;
        shapeLoadingDialog.show();
        OkHttpClient okHttpClient = new OkHttpClient();
        final MultipartBody.Builder mbuilder = new MultipartBody.Builder();
        mbuilder.addFormDataPart("orderid",orderArr.get(nums).mOrderId);
        mbuilder.addFormDataPart("applyconfirmed",applyconfirmed);
        mbuilder.setType(MultipartBody.FORM);
        outTradeNo = orderArr.get(nums).mOrderId;
        // OkHttp treats header names case-insensitively, so the lowercase "authorization" here
        // carries the same token as the other calls.
        Request request = new Request.Builder().url(API).addHeader("authorization",authorization).get().build();
        if(request!=null){
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    shapeLoadingDialog.cancel();
                }
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    shapeLoadingDialog.cancel();
                    if (response.code()==200) {
                        sendSuccessMessage(12,response);
                    }else if (response.code() == 403 || response.code() == 401) {
                        String responseStr = response.body().string();
                        // A 401 or 403 shows a fixed message, and other non-200 codes show a
                        // generic failure. The body is read in both cases but not displayed.
                        showToast("手机号日频率限制");
                    }else {
                        String responseStr = response.body().string();
                        showToast("网络请求失败");
                    }
                }
            });

        }

    }

    /**
     * Posts a JSON payment body for the row at numbers to the Volley queue. On both success and
     * error it only rebuilds the adapter from orderArr, and the response content is not read.
     */
    private void sendCommentMessage() {
        shapeLoadingDialog.show();
        JSONObject jsonAddress = new JSONObject();
        try {
            // Amount, order id and months all come from the same row, picked by numbers, which the
            // all_ll click sets.
            jsonAddress.put("amount", orderArr.get(numbers).msaleprice);
            jsonAddress.put("userid",userId);
            jsonAddress.put("orderid",orderArr.get(numbers).mOrderId);
            jsonAddress.put("gnum",orderArr.get(numbers).musemonths);
            jsonAddress.put("ordersource", "android");
            jsonAddress.put("paymentType", "WeiXin");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest mJsonRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, UrlTools.pay_order_API, jsonAddress,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        shapeLoadingDialog.cancel();
                        mAppOrderAdapter = new AppOrderAdapter(OrderActivity.this,itemsOnClick_four);
                        orderList.setAdapter(mAppOrderAdapter);
                        mAppOrderAdapter.addItems(orderArr);
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                shapeLoadingDialog.cancel();
                mAppOrderAdapter = new AppOrderAdapter(OrderActivity.this,itemsOnClick_four);
                orderList.setAdapter(mAppOrderAdapter);
                mAppOrderAdapter.addItems(orderArr);
            }
        }) {

            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };
        mRequestQueue.add(mJsonRequest);
    }

    /**
     * Reading the body consumes and closes the response. The text is then sent to mHandler with
     * the given code. A non-200 response is closed and reported as -1. If reading fails, only a
     * stack trace is logged and no message is sent.
     */
    private void sendSuccessMessage(int flag,Response response){
        if (response.code()==200) {
            try {
                String responseStr = response.body().string();
                Message msg = new Message();
                msg.obj = responseStr;
                msg.what= flag;
                mHandler.sendMessage(msg);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }else {
            response.close();
            mHandler.sendEmptyMessage(-1);
        }
    }

    /**
     * The positive button calls getQuxiao with the row index, and the negative button just closes
     * the dialog. The dialog title is fixed.
     */
    private void alertToRegist(String title,final int nums,String mas_str) {
        new AlertDialog.Builder(this).setTitle("提示").setMessage(mas_str)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getQuxiao(nums);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).create().show();
    }

    /**
     * Can be called from OkHttp callback threads because it posts the toast to the UI thread.
     */
    private void showToast(final String msg){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(OrderActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * True for null, for blank or whitespace-only text, and for the exact string "null". For
     * example, "  " gives true, while "NULL" gives false.
     */
    public static boolean isNull(String str){
        if (str == null || str.trim().length() == 0 || str.equals("null")) {
            return true;
        }
        return false;
    }

    /**
     * Replaces characters 4 through 13 with ten asterisks. An 18-character id keeps its first four
     * and last four characters. The input needs at least 4 characters, or StringBuilder.replace
     * throws. With 4 to 13 characters, the end is clamped, so the result is 14 characters long.
     */
    public static String hideId(String id) {//证件号第5-14位隐藏
        StringBuilder sb = new StringBuilder(id);
        sb.replace(4, 14, "**********");
        return sb.toString();
    }


    public static String hidePhoneNum(String phoneNum) {//手机号中间4位隐藏
        // Every run of 3, 4 and 4 digits is masked in the middle. For example, "13812345678"
        // becomes "138****5678". Text without eleven consecutive digits is returned unchanged.
        return phoneNum.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

    /**
     * First step of the load chain. It requests a client-credentials token, stores it as a bearer
     * authorization, and then calls requestUserID. If parsing fails, the chain stops and
     * authorization keeps its previous value.
     */
    private void getToken(){
        XVolley.getInstance().doPost()
                .url(UrlTools.URL_v2 + UrlTools.AccessToken)
                .addParam("grant_type", "client_credentials")
                .addParam("client_id", UrlTools.client_id)
                .addParam("client_secret", UrlTools.client_secret)
                .build()
                .execute(this, new CallBack<String>() {
                    @Override
                    public void onSuccess(Context context, String tokenInfo) {
                        try {
                            JSONObject responseJson = new JSONObject(tokenInfo.toString());
                            access_token = responseJson.optString("access_token");
                            authorization = "Bearer "+access_token;
                            requestUserID();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**取消订单*/
    private void getQuxiao(int nums){

        String API = UrlTools.URL_v2 + UrlTools.Cust_CancelOrder +orderArr.get(nums).mOrderId;
        shapeLoadingDialog.show();
        OkHttpClient okHttpClient = new OkHttpClient();
        final MultipartBody.Builder mbuilder = new MultipartBody.Builder();
        mbuilder.addFormDataPart("orderid",orderArr.get(nums).mOrderId);
        mbuilder.setType(MultipartBody.FORM);
        Request request = new Request.Builder().url(API).addHeader("authorization",authorization).post(mbuilder.build()).build();
        if(request!=null){
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    shapeLoadingDialog.cancel();
                }
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    shapeLoadingDialog.cancel();
                    if (response.code()==200) {
                        try {
                            String responseStr = response.body().string();
                            showToast("订单取消成功");
                            getToken();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }else if (response.code() == 403 || response.code() == 401) {
                        String responseStr = response.body().string();
                        // A 401 or 403 shows a fixed message. Any other non-200 code shows the raw
                        // response body.
                        showToast("手机号日频率限制");
                    }else {
                        String responseStr = response.body().string();
                        showToast(responseStr.toString());
                    }
                }
            });

        }

    }

    /**
     * Fetches the contract for the given order id. sendSuccessMessage turns a 200 into code 11,
     * which opens the agreement screen, and any other code into -1.
     */
    private void gethetong(String mLicenseID){

        String createAuthentication = UrlTools.URL_v2 + UrlTools.Contract + mLicenseID;
        OkHttpClient client = new OkHttpClient();
        Request request = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // No method is set, so OkHttp sends a GET. As in the other calls, the request is built
            // only on API 23 and newer.
            request = new Request.Builder().removeHeader("Authorization").url(createAuthentication).addHeader("Authorization", authorization).build();
        }
        if(request!=null){
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    System.out.println(e.getMessage());
                    mHandler.sendEmptyMessage(-1);
                }
                @Override
                public void onResponse(Call call, Response response) {
                    sendSuccessMessage(11, response);
                }
            });
        }
    }
}
