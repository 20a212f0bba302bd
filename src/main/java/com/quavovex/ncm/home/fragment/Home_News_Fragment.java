/*
 * Shows a news screen: a horizontal strip of news columns above a pull-to-refresh article list for
 * the selected column. At start the column list is built locally, and message 1 on the fragment's
 * Handler installs the column adapter and then fetches a bearer token with a POST. The token
 * reply, whether it succeeds or not, requests page 1 of column 0. Each article page comes from a
 * Volley POST whose reply replaces or extends the article list and posts message 2, which rebuilds
 * the list adapter, toggles the empty view and wires clicks to an article screen. The callbacks
 * share the page counter, the selected column index, the token string and both data lists.
 */
package com.quavovex.ncm.home.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavovex.ncm.R;
import com.quavovex.ncm.Util.MPreferences;
import com.quavovex.ncm.Util.MToast;
import com.quavovex.ncm.Util.SharedPreferencesTool;
import com.quavovex.ncm.Util.UrlTools;
import com.quavovex.ncm.Util.WLDH_Util.ShapeLoadingDialog;
import com.quavovex.ncm.aview.ZiXun_Consult.News_WebVideoActivity;
import com.quavovex.ncm.aview.data.Home_News_Context_Data;
import com.quavovex.ncm.comm.MyApplication;
import com.quavovex.ncm.home.adapter.Fragment_Home_News_Context_Adapter;
import com.quavovex.ncm.home.base.BaseFragment;
import com.quavovex.ncm.markets.adapter.Home_XinWen_LanMu_Adapter;
import com.quavovex.ncm.markets.view.XinWen_Data;
import com.quavovex.ncm.markets.view.data.Home_XinWenLm_Data;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.study.xuan.xvolleyutil.base.XVolley;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

import q.rorbin.qrefreshlayout.QRefreshLayout;
import q.rorbin.qrefreshlayout.listener.RefreshHandler;

public class Home_News_Fragment extends BaseFragment implements View.OnClickListener {

    /**
     * One-based page number of the article list. Refresh resets it to 1, a column click sets it to
     * 1, and load more increments it before asking for that page.
     */
    private int page=1;
    private RequestQueue mRequestQueue;
    private ShapeLoadingDialog shapeLoadingDialog;
    /**
     * Holds "Bearer " plus the token once the token reply has code 200. getArticle__GetCounselor
     * sends it as the authorization header.
     */
    private String authorization="";
    private ImageView tetle_back;
    private TextView tetle_text;
    private RelativeLayout error_kong;
    private TextView tv_text;
    public static Home_News_Fragment newInstance() {
        return new Home_News_Fragment();
    }
    /**
     * Receives message 1 (columns ready) and message 2 (articles ready) from worker threads and
     * handles them on the thread that built it.
     */
    private Handler handler;

    private RecyclerView recyclerView_lm;

    private List<XinWen_Data> XinWen_list_Data;
    public List<Home_XinWenLm_Data> Home_XinWen_Lm_Data_list_data;
    /**
     * The rows currently shown. Page 1 replaces this list, and each later page is appended after
     * the existing rows.
     */
    public List<Home_News_Context_Data> Home_News_Context_Data_list_data = new ArrayList<>();

    private LinearLayoutManager LayoutManagers;
    private TextView tag_tv1,tag_tv2,tag_tv3,tag_tv4,tag_tv5,tag_tv6,tag_tv7;
    private TextView tag_v1,tag_v2,tag_v3,tag_v4,tag_v5,tag_v6,tag_v7;

    private Home_XinWen_LanMu_Adapter home_xinWen_lanMu_adapter;
    private Fragment_Home_News_Context_Adapter fragment_home_news_context_adapter;
    private ListView list_list;
    private SharedPreferencesTool sharedPreferencesTool;

    /**
     * Index of the selected column in Home_XinWen_Lm_Data_list_data. Refresh and load more read
     * it, so they stay on the last clicked column.
     */
    private int numns_type=0;

    /**
     * Read once when the fragment is constructed, so later changes to the stored value are not
     * seen by this instance. It is sent as the "pid" of each article request and appended to the
     * column URL.
     */
    private String prd_LEVEL_VERSION= MPreferences.getInstance(com.quavovex.ncm.comm.MyApplication.getInstance()).getString("Level_Version", "");

    @Override
    protected int getLayoutId() {//绑定主界面布局
        return  R.layout.heme_xinwen_fragment;//绑定主界面布局
    }


    @Override
    protected void initWidget(View root) {//初始化
        super.initWidget(root);
        // Must exist before any request is made, since getArticle__GetCounselor shows this dialog
        // and every reply cancels it.
        shapeLoadingDialog = new ShapeLoadingDialog.Builder(getActivity())
                .loadText("加载中...")
                .build();
        sharedPreferencesTool = new SharedPreferencesTool(getActivity());
        XVolley.create(getActivity());
        Log.e("TAG","初始化====================");
        setBanner(root);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Binds views and sets up paging and the Handler, then calls getData. That starts the chain of
     * column adapter, then token request, then the first article page.
     */
    private void setBanner(View rootView) {
        tetle_back = rootView.findViewById(R.id.tetle_back);
        tetle_back.setVisibility(View.GONE);
        tetle_text = rootView.findViewById(R.id.tetle_text);
        tetle_text.setText("时事热点");

        // error_kong with tv_text is the empty/error view. Each reply path shows either it or
        // list_list, never both.
        error_kong = rootView.findViewById(R.id.error_kong);
        tv_text = rootView.findViewById(R.id.tv_text);
        tv_text.setText("加载中");
        list_list = rootView.findViewById(R.id.list_list);

        recyclerView_lm = rootView.findViewById(R.id.recyclerView_lm);
        LayoutManagers = new LinearLayoutManager(getActivity());
        // Lays the column strip out left to right.
        LayoutManagers.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView_lm.setLayoutManager(LayoutManagers);

        QRefreshLayout mRefreshLayout = (QRefreshLayout)rootView.findViewById(R.id.refreshlayout);
        mRefreshLayout.setLoadMoreEnable(true);

        // Both callbacks only queue an asynchronous request, so the layout is told it is complete
        // right away, while the loading dialog covers the wait for the reply.
        mRefreshLayout.setRefreshHandler(new RefreshHandler() {
            @Override
            public void onRefresh(QRefreshLayout refreshLayout) {
                page=1;
                getArticle__GetCounselor(Home_XinWen_Lm_Data_list_data,page,numns_type);
                mRefreshLayout.refreshComplete();
            }

            @Override
            public void onLoadMore(QRefreshLayout refreshLayout) {
                // The counter moves on before the reply arrives, so an empty reply still leaves
                // page pointing past the last page.
                page++;
                getArticle__GetCounselor(Home_XinWen_Lm_Data_list_data,page,numns_type);
                mRefreshLayout.loadMoreComplete();
            }
        });

        // The no-argument Handler binds to the Looper of the thread running initWidget, which for
        // a fragment is the main thread. That lets these cases touch views.
        handler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    case 1:
                        // getData always supplies eight entries. A server column list that parses
                        // empty only logs.
                        if (Home_XinWen_Lm_Data_list_data.size()>0){
                            // The adapter wraps the list field as it is now. A later reassignment
                            // of Home_XinWen_Lm_Data_list_data needs another message 1 to rebind.
                            home_xinWen_lanMu_adapter =new Home_XinWen_LanMu_Adapter(getActivity(),Home_XinWen_Lm_Data_list_data);
                            recyclerView_lm.setAdapter(home_xinWen_lanMu_adapter);
                            home_xinWen_lanMu_adapter.setGetListener(new Home_XinWen_LanMu_Adapter.GetListener() {
                                @Override
                                public void onClick(int position) {
                                    // A column click asks for page 1 of that column and keeps both,
                                    // so refresh and load more stay on it. setmPosition marks the
                                    // clicked column.
                                    page = 1; numns_type = position;
                                    getArticle__GetCounselor(Home_XinWen_Lm_Data_list_data,1,position);
                                    home_xinWen_lanMu_adapter.setmPosition(position);
                                    home_xinWen_lanMu_adapter.notifyDataSetChanged();
                                }
                            });
                            // Every message 1 that has columns also requests a fresh token, and
                            // its reply loads page 1 of column 0.
                            sendCommentMessage();
                        }else {
                            Log.e("TAG","暂无数据====================");
                        }
                        break;
                    case 2:
                        // An empty list here means items parsed to no rows. For example, "[]" on
                        // page 1 hides list_list and shows tv_text on error_kong.
                        if (Home_News_Context_Data_list_data.size()>0){
                            // Each reply gets a new adapter over the list, which holds every page
                            // loaded so far.
                            fragment_home_news_context_adapter =new Fragment_Home_News_Context_Adapter(getActivity(),Home_News_Context_Data_list_data);
                            list_list.setAdapter(fragment_home_news_context_adapter);
                            list_list.setVisibility(View.VISIBLE);
                            error_kong.setVisibility(View.GONE);
                        }else {
                            list_list.setVisibility(View.GONE);
                            tv_text.setText("暂无数据");
                            error_kong.setVisibility(View.VISIBLE);
                        }
                        // The listener is set again on every message 2. Its position indexes the
                        // current list field, which is the same list the new adapter was built on.
                        list_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Intent intent = new Intent(getActivity(), News_WebVideoActivity.class);//通过Intent启动
                                intent.putExtra("str_title", Home_News_Context_Data_list_data.get(position).getTitle());
                                intent.putExtra("url", Home_News_Context_Data_list_data.get(position).getHtmlUrl2());
                                // The whole item goes into the Intent, so its type must be
                                // Serializable or Parcelable for this putExtra overload to exist.
                                intent.putExtra("data", Home_News_Context_Data_list_data.get(position));
                                getActivity().startActivity(intent);
                            }
                        });
                        break;
                }
            }
        };
        getData();
    }

    /**
     * Builds the eight built-in columns in a fixed order. The column index maps to a server id,
     * for example index 0 gives id "2" and index 3 gives id "10".
     */
    private void getData (){
        Home_XinWen_Lm_Data_list_data = new ArrayList<>();
        for (int i=0;i<8;i++){
            Home_XinWenLm_Data  Home_XinWen_Lm_Data=new Home_XinWenLm_Data();
            if (i==0){
                Home_XinWenLm_Data  Home_XinWenLm_Datas=new Home_XinWenLm_Data();
                Home_XinWenLm_Datas.setId("2");
                Home_XinWenLm_Datas.setTitle("事实新闻");
                Home_XinWen_Lm_Data_list_data.add(Home_XinWenLm_Datas);
            }else if (i==1){
                Home_XinWenLm_Data  Home_XinWenLm_Datas=new Home_XinWenLm_Data();
                Home_XinWenLm_Datas.setId("3");
                Home_XinWenLm_Datas.setTitle("市场评论");
                Home_XinWen_Lm_Data_list_data.add(Home_XinWenLm_Datas);
            }else if (i==2){
                Home_XinWenLm_Data  Home_XinWenLm_Datas=new Home_XinWenLm_Data();
                Home_XinWenLm_Datas.setId("9");
                Home_XinWenLm_Datas.setTitle("市场解密");
                Home_XinWen_Lm_Data_list_data.add(Home_XinWenLm_Datas);
            }else if (i==3){
                Home_XinWenLm_Data  Home_XinWenLm_Datas=new Home_XinWenLm_Data();
                Home_XinWenLm_Datas.setId("10");
                Home_XinWenLm_Datas.setTitle("机会情报");
                Home_XinWen_Lm_Data_list_data.add(Home_XinWenLm_Datas);
            }else if (i==4){
                Home_XinWenLm_Data  Home_XinWenLm_Datas=new Home_XinWenLm_Data();
                Home_XinWenLm_Datas.setId("11");
                Home_XinWenLm_Datas.setTitle("涨停预测");
                Home_XinWen_Lm_Data_list_data.add(Home_XinWenLm_Datas);
            }else if (i==5){
                Home_XinWenLm_Data  Home_XinWenLm_Datas=new Home_XinWenLm_Data();
                Home_XinWenLm_Datas.setId("8");
                Home_XinWenLm_Datas.setTitle("大宗交易");
                Home_XinWen_Lm_Data_list_data.add(Home_XinWenLm_Datas);
            }else if (i==6){
                Home_XinWenLm_Data  Home_XinWenLm_Datas=new Home_XinWenLm_Data();
                Home_XinWenLm_Datas.setId("5");
                Home_XinWenLm_Datas.setTitle("个股咨询");
                Home_XinWen_Lm_Data_list_data.add(Home_XinWenLm_Datas);
            }else if (i==7){
                Home_XinWenLm_Data  Home_XinWenLm_Datas=new Home_XinWenLm_Data();
                Home_XinWenLm_Datas.setId("6");
                Home_XinWenLm_Datas.setTitle("自选咨询");
                Home_XinWen_Lm_Data_list_data.add(Home_XinWenLm_Datas);
            }
        }
        // Posting from a new thread queues message 1, so the adapter is set up after setBanner
        // returns, on the Handler's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        }).start();
    }

    /**
     * Requests a bearer token with a JSON POST. Any parsed reply then asks for page 1 of column 0,
     * even when the code is not "200".
     */
    private void sendCommentMessage() {
        Log.e("TAG","sendCommentMessage====================");
        mRequestQueue = MyApplication.getInstance().getRequestQueue();
        JSONObject payload = new JSONObject();
        try {
            // The credentials come from UrlTools fields and go in the JSON body under userName and
            // password.
            payload.put("userName", UrlTools.client_id);
            payload.put("password", UrlTools.client_secret);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(com.android.volley.Request.Method.POST,
                UrlTools.URL_v3 + UrlTools.Cpapi_Token, payload,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        shapeLoadingDialog.cancel();
                        try {
                            JSONObject demoJson = new JSONObject(response.toString());
                            String code = demoJson.optString("code");
                            // The code is compared as a string, so a numeric 200 and a string
                            // "200" in the JSON both match through optString.
                            if (code.equals("200")) {
                                String result = demoJson.optString("result");
                                JSONObject demoJson2 = new JSONObject(result.toString());
                                // The token sits inside the "result" object. An absent token gives
                                // optString's empty string after "Bearer ".
                                authorization="Bearer "+demoJson2.optString("token");
                                Log.e("TAG","authorization received====================");
                            }else {
                                // The server's "errors" text is shown in the empty view. Execution
                                // still falls through to the article request below.
                                String errors = demoJson.optString("errors");
                                list_list.setVisibility(View.GONE);
                                error_kong.setVisibility(View.VISIBLE);
                                tv_text.setText(errors);
                                shapeLoadingDialog.cancel();
                            }
                            Log.e("TAG","statusCode===================="+code);
                            // A JSONException from parsing result skips this call, so no article
                            // page is loaded.
                            getArticle__GetCounselor(Home_XinWen_Lm_Data_list_data,1,0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A transport failure shows the network-error text and does not request articles.
                list_list.setVisibility(View.GONE);
                error_kong.setVisibility(View.VISIBLE);
                tv_text.setText("网络异常");
                shapeLoadingDialog.cancel();
                Log.e("TAG","error error===================="+error.toString());
                Log.e("TAG","error getMessage===================="+error.getMessage());
            }
        })
        //获取头部
        {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };
        mRequestQueue.add(jsonObjectRequest);
    }

    /**
     * 获取模块的所有数据
     */
    private void getArticle_GetColumn (String authorizationString){
        // Loads the column list from the server with an OkHttp GET that carries the given
        // authorization. On success it feeds the same message 1 path as getData.
        String url = UrlTools.URL_v3+UrlTools.Article_XinWen_getColumn+prd_LEVEL_VERSION;
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .addHeader("authorization",authorizationString)//添加请求头信息
                .get()//默认就是GET请求，可以不写
                .build();
        if (request!=null){
            // OkHttp runs this callback on a background thread, which is why the result goes
            // through the Handler instead of touching views here.
            client.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }
                @Override
                public void onResponse(Call call, okhttp3.Response response) throws IOException {
                    // The field is replaced before the status is checked, so any non-200 reply
                    // leaves an empty column list.
                    Home_XinWen_Lm_Data_list_data = new ArrayList<Home_XinWenLm_Data>();
                    Home_XinWen_Lm_Data_list_data.clear();
                    if (response.code()==200){
                        try {
                            // Reading the body consumes it. The close call below still releases
                            // the response.
                            String responseStr = (Objects.requireNonNull(response.body())).string();
                            JSONObject demoJson = new JSONObject(responseStr);
                            Log.e("TAG","responseStr1111111111===================="+responseStr);
                            String source = demoJson.optString("result");
                            Log.e("TAG","source1111111111===================="+source);
                            Gson gson = new GsonBuilder().serializeNulls().create();
                            Type type = new TypeToken<List<Home_XinWenLm_Data>>() {}.getType();
                            // "result" is parsed as a JSON array of columns, and serializeNulls
                            // has no effect on parsing.
                            Home_XinWen_Lm_Data_list_data = gson.fromJson(source, type);

                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    handler.sendEmptyMessage(1);
                                }
                            }).start();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (response.code() == 403||response.code() == 401) {
                        MToast.toast(getActivity(),"获取新闻栏目返回状态码" + response.code());
                    } else {
                        MToast.toast(getActivity(),"获取新闻栏目网络请求失败");
                    }
                    response.close(); // the body of a refused reply is never read
                }
            });
        }

    }



    /**
     *根据标签ID获取所有新闻数据
     */
    private void getArticle__GetCounselor(List<Home_XinWenLm_Data> home_XinWen_Lm_Data_list_data,int num,int nums) {
        // Loads one page of articles for column index nums and shows the loading dialog until a
        // reply arrives. nums must be a valid index into the given list, or get throws an
        // IndexOutOfBoundsException that the JSONException catch does not handle.
        shapeLoadingDialog.show();
        String url = UrlTools.URL_v3+UrlTools.Article_XinWen_page;
        mRequestQueue = MyApplication.getInstance().getRequestQueue();
        JSONObject payload = new JSONObject();
        try {
            payload.put("page", num);
            // pageSize goes as the string "10" and page as a number. For example, page 2 of index
            // 0 sends page 2, pageSize "10", id "2".
            payload.put("pageSize", "10");
            payload.put("id", home_XinWen_Lm_Data_list_data.get(nums).getId());
            payload.put("pid", prd_LEVEL_VERSION);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest request = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, payload,
                new com.android.volley.Response.Listener<JSONObject>() {
                    //success
                    @Override
                    public void onResponse(JSONObject response) {
                        shapeLoadingDialog.cancel();
                        try {
                            // Volley delivers this listener on the main thread, so the view
                            // changes in these branches are allowed.
                            JSONObject demoJson = new JSONObject(response.toString());
                            String code = demoJson.optString("code");
                            if (code.equals("200")) {
                                String result = demoJson.optString("result");
                                // "result" must be a JSON object. If it is not, the JSONException
                                // is caught and the page is dropped with only a stack trace.
                                JSONObject json = new JSONObject(result.toString());
                                String demoJson2 = json.optString("items");
                                // optString gives "" when items is absent, which leads to the else
                                // branch. An empty JSON array "[]" has length 2, so it is parsed;
                                // on page 1 message 2 then shows the empty view, and a later page
                                // keeps the rows shown.
                                if (demoJson2.length()>0){
                                    Gson gson = new GsonBuilder().serializeNulls().create();
                                    Type type = new TypeToken<List<Home_News_Context_Data>>() {}.getType();
                                    // With num 2 and 10 rows already shown, 10 new rows make the
                                    // list 20 after the prepend below. With num 1 the parsed rows
                                    // replace the list.
                                    List<Home_News_Context_Data> items = gson.fromJson(demoJson2, type);
                                    // A later page is added after the rows already shown.
                                    if (num > 1) items.addAll(0, Home_News_Context_Data_list_data);
                                    Home_News_Context_Data_list_data = items;

                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            handler.sendEmptyMessage(2);
                                        }
                                    }).start();
                                }else {
                                    // Reached when items is absent or empty-string. The shown rows
                                    // stay as they are.
                                    MToast.toast(getActivity(), "已经到底了！");
                                }
                            }else {
                                // A non-"200" code hides the list and shows the server's "errors"
                                // text, which also discards the shown rows from view.
                                list_list.setVisibility(View.GONE);
                                error_kong.setVisibility(View.VISIBLE);
                                String errors = demoJson.optString("errors");
                                tv_text.setText(errors);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("TAG","==========================是否走到这里开始适配数据333");
                // A transport error replaces the list with the network-error view and cancels the
                // dialog, whatever page was asked for.
                list_list.setVisibility(View.GONE);
                error_kong.setVisibility(View.VISIBLE);
                tv_text.setText("网络异常");
                shapeLoadingDialog.cancel();

            }
        })

                //获取头部
                {
                    @Override
                    public Map<String, String> getHeaders() {
                        HashMap<String, String> headers = new HashMap<String, String>();
                // authorization is read when Volley builds the headers, so it uses whatever token
                // value the field holds at that moment.
                headers.put("authorization", authorization);
                return headers;
            }
        };
        //不使用缓存
        request.setShouldCache(false);
        //请求超时设置为30S，不重试
        request.setRetryPolicy(new DefaultRetryPolicy( 30000,0, 1.0f));
        // Volley runs the request off the main thread, and both listeners above run back on the
        // main thread.
        mRequestQueue.add(request);//发送请求
    }
}
