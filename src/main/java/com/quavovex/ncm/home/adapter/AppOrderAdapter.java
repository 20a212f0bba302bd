/*
 * Backs a list of orders: callers append OrderElementTwo batches with addItems or empty the list
 * with clear, and getView shows each order's name, contract price per period, signing time and a
 * status label chosen from its mstatus code. The constructor takes one listener, and every row's
 * four clickable views share it. Each of those views is tagged with its row position so the
 * listener can find the order. refreshProduct stores a chosen index, and only getChooseProduct
 * reads it.
 */
package com.quavovex.ncm.home.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavovex.ncm.R;
import com.quavovex.ncm.home.been.OrderElementTwo;

import java.util.ArrayList;

public class AppOrderAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Rows in display order; addItems appends, so repeated calls keep adding until clear empties
     * the list.
     */
    private ArrayList<OrderElementTwo> dataArr = new ArrayList<OrderElementTwo>();
    /**
     * -1 means nothing is chosen; getChooseProduct needs refreshProduct to have set an index
     * inside dataArr first, otherwise ArrayList.get throws. clear does not reset it.
     */
    private int chooseIndex = -1;
    /**
     * Shared by item_quxiao_dd, all_ll, hetong_tv and item_tuikuan in every row; the listener can
     * tell them apart only by the clicked view itself, such as its id, and gets the row from
     * getTag().
     */
    private View.OnClickListener onClickListenerss;

    public AppOrderAdapter(Context c,View.OnClickListener onClickListener) {
        super();
        inflater = LayoutInflater.from(c);
        onClickListenerss=onClickListener;
    }

    public void addItems(ArrayList<OrderElementTwo> arr) {
        dataArr.addAll(arr);
        notifyDataSetChanged();
    }

    /**
     * The index is stored and the list redrawn without being checked against dataArr's size.
     */
    public void refreshProduct(int index) {
        chooseIndex = index;
        notifyDataSetChanged();
    }

    public OrderElementTwo getChooseProduct() {
        return dataArr.get(chooseIndex);
    }

    public void clear() {
        dataArr.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataArr.size();
    }

    @Override
    public Object getItem(int position) {
        return dataArr.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so rows can be told apart only by position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row inflates the layout once and keeps its views in a ViewHolder stored as the
        // view's tag; a recycled row reuses that holder, so every bound field below must be set
        // again for the new position.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_item_order, null);
            holder.item_order_name = (TextView) convertView.findViewById(R.id.item_order_name);
            holder.item_order_price = (TextView) convertView.findViewById(R.id.item_order_price);
            holder.item_order_time = (TextView) convertView.findViewById(R.id.item_order_time);
            holder.item_order_type = (TextView) convertView.findViewById(R.id.item_order_type);
            holder.item_quxiao_dd=convertView.findViewById(R.id.item_quxiao_dd);
            holder.ddzt_tv=convertView.findViewById(R.id.ddzt_tv);
            holder.item_tuikuan=convertView.findViewById(R.id.item_tuikuan);
            holder.item_ll=convertView.findViewById(R.id.item_ll);
            holder.all_ll=convertView.findViewById(R.id.all_ll);
            holder.hetong_tv=convertView.findViewById(R.id.hetong_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OrderElementTwo element = dataArr.get(position);
        Log.e("TAG","element.mcontractid6666666==========================是否走到这里开始适配数据"+element.mcontractid);
        holder.item_order_name.setText(element.mprd_name);
        holder.item_order_price.setText("合同价格："+element.msaleprice+"/"+element.mperiod);
        holder.item_order_time.setText("签约时间："+element.mcreateon);

        // mstatus must be non-null because equals is called on it. Codes "0" to "6" and "-1" each
        // get their own label, and any other value, such as "7", falls to the last branch.
        if (element.mstatus.equals("0")) {
            holder.item_order_type.setText("已取消");
        }else if (element.mstatus.equals("1")) {
            holder.item_order_type.setText("未处理");
        }else if (element.mstatus.equals("2")) {
            holder.item_order_type.setText("已审核");
        }else if (element.mstatus.equals("3")) {
            holder.item_order_type.setText("待付款");
        }else if (element.mstatus.equals("4")) {
            holder.item_order_type.setText("已付款");
        }else if (element.mstatus.equals("5")) {
            holder.item_order_type.setText("已开通");
        }else if (element.mstatus.equals("6")) {
            holder.item_order_type.setText("退款中");
        }else if (element.mstatus.equals("-1")) {
            holder.item_order_type.setText("已退款");
        }else{
            holder.item_order_type.setText("未知");
        }
        Log.e("TAG","==========================是否适配到数据"+element.mstatus);
        // Only status "3" gives ddzt_tv its alternate text; every other code, including unknown
        // ones, gets the same other text.
        if (element.mstatus.equals("3")) {
            holder.ddzt_tv.setText("立即支付");
        }else{
            holder.ddzt_tv.setText("取消订单");
        }
        // The tag is the current position and is rewritten on every bind, so a recycled row
        // reports its new item, not the one it first showed.
        holder.item_quxiao_dd.setTag(position);
        holder.item_quxiao_dd.setOnClickListener(onClickListenerss);
        holder.all_ll.setTag(position);
        holder.all_ll.setOnClickListener(onClickListenerss);
        holder.hetong_tv.setTag(position);
        holder.hetong_tv.setOnClickListener(onClickListenerss);
        holder.item_tuikuan.setTag(position);
        holder.item_tuikuan.setOnClickListener(onClickListenerss);
        // Both branches set visibility, so a recycled row that last showed a status "6" item hides
        // item_tuikuan for any other status.
        if (element.mstatus.equals("6")) {
            holder.item_tuikuan.setVisibility(View.VISIBLE);
        }else{
            holder.item_tuikuan.setVisibility(View.GONE);
        }

        return convertView;
    }

    private class ViewHolder {
        TextView item_order_name;
        TextView item_order_price;
        TextView item_order_time;
        TextView item_order_type;
        TextView item_quxiao_dd;
        TextView ddzt_tv;
        TextView item_tuikuan;
        LinearLayout item_ll;
        LinearLayout all_ll;
        TextView hetong_tv;

    }
}
