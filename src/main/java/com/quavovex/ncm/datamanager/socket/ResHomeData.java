package com.quavovex.ncm.datamanager.socket;

/**
 * 行情代码和股票名称, 如 "B600000" / "浦发银行".
 */
public class ResHomeData {

    public String itemCode;
    public String itemName;
}
