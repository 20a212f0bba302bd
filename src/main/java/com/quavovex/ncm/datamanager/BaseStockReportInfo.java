/*
 * Mutable quote record; SharesPoolAdapter derives percent change from mNowPrice and mPreClose.
 */
package com.quavovex.ncm.datamanager;

/**
 * 行情服务器返回的一只股票的报价.
 */
public class BaseStockReportInfo {

    public String mCode; // 行情代码, 如 "B600000"
    public String mName;
    public double mNowPrice;
    public double mPreClose;
    public double mOpen;
    public double mHigh;
    public double mLow;
    public long mVolume;
}
