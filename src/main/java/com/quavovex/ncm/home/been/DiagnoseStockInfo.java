/*
 * Each indicator row's fields are private, with getters but no setters or constructor, so this
 * class never writes them. An unfilled row reads type 0, which counts as an ordinary indicator,
 * and null text.
 */
package com.quavovex.ncm.home.been;

/**
 * 个股诊断结果, 指标行 {type,ind_name,ind_evaluation,ind_value}.
 */
public class DiagnoseStockInfo {

    public static class DataBean {

        public static class IndicatorsBean {
            private int type; // 3 顶部一行, 4 底部一行, 其余为普通指标
            private String ind_name;
            private String ind_evaluation;
            private String ind_value;

            public int getType() {
                return type;
            }

            public String getInd_name() {
                return ind_name;
            }

            public String getInd_evaluation() {
                return ind_evaluation;
            }

            public String getInd_value() {
                return ind_value;
            }
        }
    }
}
