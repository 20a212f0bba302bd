/*
 * Checks the me tab of MainTab_twoActivity for a guest and for a logged-in user, driven by
 * MPreferences values: UserType, Level_Version, PrdNam, stutas, enddate and the stored login in
 * result. Each test writes those values first and then builds the tab through meTab. The gating
 * test changes UserType after the tab is built, which shows that the clicks read it anew at tap
 * time. Taps are checked by the short class name of the started activity, and sheets and toasts
 * through Robolectric's shadows.
 */
package com.quavovex.ncm.xuangu_discovery;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quavovex.ncm.R;
import com.quavovex.ncm.TestSupport;
import com.quavovex.ncm.Util.MPreferences;
import com.quavovex.ncm.Util.SharedPreferencesTool;
import com.quavovex.ncm.comm.MainTab_twoActivity;
import com.quavovex.ncm.news.Util.ShuJuUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The me tab, hosted by the main screen's rb_mystock tab. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    /**
     * The application's own preferences, the same ones the tab reads, so values set here reach the
     * code under test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final MPreferences prefs = MPreferences.getInstance(app);

    /**
     * The started activities from the launch are cleared, so that opens and refused see only the
     * activity a tap starts. The fragment is found by its tag TAG_MyUser rather than through
     * getCurFragment.
     */
    private View meTab() {
        TestSupport.server();
        MainTab_twoActivity main = TestSupport.launch(new Intent(app, MainTab_twoActivity.class));
        main.findViewById(R.id.rb_mystock).performClick();
        TestSupport.pump(200);
        shadowOf(app).clearNextStartedActivities();
        return main.getSupportFragmentManager().findFragmentByTag(MainTab_twoActivity.TAG_MyUser).getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the view and returns the short class name of the screen it opens. */
    private static String opens(View root, int id) {
        root.findViewById(id).performClick();
        return TestSupport.nextStarted().getComponent().getShortClassName();
    }

    /**
     * The toast is reset first so that an older toast cannot satisfy the check, and no activity
     * may be started.
     */
    private void refused(View root, int id) {
        ShadowToast.reset();
        root.findViewById(id).performClick();
        assertEquals("访客无权限访问此模块", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Passing row as both position and id fires the sheet's item listener; in
     * DialogUIUtils.showSheet that listener hands the row's title and index to the fragment.
     */
    private static void pick(int row) { // a row of the latest sheet
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, row, row);
    }

    @Test
    public void guestSeesLoginAndIsGated() {
        // UserType 1 is the guest: the name reads 未登录, the version row is GONE and login_exit
        // reads 登录. The order and test rows are refused with a toast, while compliance
        // certification sends the guest to WXEntryActivity as login_exit does.
        prefs.setString("UserType", "1");
        View me = meTab();
        assertEquals("未登录", text(me, R.id.tv_user_name));
        assertEquals(View.GONE, me.findViewById(R.id.version_re).getVisibility());
        assertEquals("登录", text(me, R.id.login_exit));
        assertEquals(".wxapi.WXEntryActivity", opens(me, R.id.login_exit));
        refused(me, R.id.tv_test);
        refused(me, R.id.tv_test_order);
        assertEquals(".wxapi.WXEntryActivity", opens(me, R.id.tv_test_compliance_certification));
        // With UserType 2 the order row no longer gives the toast but opens WXEntryActivity, so
        // type 2 is sent to log in rather than refused.
        prefs.setString("UserType", "2");
        assertEquals(".wxapi.WXEntryActivity", opens(me, R.id.tv_test_order));
    }

    @Test
    public void rowsOpenTheirScreens() {
        View me = meTab();
        assertEquals(".me.activity.CollectionActivity", opens(me, R.id.tv_setting_collection));
        assertEquals(".me.activity.MessageListActivity", opens(me, R.id.tv_setting_message));
        assertEquals(".me.activity.SettingStyleActivity", opens(me, R.id.tv_setting_style));
        assertEquals(".me.activity.SettingRefreshActivity", opens(me, R.id.tv_setting_refresh));
        assertEquals(".me.activity.AboutActivity", opens(me, R.id.tv_setting_about));
        assertEquals(".aview.me.ComPlaintActivity", opens(me, R.id.tousu_jianyi));
        // The help row hands the full help page address to the screen it opens in the url extra.
        me.findViewById(R.id.tv_help_about).performClick();
        assertEquals("http://127.0.0.1:18080/help/gcm/index.html", TestSupport.nextStarted().getStringExtra("url"));
        // The xieyi sheet has two rows: row 0 opens the privacy page and row 1 the agreement, both
        // in StockF10_twoActivity with the address in glxw_url. The sheet is opened anew on each
        // pass because picking a row closes it.
        for (int row = 0; row < 2; row++) {
            me.findViewById(R.id.xieyi).performClick();
            pick(row);
            Intent page = TestSupport.nextStarted();
            assertEquals(".markets.activity.StockF10_twoActivity", page.getComponent().getShortClassName());
            assertTrue(page.getStringExtra("glxw_url").endsWith(row == 0 ? "/privacys.html" : "/agreement.html"));
        }
    }

    /** Stores a login of 13800000001 with paid products 301, 302 and 300 as the login path would (set here, not by the stand-in). */
    private void login(String prdId, String status) {
        // The phone in result is encrypted with ShuJuUtil.jiami, while the plain number goes to
        // SharedPreferencesTool. The chosen product and its status go to Level_Version and stutas,
        // and PrdNam becomes 版本 plus the id, for example 版本301. enddate is always 2030-12-31,
        // whatever the product.
        String product = "{\"userId\":1001,\"prdId\":\"%s\",\"prdName\":\"%s\",\"status\":\"1\",\"endTime\":\"%s\"}";
        prefs.setString("result", "{\"tel\":\"" + ShuJuUtil.jiami("13800000001") + "\",\"userProductOuts\":["
                + String.format(product, "301", "精选版", "2030-12-31") + "," + String.format(product, "302", "优选版", "2031-02-28")
                + "," + String.format(product, "300", "基础版", "2099-12-31") + "]}");
        new SharedPreferencesTool(app).saveName("13800000001");
        prefs.setString("UserType", "3");
        prefs.setString("Level_Version", prdId);
        prefs.setString("PrdNam", "版本" + prdId);
        prefs.setString("stutas", status);
        prefs.setString("enddate", "2030-12-31");
    }

    @Test
    public void permanentAndExpiredTerms() {
        // Product 300 shows 永久期限 and status 0 shows 已过期, and both hide the stored enddate of
        // 2030-12-31.
        for (String[] c : new String[][]{{"300", "1", "永久期限"}, {"302", "0", "已过期"}}) {
            login(c[0], c[1]);
            assertEquals(c[2], text(meTab(), R.id.tv_data));
        }
    }

    @Test
    public void userSeesProductOpensGatedScreensSwitchesProductAndLogsOut() {
        login("301", "1");
        View me = meTab();
        // The name shows the plain number, although result stores it encrypted.
        assertEquals("13800000001", text(me, R.id.tv_user_name));
        assertEquals("当前版本：版本301", text(me, R.id.tv_version));
        assertEquals("2030-12-31", text(me, R.id.tv_data));
        assertEquals("退出账号", text(me, R.id.login_exit));
        // With UserType 3 the gated rows open their screens directly instead of a toast or the
        // login screen.
        assertEquals(".home.activity.OrderActivity", opens(me, R.id.tv_test_order));
        assertEquals(".home.activity.ComplicanceCertificationActivity", opens(me, R.id.tv_test_compliance_certification));
        assertEquals(".me.activity.MeMessageActivity", opens(me, R.id.tv_test));

        // The version sheet lists the products of result except 300, so row 0 is 301 and row 1 is
        // 302. Picking 302 stores it with its own end time from result, 2031-02-28, and restarts
        // the main screen with NEW_TASK and CLEAR_TASK.
        me.findViewById(R.id.tv_version_next).performClick();
        assertEquals(2, ShadowAlertDialog.getLatestAlertDialog().getListView().getCount()); // 300 is left out
        pick(1);
        Intent main = TestSupport.nextStarted();
        assertEquals(".comm.MainTab_twoActivity", main.getComponent().getShortClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags());
        assertEquals("302", prefs.getString("Level_Version", ""));
        assertEquals("2031-02-28", prefs.getString("enddate", ""));

        // Logging out opens WXEntryActivity and then a new MainTab_twoActivity. It resets the
        // preferences to the guest state: UserType 1, product 300 and user_ID 0.
        assertEquals(".wxapi.WXEntryActivity", opens(me, R.id.login_exit)); // over the main tab screen
        assertEquals(".comm.MainTab_twoActivity", TestSupport.nextStarted().getComponent().getShortClassName());
        assertEquals("1", prefs.getString("UserType", ""));
        assertEquals("300", prefs.getString("Level_Version", ""));
        assertEquals(0, prefs.getInt("user_ID", -1));
    }
}
