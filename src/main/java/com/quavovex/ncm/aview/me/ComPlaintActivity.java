/*
 * Shows the complaints-and-suggestions screen and lets the user dial either a complaint number or
 * a service number fetched from the server. Creating the activity starts a chain: getToken posts
 * client credentials, its success builds the bearer header and calls requestUserInfo, whose OkHttp
 * response is handed through sendSuccessMessage to mHandler on the main thread, which fills the
 * phone-number fields. Tapping either phone icon shows a bottom sheet built from those fields, and
 * a choice stores the number in tel, asks for CALL_PHONE and then dials. Until the chain finishes,
 * the number fields stay empty, so the sheets show blank entries.
 */
package com.quavovex.ncm.aview.me;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.quavovex.ncm.R;
import com.quavovex.ncm.Util.MToast;
import com.quavovex.ncm.Util.SharedPreferencesTool;
import com.quavovex.ncm.Util.UrlTools;
import com.quavovex.ncm.Util.WLDH_Util.ShapeLoadingDialog;
import com.quavovex.ncm.comm.BaseActivity;
import com.quavovex.ncm.news.Util.ShuJuUtil;
import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.bean.TieBean;
import com.dou361.dialogui.listener.DialogUIItemListener;
import com.study.xuan.xvolleyutil.base.XVolley;
import com.study.xuan.xvolleyutil.callback.CallBack;
import com.tradergem.open.sdk.ApiManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *description: 投诉页面
 */
public class ComPlaintActivity extends BaseActivity implements View.OnClickListener{

    private TextView tetle_text;
    private ImageView tel_ima,tel_ima2,tetle_back;

    private ShapeLoadingDialog shapeLoadingDialog;
    private Window window;
    public static ApiManager api;

    /**
     * authorization is set to "bearer " plus the token in getToken's success callback and then
     * sent as the Authorization header by requestUserInfo.
     */
    private String authorization = "",access_token = "";

    /**
     * Holds the number picked in a sheet; call() reads it either at once or later from
     * onRequestPermissionsResult, so it must be set before getPermission.
     */
    private String tel = "";
    /**
     * TS_tel1 and TS_tel2 come from splitting complaintsnum, and KF_tel2 from the last 11
     * characters of servicenum, all written by mHandler.
     */
    private String TS_tel1 = "",TS_tel2 = "",KF_tel2 = "";
    private SharedPreferencesTool sharedPreferencesTool;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //隐藏标题栏
        hideActionBar();
        setContentView(R.layout.activity_me_complaint);
        XVolley.create(this);

        DialogUIUtils.init(this);
        sharedPreferencesTool=new SharedPreferencesTool(this);

        shapeLoadingDialog = new ShapeLoadingDialog.Builder(this)
                .loadText("加载中...")
                .build();

        mShuJuUtil = new ShuJuUtil();

        XVolley.create(this);

        // Besides wiring the views, initWidget starts the token request chain that loads the phone
        // numbers.
        initWidget();
    }

    private void initWidget() {
        tetle_text = findViewById(R.id.tetle_text);
        tetle_text.setText("投诉与建议");
        tel_ima =  findViewById(R.id.tel_ima);
        tel_ima2 = findViewById(R.id.tel_ima2);
        tetle_back = findViewById(R.id.tetle_back);

        tel_ima.setOnClickListener(this);
        tel_ima2.setOnClickListener(this);
        tetle_back.setOnClickListener(this);

        getToken();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tetle_back:// 返回键监听
                finish();
                break;
            case R.id.tel_ima:
                // The order of items sets the position passed to onItemClick: position 0 is
                // TS_tel1 and position 1 is TS_tel2.
                List<TieBean> items = new ArrayList<>();
                // Dashes and semicolons are removed for display, so a stored value like 0571-1234;
                // shows as 05711234.
                items.add(new TieBean(TS_tel1.replace("-", "")
                        .replace(";", "")));
                items.add(new TieBean(TS_tel2.replace("-", "")
                        .replace(";", "")));

                DialogUIUtils.showSheet(this, items, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
                    @Override
                    public void onItemClick(CharSequence text, int position) {

                        // Any position other than 0 can only be the second entry, so it takes
                        // TS_tel2 with the same cleanup as shown in the sheet.
                        if (position == 0) {
                            tel = TS_tel1.replace("-", "")
                                    .replace(";", "");
                            getPermission();

                        } else {
                            tel = TS_tel2.replace("-", "")
                                    .replace(";", "");
                            getPermission();
                        }

                        Log.e("TAG", "投诉电话tel ---------------------> " + tel);
                    }

                    @Override
                    public void onBottomBtnClick() {
                    }
                }).show();

                break;
            case R.id.tel_ima2:
                List<TieBean> items2 = new ArrayList<>();
                // This sheet has a single entry and only removes dashes, so only position 0 is
                // handled below.
                items2.add(new TieBean(KF_tel2.replace("-", "")));

                DialogUIUtils.showSheet(this, items2, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
                    @Override
                    public void onItemClick(CharSequence text, int position) {

                        if (position == 0) {
                            tel = KF_tel2.replace("-", "");
                            getPermission();
                        }

                        Log.e("TAG", "投诉电话tel ---------------------> " + tel);

                    }

                    @Override
                    public void onBottomBtnClick() {
                    }
                }).show();
                break;
        }
    }

    // 授予动态权限
    public void getPermission(){
        // If CALL_PHONE is already granted, the number is dialled at once; otherwise request code
        // 1 is sent and dialling resumes in onRequestPermissionsResult.
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.CALL_PHONE},1);
        }else{
            call();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode){
            case 1:
                // An empty grantResults array, which happens when the request is interrupted, is
                // treated like a denial and shows the refusal toast.
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    call();
                }else{
                    Toast.makeText(this,"您拒绝了权限的申请,无法使用！",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    public void call(){// 打电话
        try{
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            // ACTION_DIAL opens the dialer with the tel: URI filled in, so the user still confirms
            // the call there.
            intent.setData(Uri.parse("tel:" + tel));
            startActivity(intent);
        }catch (SecurityException e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if(shapeLoadingDialog != null) {
            shapeLoadingDialog.cancel();
        }
    }

    /**
     * Created during field initialisation on the main thread, so messages from the OkHttp callback
     * thread are handled on the UI thread. Only what == 4 is processed; the -1 sent for a non-200
     * response falls through without action.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String msgJson = (String) msg.obj;
            if (msg.what == 4){// 信息接口
                if (!isNull(msgJson)) {
                    try {
                        JSONObject responseJson = new JSONObject(msgJson.toString());
                        Log.e("TAG", "responseJson ---------------------> " + responseJson.toString());

                        // The JSON code field is compared as a string, so code 200 matches whether
                        // it is sent as a number or as text.
                        if (responseJson.optString("code").equals("200")) {

                            String result = responseJson.optString("result");
                            JSONObject json= new JSONObject(result.toString());
                            String servicenum = json.optString("servicenum");
                            String complaintsnum = json.optString("complaintsnum");
                            // Keeps only the trailing 11 characters, e.g. a 15-character
                            // servicenum keeps characters 4 to 14; a shorter value leaves KF_tel2
                            // as it was.
                            if (servicenum.length() >= 11){
                                KF_tel2 = servicenum.substring(servicenum.length() - 11, servicenum.length());
                            }
                            // A value longer than 11 characters is split on ';' into two numbers;
                            // with no ';' there is only one part, so reading arr[1] throws and is
                            // caught below, leaving TS_tel2 unchanged.
                            if (complaintsnum.length() > 11){
                                String[] arr = complaintsnum.split(";");
                                TS_tel1 = arr[0];
                                TS_tel2 = arr[1];
                            }

                        } else {

                            // For any code other than 200, the server's errors text is shown to
                            // the user instead.
                            String errors = responseJson.optString("errors");
                            MToast.toast(ComPlaintActivity.this, errors);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    /**
     * Treats null, blank or whitespace-only strings, and the literal text "null", as empty.
     */
    public static boolean isNull(String string) {
        if (string == null || string.trim().length() == 0
                || string.equals("null"))
            return true;
        else
            return false;
    }

    /**
     * 获取token
     */
    private void getToken() {
        // Posts a client_credentials grant; only onSuccess is overridden here, and a JSON parse
        // failure is only logged, so in both cases requestUserInfo never runs and the numbers stay
        // empty.
        XVolley.getInstance()
                .doPost()
                .url(UrlTools.URL_v2 + UrlTools.AccessToken)
                .addParam("grant_type", "client_credentials")
                .addParam("client_id", UrlTools.client_id)
                .addParam("client_secret", UrlTools.client_secret)
                .build()
                .execute(this, new CallBack<String>() {
                    @Override
                    public void onSuccess(Context context, String token) {
                        try {
                            JSONObject result= new JSONObject(token.toString());
                            access_token = result.optString("access_token");
                            authorization = "bearer " + access_token.toString().trim();

                            requestUserInfo();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                });
    }

    private void requestUserInfo(){

        OkHttpClient mOkHttpClient = new OkHttpClient();
        // Create request for remote resource.
        Request request = null;
        // The request is built only on API 23 or later; on older versions request stays null,
        // nothing is sent and the sheets keep empty numbers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            request = new Request.Builder().url(UrlTools.URL_v2 + UrlTools.AgentExtend)
                    .addHeader("Authorization", authorization)
                    .get()
                    .build();
        }
        if (request != null) {
            // Callbacks run on an OkHttp worker thread, which is why the response body is passed
            // on through mHandler rather than used here.
            mOkHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e("TAG", "IOException ---------------------> " + e.toString());
                    MToast.toast(ComPlaintActivity.this,e.toString());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    sendSuccessMessage(4, response);
                }

            });
        }

    }

    private void sendSuccessMessage(int workId, Response response) {
        // Only a 200 response has its body read and forwarded as message workId; any other status
        // closes the response and sends what = -1.
        if (response.code() == 200) {

            try {
                // string() reads the whole body into memory and closes it, so it can be read only
                // once.
                String msgJson = response.body().string();
                Message msg=new Message();
                msg.obj = msgJson;
                msg.what= workId;
                mHandler.sendMessage(msg);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            response.close();
            mHandler.sendEmptyMessage(-1);
        }
    }

    private ShuJuUtil mShuJuUtil;
}
