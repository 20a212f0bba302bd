/*
 * Shows a news article as a web page loaded from the server, with share and collect buttons.
 * onCreate runs initIntent, setViews, setListeners and initData in order. initIntent must come
 * first, because initData loads mURL into the WebView and compares mCollectItem against the saved
 * set. Page loading drives a progress bar and a loading view, and tapping the loading view reloads
 * the page. Collected items go in the same "my_collection" set, built the same way as in
 * NewsDetailsActivity. Given the same extras, both screens produce the same JSON string and so
 * agree on whether an item is collected.
 */
package com.quavovex.ncm.news.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quavovex.ncm.R;
import com.quavovex.ncm.Util.MToast;
import com.quavovex.ncm.Util.http.UrlBuilder;
import com.quavovex.ncm.comm.BaseActivity;
import com.quavovex.ncm.comm.ServerManager;
import com.quavovex.ncm.datamanager.news.CollectItem;
import com.quavovex.ncm.news.share.NewSharePopWindow;
import com.quavovex.ncm.openSource.LoadingViewHolder;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.util.HashSet;

public class NewsDetails_web_Activity extends BaseActivity implements View.OnClickListener {

    /**
     * Set only when the intent has extras; otherwise mURL stays "" and that is what gets loaded.
     */
    private String mId = "";
    private String mURL = "";
    private String mTitle = "";
    private String mSummary = "";
    private String mImgUrl = "";
    private String mTime = "";

    /**
     * A spacer used to make room for the status bar when the window is translucent.
     */
    private TextView mTvStatusBar;

    private View mCvLoading;
    private NewSharePopWindow mShareView;

    private TextView mTvBack;
    private WebView mWvNews;
    private ProgressBar mPbLoading;
    /**
     * Wraps mCvLoading; setListeners gives it a retry click, and onPageFinished ends its loading
     * state.
     */
    private LoadingViewHolder mLoadingHolder;

    private Button mBtShare;
    private Button mBtCollect;

    private HashSet<String> mCollect;// 保存收藏数据
    private String mCollectItem;// 当前数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideActionBar();
        setContentView(R.layout.news_activity_news_details);

        initIntent();
        setViews();
        setListeners();
        initData();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_back) {
            finish();

        } else if (i == R.id.bt_share) {
            if (mShareView == null) {
                mShareView = new NewSharePopWindow(NewsDetails_web_Activity.this, getWindow().getDecorView(), new NewSharePopWindow.ShareListener() {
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

        } else if (i == R.id.bt_collect) {
            execCollect();

        }
    }

    /**
     * Only binds views and sizes the spacer; the listeners come in setListeners, after every view
     * is bound.
     */
    private void setViews() {
        mTvStatusBar = (TextView) findViewById(R.id.tv_status_bar);
        // With a translucent window, the spacer takes the status bar's height so the content sits
        // below it; otherwise it is hidden.
        if (mTranslucent) {
            mTvStatusBar.getLayoutParams().height = getStatusBarHeight();
        } else {
            mTvStatusBar.setVisibility(View.GONE);
        }
        mTvBack = (TextView) findViewById(R.id.tv_back);
        mWvNews = (WebView) findViewById(R.id.wv_news);
        mPbLoading = (ProgressBar) findViewById(R.id.pb_loading);
        mCvLoading = findViewById(R.id.cv_loading);
        mLoadingHolder = LoadingViewHolder.getViewHolder(mCvLoading);
        mBtCollect = (Button) findViewById(R.id.bt_collect);
        mBtShare = (Button) findViewById(R.id.bt_share);
    }

    /**
     * The URL is built with the same host, path and parameters as NewsDetailsActivity's share URL.
     */
    private void initIntent() {
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            mId = bundle.getString("id");
            mURL = new UrlBuilder()
                    .setHost(ServerManager.getMainServer())
                    .setPath("/getNewsContent")
                    .append("newsId", mId)
                    .append("apiversion", "1.0")
                    .append("terminaltype", "android")
                    .build();
            mTitle = bundle.getString("title");
            mSummary = bundle.getString("summary");
            mImgUrl = bundle.getString("imgurl");
            mTime = bundle.getString("time");
            // Same six values in the same order as NewsDetailsActivity, which is why the two
            // screens' entries match.
            CollectItem item = new CollectItem(mId, mTitle, mURL, mImgUrl, mSummary, mTime);
            mCollectItem = CollectItem.toJSON(item);
        }
    }

    /**
     * Runs after setViews, since every view used here must already be bound.
     */
    private void setListeners() {
        mTvBack.setOnClickListener(this);
        // A tap puts the view back into its loading state and reloads the current page.
        mLoadingHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoadingHolder.showLoading();
                mWvNews.reload();
            }
        });
        mBtShare.setOnClickListener(this);
        mBtCollect.setOnClickListener(this);
    }

    private void initData() {
        // JavaScript is enabled, but scripts may not open new windows on their own.
        mWvNews.getSettings().setJavaScriptEnabled(true);
        mWvNews.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        mWvNews.loadUrl(mURL);
        mWvNews.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after every load, including reloads, and hides both loading indicators.
                mPbLoading.setVisibility(View.GONE);
                mLoadingHolder.endLoading();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Shown again at the start of each load, so a reload from the loading view also
                // brings it back.
                mPbLoading.setVisibility(View.VISIBLE);
            }
        });
        // The default is an empty set when nothing has been saved under "my_collection".
        mCollect = (HashSet<String>) mPreferences.getStringSet("my_collection", new HashSet<String>());
        updateCollect();
    }

    /**
     * Same toggle as NewsDetailsActivity; because the key is shared, a change here shows up on
     * that screen too.
     */
    private void execCollect() {
        if (isCollected()) {
            mCollect.remove(mCollectItem);
            MToast.toast(NewsDetails_web_Activity.this, "已取消收藏");
        } else {
            mCollect.add(mCollectItem);
            MToast.toast(NewsDetails_web_Activity.this, "已收藏");
        }
        mPreferences.setStringSet("my_collection", mCollect);
        updateCollect();
    }

    private void updateCollect() {
        if (isCollected()) {
            mBtCollect.setText("已收藏");
        } else {
            mBtCollect.setText("收藏");
        }
    }

    /**
     * Exact string match against the JSON built in initIntent.
     */
    private boolean isCollected() {
        if (mCollect.contains(mCollectItem)) {
            return true;
        }
        return false;
    }

    /**
     * Same extras as NewsDetailsActivity.intentMe, so either screen can be opened with the same
     * values.
     */
    public static void intentMe(Context context, String id, String title, String summary, String imgurl, String time) {
        Intent i = new Intent(context, NewsDetails_web_Activity.class);
        i.putExtra("id", id);
        i.putExtra("title", title);
        i.putExtra("summary", summary);
        i.putExtra("imgurl", imgurl);
        i.putExtra("time", time);
        context.startActivity(i);
    }
}
