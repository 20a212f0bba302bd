/*
 * Drives the stock pool screen and its history screen through Robolectric, against the local
 * server that TestSupport.server() starts. The tests wait on row counts, adapter changes and the
 * loading dialog instead of fixed delays. open() stores the product level under "Level_Version"
 * before launching, and that level decides which pool the server returns: "301" gives five rows
 * and "600" gives none. The second test points the static UrlTools.URL_v3 at a port where nothing
 * answers, then restores it in finally so later tests are not affected.
 */
package com.quavovex.ncm.aview.Home;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.quavovex.ncm.R;
import com.quavovex.ncm.TestSupport;
import com.quavovex.ncm.Util.MPreferences;
import com.quavovex.ncm.Util.UrlTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.quavovex.ncm.TestSupport.count;
import static com.quavovex.ncm.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The stock pool and its history against the stand-in servers. */
@RunWith(RobolectricTestRunner.class)
public class SharesPoolActivityTest {

    /**
     * The level is written before the launch so that it is in place when the activity starts.
     */
    private static SharesPoolActivity open(String level) {
        TestSupport.server();
        MPreferences.getInstance(RuntimeEnvironment.getApplication()).setString("Level_Version", level);
        return TestSupport.launch(new Intent(RuntimeEnvironment.getApplication(), SharesPoolActivity.class));
    }

    /**
     * Gives the resource id the background was inflated from, so a tab's selected or plain image
     * can be compared with R.mipmap ids.
     */
    private static int background(View v) {
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    @Test
    public void poolWithQuotesTabsReloadAndHistoryOpens() {
        SharesPoolActivity a = open("301");
        Dialog loading = ShadowDialog.getLatestDialog();
        ListView list = a.findViewById(R.id.tjgc_list);
        // Requires both five rows and the dialog gone, so the asserts below cannot run ahead of
        // the request.
        TestSupport.waitFor("the pool", () -> count(list) == 5 && !loading.isShowing());
        assertEquals(View.GONE, a.findViewById(R.id.tuxing_kong).getVisibility());
        assertEquals("格力电器", text(list, 0, R.id.tv_name));
        assertEquals("40.66", text(list, 0, R.id.tv_price));

        // The reload is detected by a new adapter object, not by a row count, because an empty
        // pool also shows 0 rows and 0 would not prove the answer had arrived.
        Object shown = list.getAdapter();
        a.findViewById(R.id.yxgg_tv).performClick();
        // The clicked tab takes gpc_an_bg2 and the other tab falls back to gpc_an_bg1.
        assertEquals(R.mipmap.gpc_an_bg2, background(a.findViewById(R.id.yxgg_tv)));
        assertEquals(R.mipmap.gpc_an_bg1, background(a.findViewById(R.id.zxgg_tv)));
        TestSupport.waitFor("the pool reloaded", () -> list.getAdapter() != shown && !loading.isShowing());
        // each tab asks for its product's pool: none for 600, two entries for 300
        assertEquals(0, count(list));
        // The empty view appears only when the pool has no rows.
        assertEquals(View.VISIBLE, a.findViewById(R.id.tuxing_kong).getVisibility());
        a.findViewById(R.id.zxgg_tv).performClick();
        TestSupport.waitFor("the latest tab's pool", () -> count(list) == 2 && !loading.isShowing());
        assertEquals(View.GONE, a.findViewById(R.id.tuxing_kong).getVisibility());

        a.findViewById(R.id.save_tv).performClick();
        // The intent the pool screen started is launched as a real activity.
        SharesPoolHistoryActivity h = TestSupport.launch(TestSupport.nextStarted());
        Dialog historyLoading = ShadowDialog.getLatestDialog();
        ListView history = h.findViewById(R.id.tjgc_list);
        TestSupport.waitFor("the history", () -> count(history) == 4);
        // Checked after the wait, because the wait looks only at the row count.
        assertFalse(historyLoading.isShowing());
        assertEquals("平安银行", text(history, 0, R.id.tv_name));
        h.findViewById(R.id.zxgg_tv).performClick();
        TestSupport.waitFor("the latest tab's history", () -> count(history) == 2);
    }

    @Test
    public void emptyPoolShowsTheEmptyViewAndAFailedTokenClosesTheDialog() {
        // no pool entries for product level 600
        SharesPoolActivity a = open("600");
        Dialog loading = ShadowDialog.getLatestDialog();
        TestSupport.waitFor("the token", () -> !loading.isShowing());
        // After the dialog closes, pump(500) gives the pool request time to finish before the
        // empty view is checked.
        TestSupport.pump(500);
        assertEquals(View.VISIBLE, a.findViewById(R.id.tuxing_kong).getVisibility());
        assertEquals(0, count(a.findViewById(R.id.tjgc_list)));

        // nothing answers at the API address
        String v3 = UrlTools.URL_v3;
        // Port 1 on the loopback address refuses the connection, so each request fails.
        UrlTools.URL_v3 = "http://127.0.0.1:1/v3/";
        try {
            // Only the closing of the dialog matters here, so the returned activity is not kept.
            open("301");
            Dialog failed = ShadowDialog.getLatestDialog();
            TestSupport.waitFor("the dialog closed", () -> !failed.isShowing());
            TestSupport.launch(new Intent(RuntimeEnvironment.getApplication(), SharesPoolHistoryActivity.class));
            Dialog historyFailed = ShadowDialog.getLatestDialog();
            TestSupport.waitFor("the history's dialog closed", () -> !historyFailed.isShowing());
        } finally {
            // URL_v3 is static, so it must be restored even when a wait fails.
            UrlTools.URL_v3 = v3;
        }
    }
}
