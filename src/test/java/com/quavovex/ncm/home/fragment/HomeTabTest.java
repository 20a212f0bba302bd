/*
 * Drives the home tab inside MainTab_twoActivity end to end under Robolectric. Each test logs in
 * through TestSupport with a user type, product level and status, launches the activity, and waits
 * for the background loads before asserting. The helpers build adapter rows, read their text and
 * take the next started intent, so taps can be followed into other screens. The tests cover an
 * active product, masking for a guest or an expired product, a refused reload, and replies that
 * arrive after the activity is destroyed.
 */
package com.quavovex.ncm.home.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavovex.ncm.R;
import com.quavovex.ncm.TestSupport;
import com.quavovex.ncm.Util.MPreferences;
import com.quavovex.ncm.Util.SharedPreferencesTool;
import com.quavovex.ncm.Util.UrlTools;
import com.quavovex.ncm.comm.MainTab_twoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static com.quavovex.ncm.TestSupport.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab as MainTab_twoActivity shows it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    /** Logs in as the login path would (user type, product level, product status), then opens the main screen. */
    static MainTab_twoActivity main(String userType, String level, String status) {
        // Login data is stored before the launch. The tests pass different arguments here and
        // expect different columns and signal rows, so what the screen shows depends on what was
        // stored first.
        TestSupport.login(userType, level, status);
        return TestSupport.launch(new Intent(RuntimeEnvironment.getApplication(), MainTab_twoActivity.class));
    }

    /**
     * Builds a fresh row with no convertView. The result reflects the adapter's current data even
     * if the ListView has not laid out any children.
     */
    static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Short class names are relative to the app package, hence the leading dot in expected values
     * such as ".aview.GuanDianActivity".
     */
    static String started() {
        return TestSupport.nextStarted().getComponent().getShortClassName();
    }

    /** The sell and buy lists once both have come in. */
    static ListView[] signals(View home) {
        ListView sell = home.findViewById(R.id.lv_sell), buy = home.findViewById(R.id.lv_buy);
        // Waiting for both exact counts, 10 sell rows and 6 buy rows, means both list requests
        // have finished.
        TestSupport.waitFor("the signal lists", () -> count(sell) == 10 && count(buy) == 6);
        return new ListView[]{sell, buy};
    }

    @Test
    public void homeTabShowsColumnsArticlesNewsAndSignalsAndRefreshes() {
        // User type 3 with level 301 and status 1 is the active-product case. The masking test
        // below uses the other combinations.
        MainTab_twoActivity main = main("3", "301", "1");
        View home = main.getCurFragment().getView();
        RecyclerView columns = home.findViewById(R.id.recyclerView_lm), titles = home.findViewById(R.id.recyclerView_title);
        ListView articles = home.findViewById(R.id.lm_nr_list), news = home.findViewById(R.id.xwsd_ptr);
        TestSupport.waitFor("articles and news", () -> count(articles) == 3 && count(news) == 3);
        // This product gets three columns in a grid. The expired product in the next test gets two
        // columns without a GridLayoutManager.
        assertTrue(columns.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(3, columns.getAdapter().getItemCount());
        assertEquals("缩量震荡，耐心等待方向选择", text(row(articles, 0), R.id.title_gd_tv));
        ListView[] lists = signals(home);
        assertEquals("浦发银行", text(row(lists[0], 0), R.id.tv_buy_name1));
        assertEquals("招商银行", text(row(lists[1], 0), R.id.tv_buy_name1));

        // Pumping lets the RecyclerView lay out its children. Without it,
        // findViewHolderForAdapterPosition would return null for positions that were never laid
        // out.
        TestSupport.pump(300);
        columns.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Tapping the third column replaces the article list with that column's two articles.
        TestSupport.waitFor("column 3's articles", () -> count(articles) == 2);
        assertEquals("招商银行：零售龙头的估值修复", text(row(articles, 0), R.id.title_gd_tv));
        TestSupport.pump(300);
        TextView chosen = (TextView) columns.findViewHolderForAdapterPosition(2).itemView;
        // The chosen column's text turns blue. The pump before this gives the adapter time to
        // rebind the holder.
        assertEquals(main.getResources().getColor(R.color.blue), chosen.getCurrentTextColor());

        articles.performItemClick(row(articles, 0), 0, 0);
        Intent article = TestSupport.nextStarted();
        assertEquals(".aview.ZiXun_Consult.LanMu_WebVideoActivity", article.getComponent().getShortClassName());
        assertEquals("招商银行：零售龙头的估值修复", article.getStringExtra("str_title"));
        // The article URL is the configured api.main base plus /html/article/ and the article id,
        // 107 here.
        assertEquals(UrlTools.setting("api.main") + "/html/article/107", article.getStringExtra("cid"));
        row(articles, 0).findViewById(R.id.hand_img).performClick();
        Intent author = TestSupport.nextStarted();
        assertEquals(".aview.F10.Teacher_WebVideo_Activity", author.getComponent().getShortClassName());
        // Tapping the author's avatar opens the teacher page and passes the author id as a string
        // extra.
        assertEquals("21", author.getStringExtra("authorId"));
        news.performItemClick(row(news, 0), 0, 0);
        Intent item = TestSupport.nextStarted();
        assertEquals(".aview.ZiXun_Consult.News_WebVideoActivity", item.getComponent().getShortClassName());
        assertEquals("央行开展逆回购操作维护流动性", item.getStringExtra("str_title"));
        home.findViewById(R.id.rl_search).performClick();
        assertEquals(".aview.F10.WebVideo_F10Activity", started());

        // refresh reloads everything: the sell list stays the sell list
        Object sell = lists[0].getAdapter(), buy = lists[1].getAdapter();
        // The old adapters are kept so the wait can tell that both lists received new adapters.
        // Checking the sell list's first row afterwards shows the two lists were not swapped on
        // reload.
        home.findViewById(R.id.refresh_bt).performClick();
        TestSupport.waitFor("everything reloaded", () -> lists[0].getAdapter() != sell && lists[1].getAdapter() != buy && count(articles) == 3);
        // The extra pump lets any late replies land before the counts are checked.
        TestSupport.pump(500);
        assertEquals(10, count(lists[0]));
        assertEquals(6, count(lists[1]));
        assertEquals("浦发银行", text(row(lists[0], 0), R.id.tv_buy_name1));

        // the title strip: reports page, then the discovery, stock-picking and news tabs
        titles.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Title index 2 starts a separate activity instead of switching tabs, which is why its
        // slot in tabs is null.
        assertEquals(".aview.GuanDianActivity", started());
        // Indices 0, 1 and 3 change the main screen's current fragment. Each round first taps
        // rb_home to return to the home tab before tapping its title strip again.
        String[] tabs = {"Fragment_KeCheng", "AlfarIntroFragment_v2", null, "Home_News_Fragment"};
        for (int i : new int[]{0, 1, 3}) {
            main.findViewById(R.id.rb_home).performClick();
            TestSupport.pump(200);
            titles.findViewHolderForAdapterPosition(i).itemView.performClick();
            TestSupport.pump(200);
            assertEquals(tabs[i], main.getCurFragment().getClass().getSimpleName());
        }
    }

    @Test
    public void signalRowsMaskedUnlessProductAllowsAndRowTapByUser() {
        // a guest sees masked rows, and a tap asks for a login
        ListView sell = signals(main("1", "300", "").getCurFragment().getView())[0];
        // A guest (type 1, level 300, empty status) sees the name as asterisks. The code keeps its
        // first two characters followed by four asterisks.
        assertEquals("******", text(row(sell, 0), R.id.tv_buy_name1));
        assertEquals("60****", text(row(sell, 0), R.id.tv_buy_stock1));
        row(sell, 0).performClick();
        // For a guest, the tap shows an alert instead of starting a screen.
        assertEquals("请登录手机号访问!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // an expired product: masked, two columns in a row, and a tap offers the purchase
        View home = main("3", "302", "0").getCurFragment().getView();
        ListView buy = signals(home)[1];
        assertEquals("******", text(row(buy, 0), R.id.tv_buy_name1));
        RecyclerView columns = home.findViewById(R.id.recyclerView_lm);
        // Columns load separately from the signal lists, so the adapter can still be null when the
        // lists are done.
        TestSupport.waitFor("the columns", () -> columns.getAdapter() != null);
        assertEquals(2, columns.getAdapter().getItemCount());
        // With two columns the strip does not use a grid.
        assertFalse(columns.getLayoutManager() instanceof GridLayoutManager);
        row(buy, 0).performClick();
        // Level 302 with status 0 counts as expired, so the tap leads to a purchase prompt instead
        // of the stock page.
        assertEquals("您尚未开通该服务或服务已过期，请购买后查看", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // an active product in the function config: real names, and a tap opens the stock page
        buy = signals(main("3", "301", "1").getCurFragment().getView())[1];
        // With level 301 active, the stock code is shown in full.
        assertEquals("600036", text(row(buy, 0), R.id.tv_buy_stock1));
        row(buy, 0).performClick();
        Intent stock = TestSupport.nextStarted();
        assertEquals(".aview.F10.WebVideo_F10_XQ_Activity", stock.getComponent().getShortClassName());
        // The stock code reaches the quote page in the str_code extra.
        assertEquals("600036", stock.getStringExtra("str_code"));
    }

    @Test
    public void columnTapAfterARefusedReloadStillWorks() {
        View home = main("3", "301", "1").getCurFragment().getView();
        RecyclerView columns = home.findViewById(R.id.recyclerView_lm);
        ListView articles = home.findViewById(R.id.lm_nr_list);
        TestSupport.waitFor("the articles", () -> count(articles) == 3);
        // The pump lays out the column strip so a holder exists for the tap after the refusal.
        TestSupport.pump(300);
        // the server drops the app's token and refuses its credentials, so the reload fails
        standin.StandInServer.tokens.clear();
        // client_secret is static, so it is saved here and restored in finally to keep the revoked
        // value from outliving this test.
        String secret = UrlTools.client_secret;
        UrlTools.client_secret = "revoked";
        try {
            home.findViewById(R.id.refresh_bt).performClick();
            // The toast reporting the 401 status of the column request marks that the reload has
            // failed before the column is tapped.
            TestSupport.waitFor("the refused columns", () -> "获取观点栏目返回状态码401".equals(ShadowToast.getTextOfLatestToast()));
            columns.findViewHolderForAdapterPosition(1).itemView.performClick();
            TestSupport.pump(500);
            // After the failed reload, tapping a column still completes, and the list keeps its
            // three articles.
            assertEquals(3, count(articles));
        } finally {
            UrlTools.client_secret = secret;
        }
    }

    @Test
    public void repliesThatComeAfterTheScreenClosesAreDropped() {
        TestSupport.login("3", "301", "1");
        // The activity is built through its controller so the test can drive pause, stop and
        // destroy itself.
        ActivityController<MainTab_twoActivity> c = Robolectric.buildActivity(MainTab_twoActivity.class).setup();
        TestSupport.pump(500);
        // Refresh is tapped so that requests are still in flight when the activity is torn down.
        c.get().getCurFragment().getView().findViewById(R.id.refresh_bt).performClick();
        c.pause().stop().destroy(); // the lists are on their way again
        // Three seconds of pumping let those replies arrive after destruction. The test passes as
        // long as none of them throws.
        TestSupport.pump(3000);
    }
}
