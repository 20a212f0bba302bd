package com.quavovex.ncm.comm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.quavovex.ncm.R;

/**
 * Shows a web page under a title bar. The other web-page screens extend it and only say, through
 * url() and title(), which of their extras carry the page and the title. A screen with no page
 * returns null from url() and shows text() instead.
 */
public class UrlActivity extends BaseActivity {

    // 打开网页
    public static void intentMe(Context context, String url, String title) {
        Intent intent = new Intent(context, UrlActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideActionBar();
        setContentView(R.layout.activity_url);
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText(title());

        WebView webView = (WebView) findViewById(R.id.wv_page);
        TextView tvText = (TextView) findViewById(R.id.tv_text);
        String url = url();
        if (url == null || url.isEmpty()) {
            webView.setVisibility(View.GONE);
            tvText.setText(text());
            return;
        }
        tvText.setVisibility(View.GONE);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open in this WebView rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }

    /** The page address; null when the screen has no page. */
    protected String url() {
        return getIntent().getStringExtra("url");
    }

    protected String title() {
        return getIntent().getStringExtra("title");
    }

    /** What a screen with no page shows. */
    protected String text() {
        return "";
    }
}
