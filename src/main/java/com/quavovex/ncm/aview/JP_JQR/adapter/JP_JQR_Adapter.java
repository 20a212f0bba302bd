/*
 * Extends the trade-record adapter so each row shows a stock name found in a symbol table, falling
 * back to the raw symbol.
 */
package com.quavovex.ncm.aview.JP_JQR.adapter;

import android.content.Context;

import com.quavovex.ncm.aview.JP_JQR.data.JqrData;

import java.util.List;

/**
 * 机器人的交易记录，股票名称取自码表
 */
public class JP_JQR_Adapter extends JP_JQR_Two_Adapter {

    private final List<JQR_MB_Data> mSymbols;

    public JP_JQR_Adapter(Context context, JqrData data, List<JQR_MB_Data> symbols) {
        super(context, data);
        mSymbols = symbols;
    }

    @Override
    protected String stockName(String symbol) {
        // Scans the whole table on each row bind; the first entry whose symbol matches wins, and a
        // null symbol or no match returns the symbol itself.
        for (JQR_MB_Data item : mSymbols) {
            if (symbol != null && symbol.equals(item.getSymbol())) {
                return item.getStockName();
            }
        }
        return symbol;
    }
}
