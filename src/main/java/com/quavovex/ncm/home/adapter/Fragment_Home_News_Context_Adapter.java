/*
 * Feeds a ListView one row per Home_News_Context_Data, showing its title and creation time. The
 * list passed in is kept as is, not copied, so the caller's later changes appear after
 * notifyDataSetChanged.
 */
package com.quavovex.ncm.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavovex.ncm.R;
import com.quavovex.ncm.aview.data.Home_News_Context_Data;

import java.util.List;

/**
 * 资讯列表：每行标题和时间
 */
public class Fragment_Home_News_Context_Adapter extends BaseAdapter {

    private final Context mContext;
    private final List<Home_News_Context_Data> datas;

    public Fragment_Home_News_Context_Adapter(Context context, List<Home_News_Context_Data> list) {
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
        // Ids are just positions, so they change when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled row is reused as is; only a fresh row is inflated, with no parent. Both
            // text views are set on every call.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_fragment_home_news_context, null);
        }
        Home_News_Context_Data data = datas.get(position);
        ((TextView) convertView.findViewById(R.id.title_tv)).setText(data.getTitle());
        ((TextView) convertView.findViewById(R.id.time_tv)).setText(data.getCreateTime());
        return convertView;
    }
}
