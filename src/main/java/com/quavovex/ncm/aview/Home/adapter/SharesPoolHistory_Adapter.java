/*
 * Binds each past pool entry to a row of name, code and date, reusing a recycled row when one is
 * passed in. The list is held by reference, so the adapter shows changes to it once it is told to
 * refresh.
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

import java.util.List;

/**
 * 历史跟投：名称、代码、日期
 */
public class SharesPoolHistory_Adapter extends BaseAdapter {

    private final Context mContext;
    /**
     * Not copied, and getCount reads its size on every call, so it must not be null.
     */
    private final List<GuChiTwo> datas;

    // num_prd 是所选的产品页签，行里不显示
    public SharesPoolHistory_Adapter(Context context, List<GuChiTwo> list, int num_prd) {
        mContext = context;
        datas = list;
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
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_shares_pool_history, null);
        }
        // The position is used directly as the list index and as the item id, so the list must not
        // shrink without notifying the adapter.
        GuChiTwo data = datas.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(data.getName());
        ((TextView) convertView.findViewById(R.id.tv_code)).setText(data.getCode());
        ((TextView) convertView.findViewById(R.id.tv_date)).setText(data.getDate());
        return convertView;
    }
}
