/*
 * Starts with an empty list; Home_GetBaseStockName appends one entry per reply item, in reply
 * order.
 */
package com.quavovex.ncm.datamanager.socket;

import java.util.ArrayList;
import java.util.List;

/**
 * 按代码查得的股票名称.
 */
public class ResHomeStockReportInfo {

    public List<ResHomeData> mList = new ArrayList<>();
}
