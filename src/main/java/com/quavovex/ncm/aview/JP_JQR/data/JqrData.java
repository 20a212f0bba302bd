/*
 * The trade log list of a robot's details, read by the trade-record adapters.
 */
package com.quavovex.ncm.aview.JP_JQR.data;

import java.util.ArrayList;
import java.util.List;

/**
 * 机器人详情 (requestGetRobotInfo 的 result.data) 中的交易记录 logs.
 */
public class JqrData {

    /**
     * Starts as an empty list so the adapters can call size() before data arrives; setting it to
     * null would break their getCount.
     */
    public List<LogsBean> logs = new ArrayList<>();

    /** 一笔交易 */
    public static class LogsBean {
        private String symbol; // "600000.SH"
        private String action; // "buy" 或 "sell"
        private double price;
        private long volume;
        private long date; // 毫秒

        public String getSymbol() {
            return symbol;
        }

        public String getAction() {
            return action;
        }

        public double getPrice() {
            return price;
        }

        public long getVolume() {
            return volume;
        }

        public long getDate() {
            return date;
        }
    }
}
