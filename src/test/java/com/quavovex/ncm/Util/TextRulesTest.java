package com.quavovex.ncm.Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextRulesTest {

    @Test
    public void md5IsLowerCaseHex() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5Util.parseStrToMd5L32("abc"));
    }

    @Test
    public void mobileMustBeElevenDigitsStartingWith13To19() {
        assertTrue(RegexUtil.isMobileExact("13800138000"));
        assertFalse(RegexUtil.isMobileExact("12800138000"));
        assertFalse(RegexUtil.isMobileExact("1380013800"));
        assertFalse(RegexUtil.isMobileExact("138001380001"));
        assertFalse(RegexUtil.isMobileExact("1380013800a"));
        assertFalse(RegexUtil.isMobileExact(null));
    }
}
