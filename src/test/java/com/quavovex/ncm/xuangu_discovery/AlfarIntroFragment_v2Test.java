/*
 * Drives the stock-picking tab of MainTab_twoActivity under Robolectric. In the first test a
 * logged-in user taps rb_markets, and the test checks the robot strip and the three stock lists
 * the tab fills from its replies. It then checks the screen each robot, row or more-link opens,
 * the refresh button with its loading dialog, reopening through intentMe, and a refresh while
 * offline. The second test destroys the activity while the tab's requests are still pending and
 * then lets three seconds run. It has no asserts, so it fails only if a late reply throws.
 */
package com.quavovex.ncm.xuangu_discovery;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavovex.ncm.R;
import com.quavovex.ncm.TestSupport;
import com.quavovex.ncm.comm.MainTab_twoActivity;
import com.quavovex.ncm.home.adapter.AlphaRobotAdapter;
import com.quavovex.ncm.xuangu_discovery.activity.data.Title_Data;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import static com.quavovex.ncm.TestSupport.count;
import static com.quavovex.ncm.TestSupport.login;
import static com.quavovex.ncm.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The stock-picking tab as the main screen's rb_markets shows it, against the stand-in servers. */
@RunWith(RobolectricTestRunner.class)
public class AlfarIntroFragment_v2Test {

    /**
     * Gives the short class name of the next activity the app started, with the app package cut
     * off, such as .xuangu_discovery.activity.GetSymBolsAI_Activity. It is used where the test
     * checks only which screen opened, not its extras.
     */
    private static String started() {
        return TestSupport.nextStarted().getComponent().getShortClassName();
    }

    @Test
    public void tabShowsRobotsAndSignalsOpensTheirScreensAndRefreshes() {
        // Uses the same three values as the paid login of the sell-signal test, where "1" with
        // "300" gives the masked guest view instead.
        login("3", "301", "1");
        MainTab_twoActivity main = TestSupport.launch(new Intent(RuntimeEnvironment.getApplication(), MainTab_twoActivity.class));
        // Selecting the markets tab creates the fragment, and the short pump lets that happen
        // before getCurFragment is read.
        main.findViewById(R.id.rb_markets).performClick();
        TestSupport.pump(200);
        assertTrue(main.getCurFragment() instanceof AlfarIntroFragment_v2);
        View tab = main.getCurFragment().getView();
        RecyclerView strip = tab.findViewById(R.id.recyclerView_robot);
        ListView sell = tab.findViewById(R.id.sym_list), buy = tab.findViewById(R.id.lv_buy), picked = tab.findViewById(R.id.ZY_list);
        // Waiting on all three counts at once (5 picked, 10 sell, 6 buy) makes sure every list of
        // the tab has arrived before any row is read.
        TestSupport.waitFor("robots and the three lists", () -> count(picked) == 5 && count(sell) == 10 && count(buy) == 6);
        AlphaRobotAdapter robots = (AlphaRobotAdapter) strip.getAdapter();
        // The robots come in reply order: index 0 is 智选三号 and index 2 is 精选一号. Robot 0 carries
        // robot id 3, which the tap below checks.
        assertEquals(3, robots.getItemCount());
        assertEquals("智选三号", robots.getItem(0).getName());
        assertEquals("精选一号", robots.getItem(2).getName());
        assertEquals("浦发银行", text(sell, 0, R.id.tv_buy_name1));
        assertEquals("招商银行", text(buy, 0, R.id.tv_buy_name1));
        assertEquals("贵州茅台", text(picked, 0, R.id.tv_buy_name1));

        // Gives the strip time to lay out its rows, so that findViewHolderForAdapterPosition(0)
        // finds a holder to click.
        TestSupport.pump(300);
        // Tapping the first robot passes its whole Title_Data in the robot1 extra, not just an id.
        strip.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent robot = TestSupport.nextStarted();
        assertEquals(".aview.JP_JQR.JP_JQRActivity", robot.getComponent().getShortClassName());
        assertEquals(3, ((Title_Data) robot.getSerializableExtra("robot1")).getRobotId());
        // getView builds row 0 of the buy list afresh, and its click opens the F10 page with the
        // code of 招商银行, 600036, in str_code.
        buy.getAdapter().getView(0, null, buy).performClick();
        Intent stock = TestSupport.nextStarted();
        assertEquals(".aview.F10.WebVideo_F10_XQ_Activity", stock.getComponent().getShortClassName());
        assertEquals("600036", stock.getStringExtra("str_code"));
        // Each more-link opens its own full list; only the class started is checked.
        tab.findViewById(R.id.tv_buylist_moew).performClick();
        assertEquals(".xuangu_discovery.activity.AI_MaiChu_XinHao_Activity", started());
        tab.findViewById(R.id.tv_income_moew).performClick();
        assertEquals(".xuangu_discovery.activity.AI_MaiRu_XinHao_Activity", started());
        tab.findViewById(R.id.tv_income_zyxz_more).performClick();
        assertEquals(".xuangu_discovery.activity.GetSymBolsAI_Activity", started());

        // refresh: the dialog until the robots are back, then every list again; the strip is not doubled
        Object lastList = picked.getAdapter();
        // The old adapter is kept because the picked list gets a new adapter object when the
        // reload ends; that change is what the wait below looks for. By then the dialog must be
        // closed. A strip of 3 rather than 6 shows the robots were replaced, not appended.
        tab.findViewById(R.id.refresh_bt).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        TestSupport.waitFor("the chain run again", () -> picked.getAdapter() != lastList);
        assertFalse(loading.isShowing());
        assertEquals(3, strip.getAdapter().getItemCount());
        assertEquals(10, count(sell));

        // from another tab, intentMe shows this tab again
        main.findViewById(R.id.rb_home).performClick();
        // Called with the host activity while another tab is current, it must switch the host back
        // to this fragment.
        AlfarIntroFragment_v2.intentMe(main);
        assertTrue(main.getCurFragment() instanceof AlfarIntroFragment_v2);

        // offline, the refresh fails and its dialog closes
        shadowOf(main.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        // loading is still the dialog from the first refresh, so the same dialog object is shown
        // again. The wait passes only once the failed request has closed it.
        tab.findViewById(R.id.refresh_bt).performClick();
        assertTrue(loading.isShowing());
        TestSupport.waitFor("the dialog closed", () -> !loading.isShowing());
    }

    @Test
    public void repliesThatComeAfterTheScreenClosesAreDropped() {
        // Selecting the tab and at once destroying the activity leaves its requests unanswered.
        // The 3000 pump then lets their replies arrive at a fragment whose screen is gone.
        login("3", "301", "1");
        ActivityController<MainTab_twoActivity> c = Robolectric.buildActivity(MainTab_twoActivity.class).setup();
        c.get().findViewById(R.id.rb_markets).performClick();
        c.pause().stop().destroy(); // the tab's lists are still on their way
        TestSupport.pump(3000);
    }
}
