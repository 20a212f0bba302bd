/*
 * Drives the robot detail screen through Robolectric, against the server from
 * TestSupport.server(). open() builds the "robot1" extra by parsing JSON into Title_Data, and the
 * robot id selects the server's answer: robot 1 has four logs, 99 is refused and 3 has none.
 * Arrival of the logs is read from the list's adapter, which becomes a JP_JQR_Adapter on success
 * and stays null when the server refuses.
 */
package com.quavovex.ncm.aview.JP_JQR;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.google.gson.Gson;
import com.quavovex.ncm.R;
import com.quavovex.ncm.TestSupport;
import com.quavovex.ncm.aview.JP_JQR.adapter.JP_JQR_Adapter;
import com.quavovex.ncm.xuangu_discovery.activity.data.Title_Data;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


import static com.quavovex.ncm.TestSupport.count;
import static com.quavovex.ncm.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A robot's detail screen against the stand-in trader server. */
@RunWith(RobolectricTestRunner.class)
public class JP_JQRActivityTest {

    private static JP_JQRActivity open(int robotId) {
        TestSupport.server();
        // For robotId 1 the parsed JSON is {"robotId":1,"name":"机器人1"}, so only the id and the
        // name are set.
        Title_Data robot = new Gson().fromJson("{\"robotId\":" + robotId + ",\"name\":\"机器人" + robotId + "\"}", Title_Data.class);
        return TestSupport.launch(new Intent(RuntimeEnvironment.getApplication(), JP_JQRActivity.class).putExtra("robot1", robot));
    }

    @Test
    public void showsLogsWithNamesRefreshesAndOpensItsScreens() {
        JP_JQRActivity a = open(1);
        Dialog loading = ShadowDialog.getLatestDialog();
        // The dialog is already showing right after launch, before any answer arrives.
        assertTrue(loading.isShowing());
        ListView list = a.findViewById(R.id.jq_list);
        TestSupport.waitFor("the logs", () -> list.getAdapter() instanceof JP_JQR_Adapter);
        assertFalse(loading.isShowing());
        assertEquals(4, count(list));
        assertEquals("招商银行", text(list, 0, R.id.tv_name));

        Object shown = list.getAdapter();
        // Drags the list down 100 inside the refresh layout, which should start a refresh and show
        // the dialog again.
        TestSupport.pull(a.findViewById(R.id.refreshlayout), list, 100);
        assertTrue(loading.isShowing());
        // A refresh installs a new adapter object, so a change of identity marks the second
        // answer.
        TestSupport.waitFor("the logs again", () -> list.getAdapter() != shown);
        assertFalse(loading.isShowing());

        // Buttons and screens pair by index. Each started screen gets the robot id as the string
        // extra "mRobot1", which is "1" here because of open(1).
        int[] buttons = {R.id.JiaoYi_jl_tv, R.id.JiaoYi_tv, R.id.jqr_crxh_tv};
        String[] screens = {".aview.JP_JQR.JiaoYiJiLuActivity", ".aview.JP_JQR.ChengJiaoMingXiActivity", ".aview.JP_JQR.JQR_CR_XinHao_Activity"};
        for (int i = 0; i < 3; i++) {
            a.findViewById(buttons[i]).performClick();
            Intent next = TestSupport.nextStarted();
            // getShortClassName drops the app's package and keeps the leading dot.
            assertEquals(screens[i], next.getComponent().getShortClassName());
            assertEquals("1", next.getStringExtra("mRobot1"));
        }
    }

    @Test
    public void refusedRobotAndRobotWithoutLogsCloseTheDialog() {
        // no robot 99: the server answers with a message that is not OK
        JP_JQRActivity refused = open(99);
        Dialog loading = ShadowDialog.getLatestDialog();
        TestSupport.waitFor("the dialog closed", () -> !loading.isShowing());
        // The extra 300 ms gives a late answer time to set an adapter before the null check.
        TestSupport.pump(300);
        assertNull(((ListView) refused.findViewById(R.id.jq_list)).getAdapter());

        // robot 3 has made no trades
        ListView list = open(3).findViewById(R.id.jq_list);
        Dialog loading3 = ShadowDialog.getLatestDialog();
        // A non-null adapter with 0 rows tells an empty answer apart from the refused case, which
        // leaves the adapter null.
        TestSupport.waitFor("the empty logs", () -> list.getAdapter() != null);
        assertEquals(0, count(list));
        assertFalse(loading3.isShowing());
    }
}
