/*
 * Drives MainTab_twoActivity through Robolectric with UserType 1, Level_Version 300 and
 * user_version 1 stored in setUp. The tests click the bottom radio buttons and check which
 * fragment in ll_container is visible, and they answer the consent dialog and check the stored
 * answer through SharedPreferencesTool. They also recreate the activity to count stock-picking
 * pages and count the floating balls added to the content view. open() pumps the main looper after
 * setup so deferred requests and dialogs settle before assertions. Each test ends with pause, stop
 * and destroy, so the activity is torn down before the next test.
 */
package com.quavovex.ncm.comm;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quavovex.ncm.R;
import com.quavovex.ncm.TestSupport;
import com.quavovex.ncm.Util.MPreferences;
import com.quavovex.ncm.Util.MessageEvent;
import com.quavovex.ncm.Util.SharedPreferencesTool;
import com.quavovex.ncm.aview.tougu.Fragment_KeCheng;
import com.quavovex.ncm.home.fragment.Home_News_Fragment;
import com.quavovex.ncm.home.fragment.Home_TwoFragment;
import com.quavovex.ncm.markets.activity.StockF10_twoActivity;
import com.quavovex.ncm.me.activity.MessageListActivity;
import com.quavovex.ncm.xuangu_discovery.AlfarIntroFragment_v2;
import com.quavovex.ncm.xuangu_discovery.MyFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen: tabs, consent dialog, permission task, float balls and Back. */
@RunWith(RobolectricTestRunner.class)
public class MainTab_twoActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final MPreferences prefs = MPreferences.getInstance(app);

    @Before
    public void setUp() {
        TestSupport.server();
        prefs.setString("UserType", "1");
        prefs.setString("Level_Version", "300");
        prefs.setInt("user_version", 1);
    }

    private ActivityController<MainTab_twoActivity> open() {
        // setup runs create, start, post-create, resume and visible in one call.
        ActivityController<MainTab_twoActivity> c = Robolectric.buildActivity(MainTab_twoActivity.class).setup();
        TestSupport.pump(300);
        return c;
    }

    /**
     * Consent dialogs are recognised by their tv_agree view; ShadowDialog keeps every dialog ever
     * shown, so the count grows with each showing even after dismissal.
     */
    private static List<Dialog> consents() {
        List<Dialog> out = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.findViewById(R.id.tv_agree) != null) {
                out.add(d);
            }
        }
        return out;
    }

    @Test
    public void tabsConsentPermissionTaskAndBack() {
        // These are granted up front, so the permission task finds them already held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS);
        ActivityController<MainTab_twoActivity> c = open();
        MainTab_twoActivity a = c.get();
        assertNotNull(MyApplication.getInstance().mWXAPI);
        // tabs[i] pairs with pages[i]: each tab must leave exactly its own fragment visible, which
        // also proves the previous fragment was hidden.
        int[] tabs = {R.id.rb_news, R.id.rb_markets, R.id.rb_discovery, R.id.rb_mystock, R.id.rb_home};
        Class<?>[] pages = {Home_News_Fragment.class, AlfarIntroFragment_v2.class, Fragment_KeCheng.class, MyFragment.class, Home_TwoFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            a.findViewById(tabs[i]).performClick();
            TestSupport.pump(200);
            List<Class<?>> shown = new ArrayList<>();
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                // Fragments stay attached after a tab switch, so only those that are in
                // ll_container and not hidden are counted.
                if (f.getId() == R.id.ll_container && !f.isHidden()) {
                    shown.add(f.getClass());
                }
            }
            assertEquals(Collections.singletonList(pages[i]), shown);
        }
        // This is the dialog shown by open(); agreeing stores the string "true" through read_zc's
        // store and dismisses it.
        Dialog consent = consents().get(0);
        consent.findViewById(R.id.tv_agree).performClick();
        assertEquals("true", new SharedPreferencesTool(app).read_zc());
        assertFalse(consent.isShowing());
        // After consent, a resume shows no new dialog, so the list still holds only the first one.
        c.pause().resume();
        assertEquals(1, consents().size());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first Back shows the exit toast and keeps the screen; the second press right after
        // it finishes the activity.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(a.getString(R.string.exit_application), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(a.isFinishing());
        c.pause().stop().destroy();
    }

    @Test
    public void declinedConsentAsksAgainAndItsLinksOpenTheAgreements() {
        ActivityController<MainTab_twoActivity> c = open();
        c.pause().resume(); // still showing: not opened a second time
        assertEquals(1, consents().size());
        // Declining stores "false" and shows the guest-mode toast; the next resume then shows a
        // second dialog, raising the count to 2.
        consents().get(0).findViewById(R.id.tv_cancel).performClick();
        assertEquals("进入游客模式", ShadowToast.getTextOfLatestToast());
        assertEquals("false", new SharedPreferencesTool(app).read_zc());
        c.pause().resume();
        assertEquals(2, consents().size());
        TextView text = consents().get(1).findViewById(R.id.tv_1);
        // The spans are read in text order: index 0 opens the privacy page and index 1 the
        // agreement, each in StockF10_twoActivity with the page URL in glxw_url.
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        String[] pages = {"privacys_ayhz.html", "agreement_ayhz.html"};
        for (int i = 0; i < pages.length; i++) {
            links[i].onClick(text);
            Intent page = TestSupport.nextStarted();
            assertEquals(StockF10_twoActivity.class.getName(), page.getComponent().getClassName());
            assertTrue(page.getStringExtra("glxw_url").endsWith(pages[i]));
        }
        c.pause().stop().destroy();
    }

    /** The stock-picking pages the screen holds, once each has its lists (the last request of its chain). */
    private static List<Fragment> pickingPages(MainTab_twoActivity a) {
        List<Fragment> pages = new ArrayList<>();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof AlfarIntroFragment_v2) {
                pages.add(f);
                ListView picked = f.getView().findViewById(R.id.ZY_list);
                // Waiting for ZY_list's adapter makes sure each page finished loading, so
                // recreation and later clicks do not race its requests.
                TestSupport.waitFor("the picked stocks", () -> picked.getAdapter() != null);
            }
        }
        return pages;
    }

    @Test
    public void recreatedScreenKeepsOneStockPickingPage() {
        ActivityController<MainTab_twoActivity> c = open();
        c.get().findViewById(R.id.rb_markets).performClick();
        TestSupport.pump(200);
        pickingPages(c.get());
        // recreate rebuilds the activity, and the fragment manager restores saved fragments;
        // returning to the markets tab must reuse the restored page rather than add a second one.
        c.recreate();
        c.get().findViewById(R.id.rb_home).performClick();
        c.get().findViewById(R.id.rb_markets).performClick();
        TestSupport.pump(200);
        assertEquals(1, pickingPages(c.get()).size());
        c.pause().stop().destroy();
    }

    @Test
    public void floatBallsShowForTheUserAndTheMessageBallOpensTheMessages() {
        prefs.setInt("push_message_num", 2);
        // usertype lists the user_version values an entry is shown for, so "1,3" matches the
        // version 1 stored in setUp and "2" does not.
        prefs.setString("app_setting", "{\"data\":{\"homePage\":{\"shortcut\":["
                + "{\"usertype\":\"1,3\",\"img\":\"\",\"type\":\"1\",\"title\":\"A\"},"
                + "{\"usertype\":\"2\",\"img\":\"\",\"type\":\"1\",\"title\":\"B\"}]}}}");
        ActivityController<MainTab_twoActivity> c = open();
        ViewGroup content = c.get().findViewById(android.R.id.content);
        // the screen, the one shortcut ball for user_version 1, the message ball (stored push count)
        assertEquals(3, content.getChildCount());
        // Child 2 is the message ball; tapping it opens MessageListActivity and removes the ball,
        // leaving the screen and the shortcut ball.
        content.getChildAt(2).performClick();
        assertEquals(MessageListActivity.class.getName(), TestSupport.nextStarted().getComponent().getClassName());
        assertEquals(2, content.getChildCount());
        // A MessageEvent on the default bus adds the message ball back, so the resumed screen must
        // be subscribed to that bus.
        EventBus.getDefault().post(new MessageEvent());
        assertEquals(3, content.getChildCount());
        c.pause().stop().destroy();
    }
}
