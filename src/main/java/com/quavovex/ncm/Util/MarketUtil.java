package com.quavovex.ncm.Util;

/** 行情工具 */
public class MarketUtil {
}
