/*
 * Robot profile values are read only through getters. Nothing in the class sets them, so absent
 * numbers read as 0 and absent text or logs read as null.
 */
package com.quavovex.ncm.home.been;

import java.util.List;

/**
 * 机器人简介, 元素为 DataBean.
 */
public class RobotoIntroItems {

    public static class DataBean {
        private String name;
        private long created; // 入市时间, 毫秒
        private String avatar;
        private double todayTotalRate;
        /**
         * Entries are untyped Object, so callers must cast each log themselves; the list is not
         * created here and can be null.
         */
        private List<Object> logs;
        private double totalGains;
        private double startFunds;
        private double marketValue;
        private double todayGains;

        public String getName() {
            return name;
        }

        public long getCreated() {
            return created;
        }

        public String getAvatar() {
            return avatar;
        }

        public double getTodayTotalRate() {
            return todayTotalRate;
        }

        public List<Object> getLogs() {
            return logs;
        }

        public double getTotalGains() {
            return totalGains;
        }

        public double getStartFunds() {
            return startFunds;
        }

        public double getMarketValue() {
            return marketValue;
        }

        public double getTodayGains() {
            return todayGains;
        }
    }
}
