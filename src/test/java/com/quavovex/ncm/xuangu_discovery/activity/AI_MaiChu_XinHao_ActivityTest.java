/*
 * Runs the sell-signal list activity under Robolectric and drives its SmartRefreshLayout through
 * TestSupport.pull. A negative distance pulls up and adds the next page, and a positive one pulls
 * down and reloads page 1. The first test follows a page of 10 rows, then 2 rows, the end toast, a
 * reload that resets paging, and a row tap. The second uses a guest, whose rows are masked and
 * whose taps give a login alert. It then checks that pulls made offline stop their spinners and do
 * not skip the page that failed.
 */
package com.quavovex.ncm.xuangu_discovery.activity;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;

import com.quavovex.ncm.R;
import com.quavovex.ncm.TestSupport;
import com.quavovex.ncm.Util.MPreferences;
import com.quavovex.ncm.Util.SharedPreferencesTool;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import static com.quavovex.ncm.TestSupport.count;
import static com.quavovex.ncm.TestSupport.login;
import static com.quavovex.ncm.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The sell-signal list against the stand-in servers: paging, refresh, masking and errors. */
@RunWith(RobolectricTestRunner.class)
public class AI_MaiChu_XinHao_ActivityTest {

    /**
     * Every test starts with the first page of 10 rows already shown.
     */
    private static AI_MaiChu_XinHao_Activity open() {
        AI_MaiChu_XinHao_Activity a = TestSupport.launch(new Intent(RuntimeEnvironment.getApplication(), AI_MaiChu_XinHao_Activity.class));
        ListView list = a.findViewById(R.id.sym_list);
        TestSupport.waitFor("the first page", () -> count(list) == 10);
        return a;
    }

    @Test
    public void pagesAddUpEndOnAShortPageAndRefreshStartsOver() {
        login("3", "301", "1");
        AI_MaiChu_XinHao_Activity a = open();
        ListView list = a.findViewById(R.id.sym_list);
        SmartRefreshLayout refresh = a.findViewById(R.id.refreshLayout);
        View header = refresh.getRefreshHeader();
        // The header is hidden unless a reload is running, so its return to GONE marks the end of
        // a pull-down, as the waits below rely on.
        assertEquals(View.GONE, header.getVisibility());
        assertEquals("浦发银行", text(list, 0, R.id.tv_buy_name1));
        assertEquals("600000", text(list, 0, R.id.tv_buy_stock1));

        // The second page has only 2 rows, fewer than the 10 of a full page, so the list reaches
        // 12 and the next pull-up gives only the end toast 数据全部加载完毕.
        TestSupport.pull(refresh, list, -100);
        TestSupport.waitFor("the short second page added", () -> count(list) == 12);
        assertEquals("浦发银行", text(list, 0, R.id.tv_buy_name1));
        assertEquals("比亚迪", text(list, 11, R.id.tv_buy_name1));
        TestSupport.pull(refresh, list, -100);
        assertEquals("数据全部加载完毕", ShadowToast.getTextOfLatestToast());

        // The pull-down shows the header at once and, when done, leaves only the 10 rows of page
        // 1.
        TestSupport.pull(refresh, list, 100);
        assertEquals(View.VISIBLE, header.getVisibility());
        TestSupport.waitFor("page 1 again", () -> count(list) == 10 && header.getVisibility() == View.GONE);
        // Reaching 12 here, rather than getting the end toast again, proves that the reload also
        // cleared the end-of-data state.
        TestSupport.pull(refresh, list, -100); // no more data was reset
        TestSupport.waitFor("page 2 again", () -> count(list) == 12);

        // A paid user's tap opens the F10 page with the unmasked code 600000.
        list.getAdapter().getView(0, null, list).performClick();
        Intent stock = TestSupport.nextStarted();
        assertEquals(".aview.F10.WebVideo_F10_XQ_Activity", stock.getComponent().getShortClassName());
        assertEquals("600000", stock.getStringExtra("str_code"));
    }

    @Test
    public void guestSeesMaskedRowsAndSpinnersStopAfterAnError() {
        login("1", "300", "");
        AI_MaiChu_XinHao_Activity a = open();
        ListView list = a.findViewById(R.id.sym_list);
        SmartRefreshLayout refresh = a.findViewById(R.id.refreshLayout);
        // For the guest, the name is fully replaced by ****** and the code keeps only its first
        // two digits, so 600000 shows as 60****. A tap gives an alert asking to log in instead of
        // the F10 page.
        assertEquals("******", text(list, 0, R.id.tv_buy_name1));
        assertEquals("60****", text(list, 0, R.id.tv_buy_stock1));
        list.getAdapter().getView(0, null, list).performClick();
        assertEquals("请登录手机号访问!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // the network goes away: both pulls fail, and their spinners stop
        ConnectivityManager cm = a.getSystemService(ConnectivityManager.class);
        // The connected network info is kept so it can be restored later.
        NetworkInfo up = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        TestSupport.pull(refresh, list, 100);
        TestSupport.waitFor("the refresh spinner stopped", () -> refresh.getRefreshHeader().getVisibility() == View.GONE);
        // The failed pull-up leaves nothing visible to wait on, so time is simply let run.
        TestSupport.pull(refresh, list, -100);
        TestSupport.pump(300);
        // back online, the next pull asks for the page that failed
        shadowOf(cm).setActiveNetworkInfo(up);
        TestSupport.pull(refresh, list, -100);
        // Exactly 12 rows means page 2 was added once on top of the 10 rows of page 1.
        TestSupport.waitFor("the second page added", () -> count(list) == 12);
    }
}
