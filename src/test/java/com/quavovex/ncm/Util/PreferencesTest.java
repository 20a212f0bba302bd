package com.quavovex.ncm.Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void valuesReadBackUnderTheirKeyAcrossInstances() {
        MPreferences.getInstance(context).setString("tel", "13800000000");
        MPreferences.getInstance(context).setInt("user_version", 2);
        assertEquals("13800000000", new MPreferences(context).getString("tel", ""));
        assertEquals(2, new MPreferences(context).getInt("user_version", 0));

        SharedPreferencesTool tool = new SharedPreferencesTool(context);
        tool.saveIMG("/img/ad.png");
        tool.saveLogin_type("0");
        tool.saveTc_Num(3);
        SharedPreferencesTool other = new SharedPreferencesTool(context);
        assertEquals("/img/ad.png", other.readIMA());
        assertEquals("0", other.readLogin_type());
        assertEquals(3, other.readTc_Num());
    }

    @Test
    public void unsetReadsGiveNonNullDefaults() {
        SharedPreferencesTool tool = new SharedPreferencesTool(context);
        assertEquals("", tool.read_zc());
        assertEquals("", tool.readID_result());
        assertEquals("1", tool.readLogin_type()); // 未设置时用验证码登录
        assertTrue(MPreferences.getInstance(context).getKeyFirstLaunch());
        MPreferences.getInstance(context).setKeyFirstLaunch();
        assertFalse(MPreferences.getInstance(context).getKeyFirstLaunch());
    }

    @Test
    public void stringSetIsACopyAndNullClears() {
        MPreferences prefs = MPreferences.getInstance(context);
        HashSet<String> set = new HashSet<>();
        set.add("a");
        prefs.setStringSet("my_collection", set);

        HashSet<String> read = (HashSet<String>) prefs.getStringSet("my_collection", new HashSet<String>());
        read.add("b");
        assertEquals(1, prefs.getStringSet("my_collection", null).size());
        prefs.setStringSet("my_collection", read);
        assertEquals(2, prefs.getStringSet("my_collection", null).size());

        prefs.setStringSet("my_collection", null);
        Set<String> empty = new HashSet<>();
        assertTrue(prefs.getStringSet("my_collection", empty).isEmpty());
    }
}
