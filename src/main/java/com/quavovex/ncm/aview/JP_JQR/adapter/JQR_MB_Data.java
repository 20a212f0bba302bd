package com.quavovex.ncm.aview.JP_JQR.adapter;

/**
 * 码表中的一只股票 (requestGetSymbolList 的 result.data 元素), 用来给交易记录配上股票名称.
 */
public class JQR_MB_Data {

    private String symbol; // "600000.SH"
    private String stockName;

    public String getSymbol() {
        return symbol;
    }

    public String getStockName() {
        return stockName;
    }
}
