package com.quavovex.ncm.xuangu_discovery.activity.data;

/**
 * 一条 AI 信号 (requestGetRankAI 的 result.data.data 元素).
 */
public class GetSymbolsAI_Data {

    private String symbol; // "600000.SH"
    private String stockName;
    private double nominal; // 最新价
    private double prvClose; // 昨收
    private long date; // 信号时间, 毫秒

    public String getSymbol() {
        return symbol;
    }

    public String getStockName() {
        return stockName;
    }

    public double getNominal() {
        return nominal;
    }

    public double getPrvClose() {
        return prvClose;
    }

    public long getDate() {
        return date;
    }
}
