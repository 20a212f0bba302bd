/*
 * Loads a properties resource once, when the class initialises, and reads the API base addresses
 * from it into static fields. The other fields are path fragments that callers append to a base,
 * as in URL_v3 + Cpapi_Token. Paths ending in "/" expect an id after them, e.g. Article_GetColumn
 * followed by a level version.
 */
package com.quavovex.ncm.Util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Server addresses and API paths. The bases come from the settings file
 * com/quavovex/ncm/servers.properties; the paths are appended to them by the callers.
 */
public class UrlTools {

    private static final Properties SERVERS = new Properties();

    static {
        try (InputStream in = UrlTools.class.getResourceAsStream("/com/quavovex/ncm/servers.properties")) {
            SERVERS.load(in);
        } catch (IOException e) {
            // Rethrowing makes class initialisation fail, so the first use of UrlTools throws
            // instead of running with null bases.
            throw new IllegalStateException("servers.properties not readable", e);
        }
    }

    /** A value of the settings file. */
    public static String setting(String key) {
        // Returns null for a key that the file does not define.
        return SERVERS.getProperty(key);
    }

    public static String URL_v2 = setting("api.v2");
    public static String URL_v3 = setting("api.v3");
    public static String URL_sss = setting("api.sss");
    public static String URL_vhtml = setting("api.html");
    public static String pay_order_API = setting("api.pay_order");

    // 客户端凭据
    public static String client_id = "ncm_android";
    public static String client_secret = "ncm_android_secret";

    public static String Cpapi_Token = "Cpapi/Token";
    public static String AccessToken = "oauth/token";
    public static String Article_getAdvertise = "Article/getAdvertise";
    public static String Article_getAppFunConfig = "Article/getAppFunConfig";
    public static String SmsMessage_getVerify = "SmsMessage/getVerify/";
    public static String userLogin = "User/login";
    public static String Article_GetColumn = "Article/GetColumn/";
    public static String Article_page = "Article/page";
    public static String Article_XinWen_getColumn = "Article/XinWen/getColumn/";
    public static String Article_XinWen_page = "Article/XinWen/page";
    public static String Article_stockpool = "Article/stockpool";
    public static String AgentExtend = "Agent/Extend";
    public static String Info = "Cust/Info/";
    public static String Cust_orderlist = "Cust/orderlist/";
    public static String Cust_CancelOrder = "Cust/CancelOrder/";
    public static String Contract = "Contract/";
    public static String Cust_Contract = "Cust/Contract/";
    public static String Agent_RefundApply = "Agent/RefundApply/";
    public static String Cust_Evaluate = "Cust/Evaluate/";
    public static String Profile_ex = "Profile/ex/";
    public static String Photorecognize = "Photo/recognize";
    public static String Idcard = "Idcard/";
    public static String getNewsPlain = "getNewsPlain";
}
