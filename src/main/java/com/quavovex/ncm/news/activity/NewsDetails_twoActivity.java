/*
 * Shows a news item that arrives as a serializable HangQing_Data in the "data" extra, and makes no
 * network request. onCreate runs setViews and then initData. setViews fills the title, source and
 * content views straight from the item, builds the share URL from its nid, and builds the collect
 * item's JSON. initData loads the collected set under its own key, "my_collection_two". Collect
 * and share then work through the same toggle and popup steps as NewsDetailsActivity.
 */
package com.quavovex.ncm.news.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavovex.ncm.R;
import com.quavovex.ncm.Util.MToast;
import com.quavovex.ncm.Util.http.UrlBuilder;
import com.quavovex.ncm.comm.BaseActivity;
import com.quavovex.ncm.comm.ServerManager;
import com.quavovex.ncm.datamanager.news.CollectItem;
import com.quavovex.ncm.markets.view.HangQing_Data;
import com.quavovex.ncm.news.share.NewSharePopWindow;
import com.study.xuan.xvolleyutil.base.XVolley;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.util.HashSet;

/**
 * 资讯。新闻详情
 */
public class NewsDetails_twoActivity extends BaseActivity implements View.OnClickListener {
    private String mId = "";
    private String mURL = "";
    private String mTitle = "";
    private String mSummary = "";
    private String mImgUrl = "";
    private String mTime = "";
    private NewSharePopWindow mShareView;
    private ImageView tetle_back;
    private TextView tetle_text;
    private TextView title_name;
    private TextView laiyuan_tv;
    private TextView time_tv;
    private TextView content_tv;
    private Button mBtShare;
    private Button mBtCollect;
    private HashSet<String> mCollect;// 保存收藏数据
    private String mCollectItem;// 当前数据
    /**
     * Read from the intent at the start of setViews; every text, URL and collect value below comes
     * from it.
     */
    private HangQing_Data data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideActionBar();
        setContentView(R.layout.news_activity_news_details_two);

        XVolley.create(getApplicationContext());

        setViews();
        // Must follow setViews, because updateCollect compares against mCollectItem, which
        // setViews builds.
        initData();
    }

    /**
     * 关联控件
     */
    private void setViews() {
        // The extra must hold a HangQing_Data, because the cast and the getters that follow depend
        // on it.
        data = (HangQing_Data) getIntent().getSerializableExtra("data");
        tetle_back = (ImageView) findViewById(R.id.tetle_back);
        tetle_text = (TextView) findViewById(R.id.tetle_text);
        title_name = (TextView) findViewById(R.id.title_name);
        laiyuan_tv = (TextView) findViewById(R.id.laiyuan_tv);
        time_tv = (TextView) findViewById(R.id.time_tv);
        content_tv = (TextView) findViewById(R.id.content_tv);
        tetle_text.setText("新闻详情");
        tetle_back.setOnClickListener(this);
        mBtCollect = (Button) findViewById(R.id.bt_collect);
        mBtShare = (Button) findViewById(R.id.bt_share);
        title_name.setText(data.getTitle());
        laiyuan_tv.setText(data.getSource());
        // The item's summary fills the body view; no full text is fetched.
        content_tv.setText(data.getSummary());
        // Share sends the item's news page, title and summary; the item has no image.
        mURL = new UrlBuilder()
                .setHost(ServerManager.getMainServer())
                .setPath("/getNewsContent")
                .append("newsId", data.getNid())
                .append("apiversion", "1.0")
                .append("terminaltype", "android")
                .build();
        // mImgUrl and mTime keep their initial "" values, so shares go out with an empty image
        // address.
        mTitle = data.getTitle();
        mSummary = data.getSummary();
        mBtShare.setOnClickListener(this);
        mBtCollect.setOnClickListener(this);

        // URL, image and time are passed as "", so two entries match only when nid, title and
        // summary are all equal.
        CollectItem item = new CollectItem(data.getNid(), data.getTitle(), "", "", data.getSummary(), "");
        mCollectItem = CollectItem.toJSON(item);
    }

    private void initData() {
        // This set is kept apart from the "my_collection" set used by the other detail screens.
        mCollect = (HashSet<String>) mPreferences.getStringSet("my_collection_two", new HashSet<String>());
        updateCollect();

    }

    @Override
    public void onClick(View v) {
        // Same dispatch as the other detail screens, checked in a different order.
        int i = v.getId();
        if (i == R.id.bt_collect) {
            execCollect();

        } else if (i == R.id.bt_share) {
            if (mShareView == null) {
                // Built once, then reused; each callback reads mURL, mTitle and mSummary as
                // setViews left them.
                mShareView = new NewSharePopWindow(NewsDetails_twoActivity.this, getWindow().getDecorView(), new NewSharePopWindow.ShareListener() {
                    @Override
                    public void shareQQ() {
                        mShareView.shareQQ(mURL, mTitle, mImgUrl, mSummary);
                    }

                    @Override
                    public void shareWX() {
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
            mShareView.show();

        } else if (i == R.id.tetle_back) {
            finish();

        }
    }

    /**
     * Toggles the current item: it is removed if present and added if absent, then the set is
     * saved and the label refreshed.
     */
    private void execCollect() {
        Log.e("TAG", "isCollected():111111111   " + isCollected());
        if (isCollected()) {
            mCollect.remove(mCollectItem);
            MToast.toast(NewsDetails_twoActivity.this, "已取消收藏");
        } else {
            mCollect.add(mCollectItem);
            MToast.toast(NewsDetails_twoActivity.this, "已收藏");
        }
        Log.e("TAG", "mCollect():22222222222222   " + mCollect);
        // The whole set is written back under "my_collection_two".
        mPreferences.setStringSet("my_collection_two", mCollect);
        updateCollect();
    }

    /**
     * Shows "已收藏" while the item is in the set and "收藏" otherwise.
     */
    private void updateCollect() {
        Log.e("TAG", "mCollect():333333333   " + mCollect);
        if (isCollected()) {
            mBtCollect.setText("已收藏");
        } else {
            mBtCollect.setText("收藏");
        }
    }

    /**
     * Exact string match against the JSON built in setViews.
     */
    private boolean isCollected() {
        Log.e("TAG", "mCollect:   " + mCollect);
        Log.e("TAG", "mCollectItem:   " + mCollectItem);
        if (mCollect.contains(mCollectItem)) {
            return true;
        }
        return false;
    }

}
