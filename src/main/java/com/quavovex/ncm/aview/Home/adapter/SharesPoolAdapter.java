/*
 * Binds each stock of a pool list to one row that shows its name, code, current price and percent
 * change. The quote comes from a shared report map, keyed by Str_parse of the code. A recycled row
 * is reused when the list passes one in, so each bind sets every field again, including the rate
 * colour.
 */
package com.quavovex.ncm.aview.Home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavovex.ncm.R;
import com.quavovex.ncm.aview.Home.data.GuChiTwo;
import com.quavovex.ncm.datamanager.BaseStockReportInfo;
import com.quavovex.ncm.news.Util.ShuJuUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 明星跟投股池：名称、代码、现价、涨跌幅（行情按 Str_parse(代码) 查）
 */
public class SharesPoolAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<GuChiTwo> datas;
    /**
     * Held by reference and read on every bind, so changes the caller makes to the map show the
     * next time rows are bound; when it is null, every row shows placeholders.
     */
    private final HashMap<String, BaseStockReportInfo> mReports;

    // mum 是产品等级，行里不显示
    public SharesPoolAdapter(Context context, List<GuChiTwo> list, HashMap<String, BaseStockReportInfo> reports, int mum) {
        mContext = context;
        datas = list;
        mReports = reports;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled row is passed in, so anything read from the row below
        // must be set on every bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_shares_pool, null);
        }
        GuChiTwo data = datas.get(position);
        TextView price = convertView.findViewById(R.id.tv_price);
        TextView rate = convertView.findViewById(R.id.tv_rate);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(data.getName());
        ((TextView) convertView.findViewById(R.id.tv_code)).setText(data.getCode());
        BaseStockReportInfo info = mReports == null ? null : mReports.get(ShuJuUtil.Str_parse(data.getCode()));
        // A missing quote or a previous close of zero or less shows "--" for both fields with the
        // item_normal colour; the check also keeps the division below from dividing by zero.
        if (info == null || info.mPreClose <= 0) {
            price.setText("--");
            rate.setText("--");
            rate.setTextColor(mContext.getResources().getColor(R.color.item_normal));
            return convertView;
        }
        // Percent change from the previous close: now 10.50 and previous 10.00 give (10.50 -
        // 10.00) / 10.00 * 100 = 5.0, which is shown as "+5.00%"; Locale.US keeps the decimal
        // point a dot.
        double change = (info.mNowPrice - info.mPreClose) / info.mPreClose * 100;
        price.setText(String.format(Locale.US, "%.2f", info.mNowPrice));
        rate.setText(String.format(Locale.US, "%+.2f%%", change));
        // A rise is item_red, a fall item_blue and an exact 0 item_normal.
        int color = change > 0 ? R.color.item_red : change < 0 ? R.color.item_blue : R.color.item_normal;
        rate.setTextColor(mContext.getResources().getColor(color));
        return convertView;
    }
}
