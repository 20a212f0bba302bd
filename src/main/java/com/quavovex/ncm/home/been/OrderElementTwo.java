/*
 * Every field starts as an empty string. parseJson overwrites all eight with optString, so a key
 * missing from the record becomes "" and a numeric value becomes its text, for example 3 becomes
 * "3".
 */
package com.quavovex.ncm.home.been;

import org.json.JSONObject;

/**
 * 一条订单记录, 来自订单列表 result.records 的一个元素.
 */
public class OrderElementTwo {

    public String mOrderId = "";
    public String mstatus = ""; // "0"-"6" 或 "-1"
    public String mprd_name = "";
    public String msaleprice = "";
    public String mperiod = "";
    public String mcreateon = "";
    public String musemonths = "";
    public String mcontractid = "";

    public void parseJson(JSONObject json) {
        mOrderId = json.optString("orderid");
        mstatus = json.optString("status");
        mprd_name = json.optString("prdname");
        msaleprice = json.optString("saleprice");
        mperiod = json.optString("period");
        mcreateon = json.optString("createon");
        musemonths = json.optString("usemonths");
        mcontractid = json.optString("contractid");
    }
}
