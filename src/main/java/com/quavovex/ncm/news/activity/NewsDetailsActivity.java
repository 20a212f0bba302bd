/*
 * Shows one news article as text and lets the user share it or mark it as collected. onCreate sets
 * up XVolley, then setViews binds the views and calls initIntent and initData in that order, so
 * the collect item already exists when the button label is first set. initIntent reads the intent
 * extras. It starts an asynchronous GET whose reply fills the title, source, time and content
 * views. It also builds the share URL and the collect item's JSON string. The collect button adds
 * or removes that string in a set stored under "my_collection" and relabels itself. intentMe packs
 * the five extras that initIntent reads.
 */
package com.quavovex.ncm.news.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavovex.ncm.R;
import com.quavovex.ncm.Util.MToast;
import com.quavovex.ncm.Util.UrlTools;
import com.quavovex.ncm.Util.http.UrlBuilder;
import com.quavovex.ncm.comm.BaseActivity;
import com.quavovex.ncm.comm.ServerManager;
import com.quavovex.ncm.datamanager.news.CollectItem;
import com.quavovex.ncm.news.share.NewSharePopWindow;
import com.study.xuan.xvolleyutil.base.XVolley;
import com.study.xuan.xvolleyutil.callback.CallBack;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资讯。新闻详情
 */
public class NewsDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * News id from the "id" extra, sent as newsId in both the detail request and the share URL.
     */
    private String mId = "";
    /**
     * The /getNewsContent address on the main server for this id; it is shared and also stored
     * inside the collect item.
     */
    private String mURL = "";
    private String mTitle = "";
    private String mSummary = "";
    private String mImgUrl = "";
    private String mTime = "";

    /**
     * Built on the first share tap and reused on later taps.
     */
    private NewSharePopWindow mShareView;

    private ImageView tetle_back;
    private TextView tetle_text;
    private TextView title_name;
    private TextView laiyuan_tv;
    private TextView time_tv;
    private TextView content_tv;

    private Button mBtShare;
    private Button mBtCollect;

    /**
     * Each entry is one item's full JSON string, so an item counts as collected only on an exact
     * string match.
     */
    private HashSet<String> mCollect;// 保存收藏数据
    /**
     * For example, the same id with a different title or time gives a different string and so a
     * separate entry.
     */
    private String mCollectItem;// 当前数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideActionBar();
        setContentView(R.layout.news_activity_news_details);

        // Must run before setViews, because initIntent issues its request through
        // XVolley.getInstance().
        XVolley.create(getApplicationContext());

        setViews();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Dispatches on the view id; these three ids get listeners at the end of setViews.
        if (R.id.tetle_back == id) {
            finish();

        } else if (R.id.bt_share == id) {
            // The listener's methods read the fields when a target is chosen, so they use whatever
            // values initIntent set.
            if (mShareView == null) {
                mShareView = new NewSharePopWindow(NewsDetailsActivity.this, getWindow().getDecorView(), new NewSharePopWindow.ShareListener() {
                    @Override
                    public void shareQQ() {
                        mShareView.shareQQ(mURL, mTitle, mImgUrl, mSummary);
                    }

                    @Override
                    public void shareWX() {
                        // The first argument tells apart the two WeChat targets: the chat
                        // scene here for shareWX, the timeline scene for sharePYQ.
                        mShareView.shareWX(SendMessageToWX.Req.WXSceneSession, mURL, mTitle, mImgUrl, mSummary);
                    }

                    @Override
                    public void sharePYQ() {
                        mShareView.shareWX(SendMessageToWX.Req.WXSceneTimeline, mURL, mTitle, mImgUrl, mSummary);
                    }

                    @Override
                    public void shareWeiBo() {

                    }
                });
            }
            // The popup is shown again on every share tap, whether it was just built or reused.
            mShareView.show();

        } else if (R.id.bt_collect == id) {
            execCollect();

        }
    }

    /**
     * 关联控件
     */
    private void setViews() {

        // The views are bound first so the request callback and updateCollect can write into them.
        tetle_back = (ImageView) findViewById(R.id.tetle_back);
        tetle_text = (TextView) findViewById(R.id.tetle_text);
        title_name = (TextView) findViewById(R.id.title_name);
        laiyuan_tv = (TextView) findViewById(R.id.laiyuan_tv);
        time_tv = (TextView) findViewById(R.id.time_tv);
        content_tv = (TextView) findViewById(R.id.content_tv);
        tetle_text.setText("新闻详情");


        mBtCollect = (Button) findViewById(R.id.bt_collect);
        mBtShare = (Button) findViewById(R.id.bt_share);
        // initIntent must precede initData, because updateCollect compares the set against
        // mCollectItem, which initIntent builds.
        initIntent();
        initData();

        tetle_back.setOnClickListener(this);
        mBtShare.setOnClickListener(this);
        mBtCollect.setOnClickListener(this);
    }

    /**
     * 获取传递数据
     */
    private void initIntent() {
        // With no extras, nothing is requested and the fields keep their initial values.
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            mId = bundle.getString("id");
            Log.e("TAG", "mId  =============" + mId);
            Log.e("TAG", "mId  =============" + mId);
            // The call returns at once; the views are filled later in onSuccess, while the rest of
            // initIntent runs straight away.
            XVolley.getInstance().doGet()
                    .url(UrlTools.URL_sss + UrlTools.getNewsPlain)
                    .addParam("newsId", mId)
                    .addParam("apiversion", "1.0")
                    .addParam("terminaltype", "android")
                    .build()
                    .execute(NewsDetailsActivity.this, new CallBack<String>() {
                        @Override
                        public void onSuccess(Context context, String result) {

                            Log.e("TAG", "开始22  =============" + result);

                            try {
                                JSONObject json = new JSONObject(result);
                                String resultCode = json.optString("result");
                                // Only a "result" of "1" fills the views; any other code leaves
                                // the layout text as it is.
                                if (resultCode.equals("1")) {

                                    // "data" is read as a string and parsed a second time into its
                                    // own object.
                                    String resultData = json.optString("data");
                                    JSONObject res = new JSONObject(resultData);
                                    String source = res.optString("source");
                                    String nid = res.optString("nid");
                                    String title = res.optString("title");
                                    String content = res.optString("content");
                                    String time = res.optString("time");
                                    Log.e("TAG", "data  =============" + resultData);
                                    Log.e("TAG", "Ru_str_js  =============" + res);
                                    Log.e("TAG", "source  =============" + source);
                                    Log.e("TAG", "nid  =============" + nid);
                                    Log.e("TAG", "title  =============" + title);

                                    // The four views are set from the reply, not from the extras,
                                    // so they may differ from the title passed in the intent.
                                    title_name.setText(title);
                                    laiyuan_tv.setText(source);
                                    time_tv.setText(time);
                                    content_tv.setText(content);

                                }
                            } catch (JSONException e) {
                                // A malformed reply is only printed, and the views stay unchanged.
                                e.printStackTrace();
                            }

                        }
                    });
            // Built without waiting for the reply, from the main server host and the same id and
            // query values as the request.
            mURL = new UrlBuilder()
                    .setHost(ServerManager.getMainServer())
                    .setPath("/getNewsContent")
                    .append("newsId", mId)
                    .append("apiversion", "1.0")
                    .append("terminaltype", "android")
                    .build();

            // The title, summary, image and time come from the extras, so sharing and collecting
            // don't depend on the reply.
            mTitle = bundle.getString("title");
            mSummary = bundle.getString("summary");
            mImgUrl = bundle.getString("imgurl");
            mTime = bundle.getString("time");
            // All six values go into the JSON, so every one of them takes part in the exact-match
            // check of isCollected.
            CollectItem item = new CollectItem(mId, mTitle, mURL, mImgUrl, mSummary, mTime);
            mCollectItem = CollectItem.toJSON(item);

        }
    }

    private void initData() {
        // An empty set is the default when nothing has been saved yet; updateCollect then shows
        // the uncollected label.
        mCollect = (HashSet<String>) mPreferences.getStringSet("my_collection", new HashSet<String>());
        updateCollect();
    }

    /**
     * Toggles membership: for an empty set, one tap adds the item and shows "已收藏"; a second tap
     * removes it again.
     */
    private void execCollect() {
        if (isCollected()) {
            mCollect.remove(mCollectItem);
            MToast.toast(NewsDetailsActivity.this, "已取消收藏");
        } else {
            mCollect.add(mCollectItem);
            MToast.toast(NewsDetailsActivity.this, "已收藏");
        }
        // The whole set is written back, so the change is kept for every screen that reads
        // "my_collection".
        mPreferences.setStringSet("my_collection", mCollect);
        updateCollect();
    }

    /**
     * The label follows the set's current membership and is refreshed after load and after every
     * toggle.
     */
    private void updateCollect() {
        if (isCollected()) {
            mBtCollect.setText("已收藏");
        } else {
            mBtCollect.setText("收藏");
        }
    }

    /**
     * Uses set membership only; the JSON string is never parsed.
     */
    private boolean isCollected() {
        if (mCollect.contains(mCollectItem)) {
            return true;
        }
        return false;
    }

    /**
     * The extra keys here must match the ones initIntent reads; a null summary or image is passed
     * on unchanged.
     */
    public static void intentMe(Context context, String id, String title, String summary, String imgurl, String time) {
        Intent i = new Intent(context, NewsDetailsActivity.class);
        i.putExtra("id", id);
        i.putExtra("title", title);
        i.putExtra("summary", summary);
        i.putExtra("imgurl", imgurl);
        i.putExtra("time", time);
        context.startActivity(i);
    }
}
