/*
 * Tests three news detail activities: launching each with its extras, sharing through a popup
 * window, and collecting or uncollecting. Collection results are read back from a freshly built
 * CollectionActivity. QQ shares are observed through log lines tagged AuthListenerQQ. The WeChat
 * path is observed by replacing the application's IWXAPI with a dynamic proxy that records the
 * request.
 */
package com.quavovex.ncm.news.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quavovex.ncm.R;
import com.quavovex.ncm.TestSupport;
import com.quavovex.ncm.Util.UrlTools;
import com.quavovex.ncm.comm.MyApplication;
import com.quavovex.ncm.markets.view.HangQing_Data;
import com.quavovex.ncm.me.activity.CollectionActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The three news detail screens: showing, collect / uncollect (seen in CollectionActivity) and share. */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * This is the expected share target for news 9001. The market test derives the URL for id 9021
     * by replacing the id in this string.
     */
    private static final String PAGE = UrlTools.setting("api.main") + "/getNewsContent?newsId=9001&apiversion=1.0&terminaltype=android";
    private static final String IMG = UrlTools.setting("api.main") + "/html/img/news-9001.png";

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * A new CollectionActivity is built on each call, so the titles come from what is stored at
     * that moment, read as the adapter's String items.
     */
    private List<String> collection() {
        ListView list = Robolectric.buildActivity(CollectionActivity.class).setup().get().findViewById(R.id.list_view);
        List<String> titles = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) titles.add((String) list.getAdapter().getItem(i));
        return titles;
    }

    /** Taps collect: the button and the collection follow, also on a fresh start of the screen. */
    private void collectThenUncollect(Intent start, String title) {
        // Each toggle happens on a newly launched screen, so the second tap depends on the screen
        // reading the collected state back at start.
        Activity screen = TestSupport.launch(start);
        screen.findViewById(R.id.bt_collect).performClick();
        assertEquals("已收藏", ((Button) TestSupport.launch(start).findViewById(R.id.bt_collect)).getText().toString());
        // The collection is expected to be empty before this test, so the new title is the only
        // entry, at index 0.
        assertEquals(1, collection().size());
        assertEquals(title, collection().get(0));
        screen = TestSupport.launch(start);
        screen.findViewById(R.id.bt_collect).performClick();
        assertEquals("收藏", text(TestSupport.launch(start), R.id.bt_collect));
        assertEquals(0, collection().size());
    }

    /** Taps an entry of the share window: 0 QQ, 1 WeChat, 2 Moments. */
    private static void share(Activity screen, int entry) {
        // The entry index is a child position in the popup's content view, so it follows the
        // layout order of the share buttons.
        screen.findViewById(R.id.bt_share).performClick();
        ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(entry).performClick();
    }

    /** Shares through QQ and returns what QQ got. */
    private static String shareQQ(Activity screen) {
        share(screen, 0);
        // The latest QQ log line carries the share parameters as key=value text, which the tests
        // search with contains.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("AuthListenerQQ");
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void plainNewsShowsCollectsAndShares() {
        TestSupport.server();
        // intentMe is called on a bare Activity. The test then launches the intent it started, so
        // the extras under test are the ones intentMe itself puts in.
        NewsDetailsActivity.intentMe(Robolectric.buildActivity(Activity.class).setup().get(), "9001", "央行开展逆回购操作维护流动性", "央行开展逆回购", IMG, "2025-03-03 09:20");
        Intent start = TestSupport.nextStarted();
        Activity screen = TestSupport.launch(start);
        // The title appears only once the content request returns, so this wait covers the network
        // load.
        TestSupport.waitFor("the news text", () -> text(screen, R.id.title_name).equals("央行开展逆回购操作维护流动性"));
        assertTrue(text(screen, R.id.content_tv).length() > 0);
        assertEquals("2025-03-03 09:20", text(screen, R.id.time_tv));
        String qq = shareQQ(screen);
        assertTrue(qq, qq.contains("targetUrl=" + PAGE) && qq.contains("imageUrl=" + IMG) && qq.contains("summary=央行开展逆回购"));
        SendMessageToWX.Req[] sent = new SendMessageToWX.Req[1]; // WeChat gets the image as the thumbnail
        // Any call on the proxy stores its first argument as the send request and returns true.
        // The request is captured in sent without any real client.
        MyApplication.getInstance().mWXAPI = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> (sent[0] = (SendMessageToWX.Req) args[0]) != null);
        share(screen, 1);
        // The request reaches the proxy after share returns, so the test waits for it.
        TestSupport.waitFor("the WeChat share", () -> sent[0] != null);
        assertTrue(sent[0].message.thumbData.length > 0);
        collectThenUncollect(start, "央行开展逆回购操作维护流动性");
    }

    @Test
    public void webNewsLoadsItsPageBehindTheLoadingView() {
        // All fields are passed as plain extras. The asserted URL carries only the id, 9001.
        Intent start = new Intent(app, NewsDetails_web_Activity.class).putExtra("id", "9001").putExtra("title", "央行开展逆回购操作维护流动性")
                .putExtra("summary", "央行开展逆回购").putExtra("imgurl", "http://img.example/9001.png").putExtra("time", "2025-03-03 09:20");
        Activity screen = TestSupport.launch(start);
        WebView page = screen.findViewById(R.id.wv_news);
        assertEquals(PAGE, shadowOf(page).getLastLoadedUrl());
        // The loading view stays visible until onPageFinished. The test invokes that callback by
        // hand through the shadow's WebViewClient.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cv_loading).getVisibility());
        shadowOf(page).getWebViewClient().onPageFinished(page, PAGE);
        assertEquals(View.GONE, screen.findViewById(R.id.cv_loading).getVisibility());
        // the collection opens its items on this screen, already collected
        screen.findViewById(R.id.bt_collect).performClick();
        ListView list = Robolectric.buildActivity(CollectionActivity.class).setup().get().findViewById(R.id.list_view);
        // Tapping the collected item starts this web screen again. The relaunch must load the same
        // URL and show the collected label.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent again = TestSupport.nextStarted();
        assertEquals(PAGE, shadowOf((WebView) TestSupport.launch(again).findViewById(R.id.wv_news)).getLastLoadedUrl());
        assertEquals("已收藏", text(TestSupport.launch(again), R.id.bt_collect));
        // Tapping collect again on the original screen removes the only entry.
        screen.findViewById(R.id.bt_collect).performClick();
        assertEquals(0, collection().size());
    }

    @Test
    public void marketNewsSharesItsFields() {
        // The market screen receives the whole HangQing_Data object as a single data extra. nid,
        // title, source and summary are what it shows and shares.
        HangQing_Data data = new Gson().fromJson("{\"nid\":\"9021\",\"title\":\"市场评论：蓝筹股迎来配置窗口\",\"source\":\"财经观察\",\"summary\":\"蓝筹估值低\"}", HangQing_Data.class);
        Intent start = new Intent(app, NewsDetails_twoActivity.class).putExtra("data", data);
        Activity screen = TestSupport.launch(start);
        assertEquals("市场评论：蓝筹股迎来配置窗口", text(screen, R.id.title_name));
        assertEquals("财经观察", text(screen, R.id.laiyuan_tv));
        String qq = shareQQ(screen);
        // The share URL uses nid 9021 in place of 9001. Title and summary come from the data
        // object.
        assertTrue(qq, qq.contains("targetUrl=" + PAGE.replace("9001", "9021")) && qq.contains("title=市场评论：蓝筹股迎来配置窗口") && qq.contains("summary=蓝筹估值低"));
        share(screen, 1);
        share(screen, 2);
        // The two other entries each write one NewSharePopWindow log line, so two lines mean both
        // taps reached the share code.
        assertEquals(2, ShadowLog.getLogsForTag("NewSharePopWindow").size());
        collectThenUncollect(start, "市场评论：蓝筹股迎来配置窗口");
        // the collection opens the item on this screen, already collected
        TestSupport.launch(start).findViewById(R.id.bt_collect).performClick();
        ListView list = Robolectric.buildActivity(CollectionActivity.class).setup().get().findViewById(R.id.list_view);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Activity again = TestSupport.launch(TestSupport.nextStarted());
        assertEquals("市场评论：蓝筹股迎来配置窗口", text(again, R.id.title_name));
        assertEquals("已收藏", text(again, R.id.bt_collect));
        again.findViewById(R.id.bt_collect).performClick();
        assertEquals(0, collection().size());
    }
}
