/*
 * All three nested classes are static and empty, so each can be created on its own.
 */
package com.quavovex.ncm.home.been;

/** 只作为类型声明 (买入/卖出列表元素). */
public class AlafrIntroItem {

    public static class ListBean {

        public static class BuyListBean {
        }

        public static class SellListBean {
        }
    }
}
