package com.quavovex.ncm.news.Util;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShuJuUtilTest {

    private final ShuJuUtil util = new ShuJuUtil();

    @Test
    public void stockCodesConvertBetweenTraderAndQuoteForms() {
        assertEquals("600000", ShuJuUtil.Str_parse_dell_sz_sh("600000.SH"));
        assertEquals("000001", util.getDoubleTo_JieQu_Sh_Sz("000001.SZ"));
        assertEquals("B600000", ShuJuUtil.Str_parse("600000"));
        assertEquals("A000001", ShuJuUtil.Str_parse("000001"));
        assertEquals("A300750", ShuJuUtil.Str_parse("300750"));
        assertEquals("B1A0001", ShuJuUtil.Str_parse("1A0001"));
        assertEquals("A399001", ShuJuUtil.Str_parse("399001"));
        assertEquals("600000", util.getDoubleTo_Dell_A_B("B600000"));
        assertEquals("399001", util.getDoubleTo_Dell_A_B("A399001"));
        // 名称查询的结果码去掉前缀后与信号代码相同
        assertEquals(util.getDoubleTo_JieQu_Sh_Sz("600000.SH"),
                util.getDoubleTo_Dell_A_B(ShuJuUtil.Str_parse("600000")));

        TextView tv = new TextView(RuntimeEnvironment.getApplication());
        util.getDoubleTo_JieQu_open("600000.SH", tv);
        assertEquals("600000", tv.getText().toString());
        util.getDoubleTo_JieQu("600000.SH", tv);
        assertEquals("60****", tv.getText().toString());
    }

    @Test
    public void jiemiReversesJiami() {
        for (String s : new String[]{"13800138000", "110101199001011234", "张三", ""}) {
            assertEquals(s, ShuJuUtil.jiemi(ShuJuUtil.jiami(s)));
        }
        assertEquals("MTM4MDAxMzgwMDA", ShuJuUtil.jiami("13800138000")); // URL 安全，无填充
        assertEquals("", ShuJuUtil.jiemi(null));
        assertEquals("not base64!", ShuJuUtil.jiemi("not base64!"));
    }
}
