/*
 * One stock of a pool, read by both pool adapters for its code, name and the date it entered the
 * pool.
 */
package com.quavovex.ncm.aview.Home.data;

/**
 * 股票池中的一只股票 (股票池 result.items 的元素).
 */
public class GuChiTwo {

    private String code; // 6 位代码
    private String name;
    private String date; // 调入日期 yyyy-MM-dd

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }
}
