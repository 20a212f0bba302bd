/*
 * Reads as a failure (-1, empty message, empty map) until getBaseStockReportInfo copies in a
 * reply.
 */
package com.quavovex.ncm.datamanager.socket;

import com.quavovex.ncm.datamanager.BaseStockReportInfo;

import java.util.HashMap;

/**
 * 多只股票的报价, 以行情代码为键.
 */
public class ResMultiStockReportInfo {

    public HashMap<String, BaseStockReportInfo> mMap = new HashMap<>();
    public int mResult = -1;
    public String mMsg = "";
}
