/*
 * Lists favourites stored as JSON strings in two preference string sets and opens each one in the
 * matching detail page. onResume rebuilds the list on every visit. It parses each string into a
 * JsonObject and fills mItems, mKeys and a list of titles in step, so list row i refers to
 * mItems[i] and mKeys[i]. The click handler reads those two lists to choose the detail page and
 * its arguments. The str helper turns absent values into empty strings throughout.
 */
package com.quavovex.ncm.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quavovex.ncm.R;
import com.quavovex.ncm.comm.BaseActivity;
import com.quavovex.ncm.markets.view.HangQing_Data;
import com.quavovex.ncm.news.activity.NewsDetails_twoActivity;
import com.quavovex.ncm.news.activity.NewsDetails_web_Activity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 我的收藏：列出新闻详情页存下的收藏（my_collection 和 my_collection_two，每条是 CollectItem 的 JSON）。
 */
public class CollectionActivity extends BaseActivity {

    private static final String TAG = "CollectionActivity";
    private ListView mListView;
    private TextView tv_kong;
    private final List<JsonObject> mItems = new ArrayList<>();
    /**
     * The preference key of the entry at the same index in mItems. It decides which detail page
     * opens.
     */
    private final List<String> mKeys = new ArrayList<>(); // 每条收藏所在的集合

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideActionBar();
        setContentView(R.layout.activity_simple_list);
        ((TextView) findViewById(R.id.tetle_text)).setText("我的收藏");
        findViewById(R.id.tetle_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_kong = findViewById(R.id.tv_kong);
        mListView = findViewById(R.id.list_view);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The tapped row index maps straight into mItems, because the adapter's titles
                // were built in the same order.
                JsonObject item = mItems.get(i);
                if (mKeys.get(i).equals("my_collection_two")) {
                    // 行情新闻在它自己的详情页打开，data 由收藏里的 id、标题、摘要还原
                    JsonObject data = new JsonObject();
                    data.addProperty("nid", str(item, "id"));
                    data.addProperty("title", str(item, "title"));
                    data.addProperty("summary", str(item, "summary"));
                    startActivity(new Intent(CollectionActivity.this, NewsDetails_twoActivity.class)
                            .putExtra("data", new Gson().fromJson(data, HangQing_Data.class)));
                } else {
                    // Other entries open the web detail page with id, title, summary, image URL
                    // and time. Each of these is "" when the stored JSON lacks it.
                    NewsDetails_web_Activity.intentMe(CollectionActivity.this, str(item, "id"), str(item, "title"),
                            str(item, "summary"), str(item, "imgUrl"), str(item, "time"));
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 详情页可能取消了收藏，每次回到这里重新读取
        mItems.clear();
        mKeys.clear();
        List<String> titles = new ArrayList<>();
        Gson gson = new Gson();
        // my_collection entries come first. Order within each set follows the set's iteration, so
        // it can differ between visits.
        for (String key : new String[]{"my_collection", "my_collection_two"}) {
            // A key that was never saved yields the empty default set, and so no rows.
            for (String json : mPreferences.getStringSet(key, new HashSet<String>())) {
                try {
                    JsonObject item = gson.fromJson(json, JsonObject.class);
                    mItems.add(item);
                    mKeys.add(key);
                    titles.add(str(item, "title"));
                } catch (RuntimeException e) {
                    Log.e(TAG, "bad item: " + json);
                }
            }
        }
        mListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        // The empty-state hint shows only when no entry was parsed.
        tv_kong.setVisibility(mItems.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private static String str(JsonObject item, String key) {
        // A missing key and JSON null both give "". A nested object or array would make
        // getAsString throw.
        return item.has(key) && !item.get(key).isJsonNull() ? item.get(key).getAsString() : "";
    }
}
