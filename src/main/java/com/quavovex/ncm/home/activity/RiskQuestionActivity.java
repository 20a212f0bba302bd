/*
 * Shows a risk-tolerance questionnaire, collects the user's answers, posts them and opens a result
 * screen. onCreate builds the views and asks for an access token. When the token arrives,
 * requestData loads the questions into the adapter. Each time the adapter reports the answer map,
 * answerList and mapToJson are rebuilt, and submit is enabled only above 19 answers. Submit posts
 * a copy of the answers through OkHttp. mHandler turns the response into a result screen opened
 * for request code 256, and onActivityResult shows a message and closes this activity.
 */
package com.quavovex.ncm.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavovex.ncm.R;
import com.quavovex.ncm.Util.MPreferences;
import com.quavovex.ncm.Util.MToast;
import com.quavovex.ncm.Util.SharedPreferencesTool;
import com.quavovex.ncm.Util.UrlTools;
import com.quavovex.ncm.Util.volley.JVolley;
import com.quavovex.ncm.comm.BaseActivity;
import com.quavovex.ncm.comm.MyApplication;
import com.quavovex.ncm.home.adapter.RiskQuestionAdapter;
import com.quavovex.ncm.home.been.RiskQuestion;
import com.quavovex.ncm.home.been.UploadQuestion;
import com.quavovex.ncm.home.been.UserElement_Two;
import com.quavovex.ncm.home.discern.RealScoreResultActivity;
import com.quavovex.ncm.home.discern.RealScoreResult_twoActivity;
import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.study.xuan.xvolleyutil.base.XVolley;
import com.study.xuan.xvolleyutil.callback.CallBack;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 风险测评问卷答题
 */
public class RiskQuestionActivity extends BaseActivity implements View.OnClickListener{

    private static final String TAG = "RiskQuestionFragment";
    private SharedPreferencesTool sharedPreferencesTool;
    /**
     * Set only when the questionnaire request succeeds; it holds the whole parsed response body.
     */
    private RiskQuestion.DataBean riskQuestion;
    private RiskQuestionAdapter riskQuestionAdapter;
    private Button submitButton;
    private RecyclerView riskRecycleview;
    /**
     * Filled by the token callback; authorization, built from it, is the header sent by both
     * requestData and uploadAnswer, so both depend on getToken having finished.
     */
    private String access_token = "";  // initialized to empty String
    private String authorization = ""; // initialized to empty String
    private UserElement_Two mUser; //用户对象

    private TextView tetle_text;
    private ImageView tetle_back;

    /**
     * 和问卷有关的元素
     */
    private int score;
    /**
     * Holds the JSON of answerList once enough questions are answered and "" otherwise. The submit
     * branch of onClick uses only its emptiness as a gate; the upload itself sends answerList's
     * fields.
     */
    private String mapToJson;
    private List<UploadQuestion.QaBean> answerList;
    /**
     * Read once, when the instance is created, and appended to the submission URL in uploadAnswer;
     * it falls back to "" when the preference is absent.
     */
    private String userId = MPreferences.getInstance(MyApplication.getInstance()).getString("upload_user_id","");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideActionBar();
        setContentView(R.layout.fragment_risk_question);
        // XVolley must be created before getToken, which goes through XVolley.getInstance().
        XVolley.create(this);
        sharedPreferencesTool = new SharedPreferencesTool(this);
        // setViews assigns mUser, so it has to run before the answer-id check below.
        setViews();
        // The token request is asynchronous; questions appear only after its success callback
        // calls requestData.
        getToken(); //自动获取token
        // By isNull, a null, blank or literal "null" answer id means no earlier result. Otherwise
        // the stored result screen is opened on top, and this activity stays underneath it.
        if(!isNull(mUser.getmAnswerId())){  // 如果获取到问卷或者评估结果的ID 不为空的化  说明已经做过测试了
             //去评估结果页面
            Intent intent = new Intent(RiskQuestionActivity.this, RealScoreResultActivity.class);
            intent.putExtra("answerEl", mUser);
            startActivity(intent);
        }
    }

    public void setViews() {
        tetle_back = findViewById(R.id.tetle_back);
        tetle_text = findViewById(R.id.tetle_text);
        tetle_text.setText("投资者风险承受能力评估问卷");
        mUser = MyApplication.getInstance().getmUser(); //获取用户对象
        riskRecycleview = (RecyclerView) findViewById(R.id.recyclerView_risk_question);
        submitButton = (Button) findViewById(R.id.submit);
        riskRecycleview.setLayoutManager(new LinearLayoutManager(RiskQuestionActivity.this));
        riskQuestionAdapter = new RiskQuestionAdapter(RiskQuestionActivity.this);
        riskRecycleview.setAdapter(riskQuestionAdapter);
        // Keeps up to 25 detached item views cached so they are not rebound while scrolling.
        riskRecycleview.setItemViewCacheSize(25);
        answerList = new ArrayList<>();
        riskQuestionAdapter.setsubClickListener(new RiskQuestionAdapter.SubClickListener() {
            @Override
            public void OntopicClickListener(HashMap<String, String> hashMap) { //验证答题情况，当回答完毕后，提交按钮可点击，当中只要有一个问题没有回答，则不允许提交
                // The map is keyed by question id, so its size is the number of answered
                // questions. For example, 19 keys keeps submit disabled and clears mapToJson,
                // while 20 enables it.
                if (hashMap.size() > 19) {
                        submitButton.setTextColor(getResources().getColor(R.color.white));
                        submitButton.setEnabled(true);
                        // 重新收集全部答案，避免重复提交同一题
                        answerList.clear();
                        for (String key : hashMap.keySet()) {
                            UploadQuestion.QaBean answerBean = new UploadQuestion.QaBean();
                           String strQuestion = hashMap.get(key);
                           answerBean.setQuestionid(key);
                           // Strips one trailing comma from the answer value, so "A,B," is sent as
                           // "A,B" and "A" stays "A".
                           if (strQuestion.endsWith(",")){
                               answerBean.setAnswerid(strQuestion.substring(0, hashMap.get(key).length() - 1));
                           }else {
                               answerBean.setAnswerid(strQuestion);
                           }
                            score = score +  answerBean.getOptionscore();
                            answerList.add(answerBean);
                            Log.e("TAG", "answerBean  ============="  + answerBean);
                        }
                        Gson gson = new Gson();
                        mapToJson = gson.toJson(answerList);
                } else {
                        submitButton.setTextColor(getResources().getColor(R.color.submit_color));
                        submitButton.setEnabled(false);
                        // With "" here, the submit branch in onClick does nothing even if the
                        // button receives a click.
                        mapToJson = "";  //当答案中有一个为选择的时候，提交json 为空
                    }
                }
        });
        tetle_back.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tetle_back:
                finish();
             break;
             case R.id.submit:
                if (!mapToJson.equals("")) {
                  final List<UploadQuestion.QaBean> answers = new ArrayList<>(answerList); // a copy: the answer callback refills answerList
                  // The upload builds and enqueues the OkHttp call on a separate thread rather
                  // than on the UI thread.
                  new Thread(new Runnable() {
                       @Override
                      public void run() {
                       uploadAnswer(answers);
                      }
                 }).start();

                 }
                break;
            }
    }

    /**
     * 直接从服务器获取token
     */
    private void getToken() {
        // Client-credentials form post; the response JSON's access_token becomes the bearer
        // header. If the body is not valid JSON, only a stack trace is printed and the questions
        // are never requested.
        XVolley.getInstance().doPost().url(UrlTools.URL_v2 + UrlTools.AccessToken)
                .addParam("grant_type", "client_credentials")
                .addParam("client_id", UrlTools.client_id)
                .addParam("client_secret", UrlTools.client_secret)
                .build().execute(this, new CallBack<String>() {
            @Override
            public void onSuccess(Context context, String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s.toString());
                    access_token = jsonObject.optString("access_token");
                    // optString yields "" for a missing field, which leaves the header as "bearer
                    // " with no token.
                    authorization = ("bearer " + (access_token.toString()).trim());
                    requestData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void requestData() {
        String api = UrlTools.URL_v2 + "Agent/Questionnaire";
        Log.e("TAG", "调查问卷api  api ===========================================" + api);
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.GET, api,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        Gson gson = new Gson();
                        // The whole response body is mapped straight onto DataBean, and its
                        // question list is appended to the adapter. An error is toasted.
                        riskQuestion = gson.fromJson(s, RiskQuestion.DataBean.class);
                        riskQuestionAdapter.addAll(riskQuestion.getQuestionList());
                        Log.e("TAG", "调查问卷api  riskQuestion ===========================================" + riskQuestion);
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(RiskQuestionActivity.this,"网络请求失败",Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // An empty parameter map; the questionnaire request is a GET, and only the
                // Authorization header carries data.
                HashMap<String, String> map = new HashMap<>();
                return map;
            }
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new LinkedHashMap<String, String>();
                headers.put("Authorization", authorization);
                return headers;
            }
        };
        JVolley.getVolley(this).addToRequestQueue(stringRequest);
    }

    /**
     * 提交方法
     */
    private void uploadAnswer(List<UploadQuestion.QaBean> answers) {
        // With an empty userId, the URL ends at the Cust_Evaluate path with nothing appended.
        final String api = UrlTools.URL_v2 + UrlTools.Cust_Evaluate + userId;
        Log.e("TAG", "调查问卷api===========================================" + api);
        OkHttpClient client = new OkHttpClient();
        // 创建一个Request
        MultipartBody.Builder builder = new MultipartBody.Builder();
        // Three fixed form fields go with every submission, followed by one part per answer named
        // by its question id. For example, question "12" answered "A,B" adds the part 12=A,B.
        builder.addFormDataPart("nid", "1");
        builder.addFormDataPart("confirmed", "1");
        builder.addFormDataPart("appropriateconfirmed", "1");
        for(UploadQuestion.QaBean answer : answers){
            builder.addFormDataPart(answer.getQuestionid(),answer.getAnswerid());
            Log.e("TAG", " answer.getAnswerid()===========================================" + answer.getAnswerid());
        }
        // FORM sets the body type to multipart/form-data, as the server receives it.
        builder.setType(MultipartBody.FORM);
        System.out.println("@@@@@@@@@@@" + builder.toString());
        Request request = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
             request = new Request.Builder().url(api).addHeader("Authorization", authorization)
                            .post(builder.build()).build();
            System.out.println();
        }
        Log.e("TAG", " answer.authorization()===========================================" + (isNull(authorization) ? "empty" : "set"));
        // On API levels below 23 the request is never built, so no call is made and no message
        // reaches mHandler.
        if (request != null) {
            // OkHttp runs these callbacks on its own threads, so results go through mHandler. A
            // message with what 1 means failure, and what 0 carries the Response.
            client.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    mHandler.sendEmptyMessage(1);
                    Log.e("TAG", "调查问卷api11===========================================" + e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The Response is passed on unread; its body is read later on a worker thread
                    // started by the handler.
                    android.os.Message message = new Message();
                    message.obj = response;
                    message.what = 0;
                    mHandler.sendMessage(message);
                    Log.e("TAG", "调查问卷api22222==========================================="+response.toString());
                }
            });
        }
    }

    /**
     * Created during activity construction on the main thread, so it runs on the main looper. A
     * message with what 0 is a server response, and any other value shows the failure toast.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 0) {
                final Response response = (Response) msg.obj;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // string() reads the whole body and closes it, so the body can be read
                            // only once.
                            String reslut = response.body().string();
                            Log.e("TAG", "提交问卷responseStr===========================================" + reslut);
                              //解析json
                            try {
                                JSONObject resposeJsonObject = new JSONObject(reslut.toString());
                                Log.e("TAG", "提交问卷responseJson===========================================" + resposeJsonObject);
                                // The code is compared as a string, so a numeric 200 in the JSON
                                // also passes, because optString converts it. The result field is
                                // taken as text and parsed again. For example, {"recid":"7"} gives
                                // answer id "7", and any missing field becomes "".
                                if (resposeJsonObject.optString("code").equals("200")) {
                                    String resultObject = resposeJsonObject.optString("result");
                                    JSONObject answerObject = new JSONObject(resultObject.toString());
                                    UserElement_Two userElement = new UserElement_Two();
                                    userElement.setmAnswerId(answerObject.optString("recid"));
                                    userElement.setmAnswerScore(answerObject.optString("score"));
                                    userElement.setmAnswerType(answerObject.optString("evaluate"));
                                    userElement.setmAnswerInfo(answerObject.optString("comments"));
                                    userElement.setmAnswerDate(answerObject.optString("questionnaredate"));
                                    Intent intent = new Intent(RiskQuestionActivity.this, RealScoreResult_twoActivity.class);
                                    intent.putExtra("answerEl", userElement);
                                    // Request code 256 is the one handled in onActivityResult.
                                    startActivityForResult(intent,256);
                                }else{
                                    // On a non-200 code the server's errors text, or "" if it is
                                    // absent, is toasted and the user stays on the questionnaire.
                                    String errors = resposeJsonObject.optString("errors");
                                    MToast.toast(RiskQuestionActivity.this, errors);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // JSON errors and other exceptions, including a failed body read,
                                // end in the same failure toast through what 1.
                                mHandler.sendEmptyMessage(1);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mHandler.sendEmptyMessage(1);
                        }
                    }
                }).start();
            } else {
                Toast.makeText(RiskQuestionActivity.this,"提交失败",Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 256:
                // Result 409 asks the user to start again. Result 512 confirms the upload and sets
                // is_upload_score. Any result for request 256, including others such as a cancel,
                // closes this activity.
                if(resultCode == 409){ //如果提交完没有评估结果 给出友好提示
                    Toast.makeText(RiskQuestionActivity.this,"请您重新开始评估",Toast.LENGTH_SHORT).show();
                }else if(resultCode == 512){
                    Toast.makeText(RiskQuestionActivity.this,"答案上传成功",Toast.LENGTH_SHORT).show();
                    MPreferences.getInstance(MyApplication.getInstance()).setBoolean("is_upload_score",true); //点击问卷按钮是否执行风险评测的标记
                }
                RiskQuestionActivity.this.finish();
                break;
        }
    }

    /**
     * The check trims before testing for blank input, but the "null" comparison is exact. So null,
     * "  " and "null" count as empty, while " null " does not.
     */
    public static boolean isNull(String str) {
        if (str == null || str.trim().length() == 0)
            return true;
        if (str.equals("null"))
            return true;
        return false;

    }
}
