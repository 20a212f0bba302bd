/*
 * ListBean is static and empty, so it needs no outer instance.
 */
package com.quavovex.ncm.home.been;

/** 只作为类型声明 (AlafrStockItem.ListBean). */
public class AlafrStockItem {

    public static class ListBean {
    }
}
