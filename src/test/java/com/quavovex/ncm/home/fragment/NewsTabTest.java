/*
 * Exercises the news tab of MainTab_twoActivity. openNewsTab logs in, switches to the tab, and
 * stores its view, list and pull layout in fields that the other helpers read. Pulling up loads
 * the next page and appends it, pulling down reloads page 1 with a new adapter, and tapping a
 * column switches the list's source. The tests check paging, the end-of-list toast, column
 * switching, the empty view and the network-failure message.
 */
package com.quavovex.ncm.home.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavovex.ncm.R;
import com.quavovex.ncm.TestSupport;
import com.quavovex.ncm.Util.UrlTools;
import com.quavovex.ncm.comm.MainTab_twoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import q.rorbin.qrefreshlayout.QRefreshLayout;

import static com.quavovex.ncm.TestSupport.count;
import static com.quavovex.ncm.home.fragment.HomeTabTest.row;
import static com.quavovex.ncm.home.fragment.HomeTabTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The news tab (Home_News_Fragment) in MainTab_twoActivity, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class NewsTabTest {

    /**
     * These fields are set by openNewsTab, and every helper below reads them, so each test calls
     * openNewsTab first.
     */
    private View tab;
    private ListView list;
    private QRefreshLayout pull;

    private void openNewsTab() {
        MainTab_twoActivity main = HomeTabTest.main("3", "301", "1");
        main.findViewById(R.id.rb_news).performClick();
        TestSupport.pump(200);
        tab = main.getCurFragment().getView();
        list = tab.findViewById(R.id.list_list);
        pull = tab.findViewById(R.id.refreshlayout);
    }

    private String title(int i) {
        return text(row(list, i), R.id.title_tv);
    }

    /**
     * Scrolling comes first because the strip only holds view holders for laid-out positions.
     * Without it, a far position such as 7 has no holder, and reading itemView would fail on null.
     */
    private void tapColumn(int i) {
        RecyclerView columns = tab.findViewById(R.id.recyclerView_lm);
        columns.scrollToPosition(i);
        TestSupport.pump(300);
        columns.findViewHolderForAdapterPosition(i).itemView.performClick();
    }

    /** Waits for the next toast and returns its text. */
    private static String nextToast() {
        // Counting toasts before the wait means a toast shown earlier cannot satisfy it, even one
        // with the same text.
        int shown = ShadowToast.shownToastCount();
        TestSupport.waitFor("a toast", () -> ShadowToast.shownToastCount() > shown);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void newsTabPagesRefreshesAndOpensArticles() {
        openNewsTab();
        // Page 1 holds ten rows, and the column strip holds eight columns.
        TestSupport.waitFor("page 1", () -> count(list) == 10);
        assertEquals(8, ((RecyclerView) tab.findViewById(R.id.recyclerView_lm)).getAdapter().getItemCount());
        assertEquals("央行开展逆回购操作维护流动性", title(0));
        // A negative distance pulls up to load more. A positive one, used below, pulls down to
        // refresh.
        TestSupport.pull(pull, list, -100);
        // Page 2 appends two rows after the ten, so the first title is unchanged and index 11 is
        // page 2's last row.
        TestSupport.waitFor("page 2 added after page 1", () -> count(list) == 12);
        assertEquals("央行开展逆回购操作维护流动性", title(0));
        assertEquals("一月社融数据超预期", title(11));
        Object before = list.getAdapter();
        TestSupport.pull(pull, list, 100);
        TestSupport.waitFor("page 1 again", () -> list.getAdapter() != before && count(list) == 10);
        // No toast has appeared across these loads, so neither the end-of-list message nor a
        // failure message fired.
        assertTrue(ShadowToast.shownToastCount() == 0);
        list.performItemClick(row(list, 1), 1, 1);
        Intent news = TestSupport.nextStarted();
        assertEquals(".aview.ZiXun_Consult.News_WebVideoActivity", news.getComponent().getShortClassName());
        assertEquals("统计局发布2月PMI数据", news.getStringExtra("str_title"));
        // The detail URL is api.main plus getNewsContent with the second row's id, 9002, followed
        // by the fixed version and terminal parameters.
        assertEquals(UrlTools.setting("api.main") + "/getNewsContent?newsId=9002&apiversion=1.0&terminaltype=android", news.getStringExtra("url"));
    }

    @Test
    public void lastPageKeepsRowsAndPullsFollowTheChosenColumn() {
        openNewsTab();
        TestSupport.waitFor("page 1", () -> count(list) == 10);
        TestSupport.pull(pull, list, -100);
        TestSupport.waitFor("page 2", () -> count(list) == 12);
        TestSupport.pull(pull, list, -100);
        // The pull past page 2 shows the end toast and leaves all twelve rows in place.
        assertEquals("已经到底了！", nextToast());
        assertEquals(12, count(list));
        list.performItemClick(row(list, 11), 11, 11);
        assertEquals("一月社融数据超预期", TestSupport.nextStarted().getStringExtra("str_title"));

        tapColumn(1);
        // The second column has only two rows, so the next pull up reaches its end at once.
        TestSupport.waitFor("column 2", () -> count(list) == 2);
        TestSupport.pull(pull, list, -100);
        assertEquals("已经到底了！", nextToast());
        Object before = list.getAdapter();
        TestSupport.pull(pull, list, 100);
        // Pulling down reloads the chosen column, not the first one. The reloaded rows still carry
        // that column's title prefix.
        TestSupport.waitFor("column 2 reloaded", () -> list.getAdapter() != before);
        assertEquals(2, count(list));
        assertTrue(title(0).startsWith("市场评论"));
        // past its end, then back on the first column: load more asks for that column's page 2
        TestSupport.pull(pull, list, -100);
        assertEquals("已经到底了！", nextToast());
        tapColumn(0);
        TestSupport.waitFor("column 1", () -> count(list) == 10);
        TestSupport.pull(pull, list, -100);
        // Twelve rows show that the pull fetched page 2 for column 1, even though the previous
        // column had already reached its end.
        TestSupport.waitFor("its page 2", () -> count(list) == 12);
    }

    @Test
    public void emptyColumnAndFailedRequestShowTheirMessage() {
        openNewsTab();
        TestSupport.waitFor("page 1", () -> count(list) == 10);
        // The eighth column has no news, so the list is hidden and the empty view is shown
        // instead.
        tapColumn(7);
        View empty = tab.findViewById(R.id.error_kong);
        TestSupport.waitFor("the empty view", () -> empty.getVisibility() == View.VISIBLE && list.getVisibility() == View.GONE);
        assertEquals("暂无数据", ((TextView) tab.findViewById(R.id.tv_text)).getText().toString());

        // With a wrong client secret, the request fails and the reopened tab shows the
        // network-error text instead of rows. The secret is restored in finally.
        String secret = UrlTools.client_secret;
        UrlTools.client_secret = "revoked";
        try {
            // A fresh login and launch reassign the fields, so tab, list and message refer to the
            // new screen.
            openNewsTab();
            TextView message = tab.findViewById(R.id.tv_text);
            TestSupport.waitFor("the failure", () -> "网络异常".equals(message.getText().toString()));
            assertEquals(View.GONE, list.getVisibility());
        } finally {
            UrlTools.client_secret = secret;
        }
    }
}
