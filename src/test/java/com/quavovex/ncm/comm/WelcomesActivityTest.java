/*
 * Launches WelcomesActivity and follows where it leads: onboarding on the first launch, and on
 * later launches the advert with a countdown and then the main screen. A failed token or advert
 * request goes straight to the main screen. launchLater marks the first launch as done in
 * MPreferences before launching. assertGuestOnMainScreen checks that the next intent targets
 * MainTab_twoActivity and that guest values were stored. Tests that change UrlTools static fields
 * rely on restore, run after each test, to put the endpoints back. Several tests also check that
 * no second activity starts while the splash's timer keeps ticking.
 */
package com.quavovex.ncm.comm;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quavovex.ncm.R;
import com.quavovex.ncm.TestSupport;
import com.quavovex.ncm.Util.MPreferences;
import com.quavovex.ncm.Util.UrlTools;
import com.quavovex.ncm.home.widget.onboarding.OnboardingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The splash (launcher) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class WelcomesActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final MPreferences prefs = MPreferences.getInstance(app);

    @Before
    public void setUp() {
        TestSupport.server();
    }

    @After
    public void restore() {
        // Both fields are static, so a changed value would outlive its test and affect the rest of
        // the suite.
        UrlTools.URL_v3 = UrlTools.setting("api.v3");
        UrlTools.Article_getAdvertise = "Article/getAdvertise";
    }

    private WelcomesActivity launch() {
        return Robolectric.buildActivity(WelcomesActivity.class).setup().get();
    }

    private WelcomesActivity launchLater() {
        // Without this flag the splash takes the onboarding path.
        prefs.setKeyFirstLaunch();
        return launch();
    }

    private void assertGuestOnMainScreen(Intent main) {
        assertEquals(MainTab_twoActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("1", prefs.getString("UserType", ""));
        assertEquals("300", prefs.getString("Level_Version", ""));
        assertEquals("YOUR_TOKEN_KEY", prefs.getString("token_key", ""));
    }

    @Test
    public void firstLaunchOpensOnboardingWhichHandsBackToTheSplash() {
        WelcomesActivity splash = launch();
        // After 1.5 s nothing has started, and onboarding starts within the next 0.6 s, which
        // places its delay between those two bounds.
        TestSupport.pump(1500);
        assertNull(shadowOf(app).getNextStartedActivity());
        TestSupport.pump(600);
        Intent onboarding = TestSupport.nextStarted();
        assertEquals(OnboardingActivity.class.getName(), onboarding.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The splash clears the first-launch flag when it hands over to onboarding.
        assertFalse(prefs.getKeyFirstLaunch());
        // bt_start on onboarding starts WelcomesActivity again.
        TestSupport.launch(onboarding).findViewById(R.id.bt_start).performClick();
        assertEquals(WelcomesActivity.class.getName(), TestSupport.nextStarted().getComponent().getClassName());
    }

    /** Also the launcher test: the later launch reaches the main screen. */
    @Test
    public void laterLaunchShowsTheAdvertThenTheMainScreenAsGuest() {
        WelcomesActivity splash = launchLater();
        View skip = splash.findViewById(R.id.next_ll);
        TextView count = splash.findViewById(R.id.tv_auth);
        TestSupport.waitFor("the skip row", () -> skip.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.re_advertising).getVisibility());
        // The countdown starts at 5s and reads 1s by the time the main screen starts, so the
        // splash opens it after four one-second ticks (5, 4, 3, 2, 1).
        assertEquals("5s", count.getText().toString());
        ImageView advert = splash.findViewById(R.id.img_advertising);
        TestSupport.waitFor("the advert image", () -> advert.getDrawable() != null);
        Intent main = TestSupport.nextStarted();
        assertEquals("1s", count.getText().toString());
        assertGuestOnMainScreen(main);
        // Ticks after the main screen has started must not start it again.
        TestSupport.pump(1500);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(TestSupport.launch(main) instanceof MainTab_twoActivity);
    }

    @Test
    public void skipOpensTheMainScreenOnce() {
        View skip = launchLater().findViewById(R.id.next_ll);
        TestSupport.waitFor("the skip row", () -> skip.getVisibility() == View.VISIBLE);
        skip.performClick();
        assertGuestOnMainScreen(TestSupport.nextStarted());
        // No second main screen may start after the skip while the looper runs on.
        TestSupport.pump(100);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** renew "true" (the app is older than the advert's minimum version): one main screen, not one a tick. */
    @Test
    public void renewOpensTheMainScreenOnce() {
        // This changes the server's shared advert JSON in place, so the finally block restores
        // minVersion for the other tests.
        JsonObject advert = standin.StandInServer.data.getAsJsonArray("adverts").get(0).getAsJsonObject();
        String min = advert.get("minVersion").getAsString();
        // A minimum of 9.0.0 makes the app count as older than the advert.
        advert.addProperty("minVersion", "9.0.0");
        try {
            launchLater();
            assertEquals(MainTab_twoActivity.class.getName(), TestSupport.nextStarted().getComponent().getClassName());
            // Waits 2.5 s of wall time, about two one-second ticks, and checks that neither
            // started another main screen.
            long end = System.currentTimeMillis() + 2500;
            TestSupport.waitFor("two more ticks", () -> System.currentTimeMillis() > end);
            assertNull(shadowOf(app).getNextStartedActivity());
        } finally {
            advert.addProperty("minVersion", min);
        }
    }

    @Test
    public void failedTokenOrAdvertRequestGoesStraightToTheMainScreenAsGuest() {
        // Port 1 on loopback has nothing listening, so the token request fails at once.
        UrlTools.URL_v3 = "http://127.0.0.1:1/";
        launchLater();
        assertGuestOnMainScreen(TestSupport.nextStarted());
        // Resets URL_v3 so that the second case breaks only the advert path.
        restore();
        UrlTools.Article_getAdvertise = "Article/noAdvertise";
        // Plain launch is enough here, because the first-launch flag set by launchLater is still
        // stored within this test.
        launch();
        assertGuestOnMainScreen(TestSupport.nextStarted());
    }
}
