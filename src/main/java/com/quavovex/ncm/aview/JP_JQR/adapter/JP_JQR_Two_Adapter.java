/*
 * Binds each trade in a robot's log list to a row: the stock, a buy or sell label with the share
 * count, the price to two decimals and the trade time. The stock text comes from the overridable
 * stockName hook, which in this class returns the symbol unchanged. Rows are read straight from
 * the shared JqrData logs list by position.
 */
package com.quavovex.ncm.aview.JP_JQR.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavovex.ncm.R;
import com.quavovex.ncm.aview.JP_JQR.data.JqrData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 机器人的交易记录：股票、买卖和数量、价格、时间。没有码表时股票显示代码。
 */
public class JP_JQR_Two_Adapter extends BaseAdapter {

    private final Context mContext;
    private final JqrData mData;
    /**
     * One formatter per adapter; SimpleDateFormat is not thread-safe, and here it is used only in
     * getView.
     */
    private final SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

    public JP_JQR_Two_Adapter(Context context, JqrData data) {
        mContext = context;
        mData = data;
    }

    /** 行中显示的股票 */
    protected String stockName(String symbol) {
        return symbol;
    }

    @Override
    public int getCount() {
        return mData.logs.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.logs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_jp_jqr, null);
        }
        // The trade's millisecond timestamp is formatted as yyyy-MM-dd HH:mm in the device's
        // default time zone.
        JqrData.LogsBean log = mData.logs.get(position);
        // Any action other than exactly "buy", null included, is labelled as a sell.
        String action = "buy".equals(log.getAction()) ? "买入" : "卖出";
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(stockName(log.getSymbol()));
        ((TextView) convertView.findViewById(R.id.tv_action)).setText(action + " " + log.getVolume() + "股");
        ((TextView) convertView.findViewById(R.id.tv_price)).setText(String.format(Locale.US, "%.2f", log.getPrice()));
        ((TextView) convertView.findViewById(R.id.tv_date)).setText(mFormat.format(new Date(log.getDate())));
        return convertView;
    }
}
