/*
 * Checks that GetToken.getToken requests a token with the key and password stored in MPreferences
 * and returns it as a bearer value. The call blocks, so it runs on a background thread while the
 * test polls until the one-slot array is filled. The test then checks that the rest of the value
 * is a token the server has issued.
 */
package com.quavovex.ncm.news.Util;

import android.content.Context;

import com.quavovex.ncm.TestSupport;
import com.quavovex.ncm.Util.MPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class GetTokenTest {

    @Test
    public void returnsTheTokenItRequestsWithTheStoredKey() {
        TestSupport.server();
        Context context = RuntimeEnvironment.getApplication();
        MPreferences.getInstance(context).setString("token_key", "YOUR_TOKEN_KEY"); // as the welcome screen stores them
        MPreferences.getInstance(context).setString("token_psw", "YOUR_TOKEN_PSW");
        GetToken helper = new GetToken();
        String[] got = new String[1];
        new Thread(() -> got[0] = helper.getToken(context, "")).start(); // it waits for the reply, off the main thread
        TestSupport.waitFor("the token", () -> got[0] != null);
        // substring(7) drops the seven characters of "bearer " to leave the raw token, which must
        // be a key in the server's tokens map.
        assertTrue(got[0], got[0].startsWith("bearer ") && standin.StandInServer.tokens.containsKey(got[0].substring(7)));
    }
}
