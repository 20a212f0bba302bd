package com.quavovex.ncm.datamanager;

/**
 * 一只股票或指数: 名称, 行情代码 (如 "B1A0001") 和类型 ("I" 为指数).
 */
public class BaseStockInfo {

    public final String mName;
    public final String mCode;
    public final String mType;

    public BaseStockInfo(String name, String code, String type) {
        mName = name;
        mCode = code;
        mType = type;
    }
}
