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
    public void requestsATokenWithTheStoredKeyAndKeepsItForTheNextCall() {
        TestSupport.server();
        Context context = RuntimeEnvironment.getApplication();
        MPreferences.getInstance(context).setString("token_key", "YOUR_TOKEN_KEY"); // as the welcome screen stores them
        MPreferences.getInstance(context).setString("token_psw", "YOUR_TOKEN_PSW");
        GetToken helper = new GetToken();
        assertEquals("", helper.getToken(context, ""));
        TestSupport.waitFor("the token", () -> helper.tken.length() > "bearer ".length());
        String token = helper.tken;
        assertTrue(token.startsWith("bearer "));
        assertEquals(token, helper.getToken(context, ""));
    }
}
