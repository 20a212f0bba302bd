/*
 * Static and instance helpers for the app's text handling. They cover reversible Base64 encoding
 * of personal fields, timestamp and date reformatting, conversion between plain stock codes,
 * market-suffixed codes and the A/B-prefixed codes of the quote service, code masking for display,
 * and two prompt dialogs that lead to the login or purchase page. Most helpers map null or
 * unparseable input to "" or 0 instead of throwing.
 */
package com.quavovex.ncm.news.Util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.TextView;

import com.quavovex.ncm.aview.New_ServicePayActivity;
import com.quavovex.ncm.wxapi.WXEntryActivity;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 数据处理工具：编码解码、时间、股票代码、弹窗。
 */
public class ShuJuUtil {

    /**
     * Four-digit year, one- or two-digit month and day, each part optionally separated by any
     * single non-digit character such as -, . or 年.
     */
    private static final Pattern DATE = Pattern.compile("(\\d{4})\\D?(\\d{1,2})\\D?(\\d{1,2})");

    /** 编码手机号、证件号等：UTF-8 字节的 URL 安全 Base64，无填充（服务器同样处理） */
    public static String jiami(String s) {
        if (s == null) {
            return "";
        }
        // The encoding is reversible, not secret. jiemi undoes it exactly.
        return Base64.getUrlEncoder().withoutPadding().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    /** jiami 的逆运算；null 返回 ""，无法解码时原样返回 */
    public static String jiemi(String s) {
        if (s == null) {
            return "";
        }
        try {
            byte[] bytes = Base64.getUrlDecoder().decode(s);
            // The decoder reports malformed UTF-8 instead of replacing it, so bytes that are not
            // text fall through to the catch.
            return StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(bytes)).toString();
        } catch (IllegalArgumentException | CharacterCodingException e) {
            return s;
        }
    }

    /** 时间戳（毫秒或秒）转 yyyyMMdd，无法解析时返回 "" */
    public static String stamp_Time_two(String timestamp) {
        try {
            long t = Long.parseLong(timestamp.trim());
            // Values below 100000000000 are read as seconds. For example, "1700000000" is
            // multiplied by 1000 before formatting.
            if (t < 100000000000L) {
                t *= 1000; // 秒
            }
            return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date(t));
        } catch (Exception e) {
            return "";
        }
    }

    /** 毫秒时间戳转 MM-dd HH:mm */
    public static CharSequence stampToTime_str(long time) {
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }

    /**
     * 日期文本（1990年01月02日、1990-1-2、19900102 等）按 pattern 重新格式化。
     * 有多个日期（如有效期 2010.01.01-2030.01.01）时取最后一个；没有日期时原样返回。
     */
    public static String parse(String date, String pattern) {
        if (date == null) {
            return "";
        }
        Matcher m = DATE.matcher(date);
        Date last = null;
        // Each match overwrites last, so only the final date in the text is kept.
        while (m.find()) {
            // Month is zero-based in GregorianCalendar, hence the minus 1. The calendar is lenient
            // by default, so an out-of-range month or day rolls over instead of failing.
            last = new GregorianCalendar(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)) - 1,
                    Integer.parseInt(m.group(3))).getTime();
        }
        // An invalid pattern makes SimpleDateFormat throw IllegalArgumentException.
        return last == null ? date : new SimpleDateFormat(pattern, Locale.CHINA).format(last);
    }

    public static Bitmap openImage(String path) {
        // BitmapFactory returns null when the file is missing or cannot be decoded.
        return BitmapFactory.decodeFile(path);
    }

    public static void tag_log(String tag, String msg) {
        // Concatenating with "" turns a null message into the text "null".
        Log.e(tag, "" + msg);
    }

    /** 去掉代码的市场后缀："600000.SH" → "600000" */
    public static String Str_parse_dell_sz_sh(String symbol) {
        if (symbol == null) {
            return "";
        }
        int dot = symbol.indexOf('.');
        // Everything from the first dot on is dropped, and a code without a dot is returned whole.
        return dot < 0 ? symbol : symbol.substring(0, dot);
    }

    /** 行情服务的代码：上海加 "B"（6/9/5 开头及 1A0001 等指数），深圳加 "A" */
    public static String Str_parse(String code) {
        // The suffix check uses the upper-cased copy, so ".sh" and ".SH" are treated alike, while
        // the returned digits keep their original case.
        String upper = code == null ? "" : code.toUpperCase(Locale.US);
        String c = Str_parse_dell_sz_sh(code);
        if (c.isEmpty()) {
            return c;
        }
        boolean sh;
        // An explicit market suffix wins. For example, "600000.SH" gives "B600000".
        if (upper.endsWith(".SH") || upper.endsWith(".SZ")) {
            sh = upper.endsWith(".SH");
        } else {
            // Without a suffix, the leading characters decide. "000001" starts with 0 and becomes
            // "A000001", and any unknown suffix such as ".HK" also falls to this rule.
            sh = c.startsWith("6") || c.startsWith("9") || c.startsWith("5") || c.startsWith("1A");
        }
        return (sh ? "B" : "A") + c;
    }

    public String getStr(String s) {
        return s == null ? "" : s;
    }

    /** null 或 "null" 都变成 "" */
    public String getStr_null(String s) {
        return s == null || s.equals("null") ? "" : s;
    }

    public int getInt_two(String s) {
        try {
            // Null, blank and non-numeric strings all return 0.
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** 两位小数 */
    public String getDouble(double d) {
        // Locale.US keeps the decimal point a dot whatever the device locale. For example, 3.456
        // gives "3.46".
        return String.format(Locale.US, "%.2f", d);
    }

    /** "600000.SH" → "600000" */
    public String getDoubleTo_JieQu_Sh_Sz(String symbol) {
        return Str_parse_dell_sz_sh(symbol);
    }

    /** 去掉行情代码的 A/B 前缀："B600000" → "600000" */
    public String getDoubleTo_Dell_A_B(String itemCode) {
        if (itemCode == null) {
            return "";
        }
        // Only one leading A or B is removed. "AB123" becomes "B123".
        return itemCode.startsWith("A") || itemCode.startsWith("B") ? itemCode.substring(1) : itemCode;
    }

    /** 显示完整代码 */
    public void getDoubleTo_JieQu_open(String symbol, TextView tv) {
        tv.setText(getDoubleTo_JieQu_Sh_Sz(symbol));
    }

    /** 显示打码的代码："60****" */
    public void getDoubleTo_JieQu(String symbol, TextView tv) {
        String code = getDoubleTo_JieQu_Sh_Sz(symbol);
        // Codes of two characters or fewer are shown whole, followed by ****.
        tv.setText((code.length() > 2 ? code.substring(0, 2) : code) + "****");
    }

    /** 登录提示，确定后打开登录页 */
    public void getTK(final Context context, String msg) {
        // Confirming opens WXEntryActivity, the login entry point. Cancel only closes the dialog.
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(msg)
                .setPositiveButton("去登录", (dialog, which) -> context.startActivity(new Intent(context, WXEntryActivity.class)))
                .setNegativeButton("取消", null)
                .show();
    }

    /** 未购买或已过期提示，确定后打开购买页 */
    public void getGQ(final Context context, final String levelVersion) {
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("您尚未开通该服务或服务已过期，请购买后查看")
                .setPositiveButton("去购买", (dialog, which) -> {
                    Intent intent = new Intent(context, New_ServicePayActivity.class);
                    // The service level travels to the purchase page in extra banben.
                    intent.putExtra("banben", levelVersion);
                    context.startActivity(intent);
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
