/*
 * Shows products as a single-choice list: each row prints the product name and price with a
 * per-year suffix, plus a check icon that is pressed only on the row at chooseIndex.
 * refreshProduct moves the choice and redraws, and getChooseProduct returns the chosen product.
 */
package com.quavovex.ncm.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavovex.ncm.R;
import com.quavovex.ncm.home.been.ProductElement;

import java.util.ArrayList;

public class AppProductAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<ProductElement> dataArr = new ArrayList<ProductElement>();
    /**
     * -1 means nothing is chosen, so every row shows the normal icon; getChooseProduct needs a
     * valid index first. The value is kept through both clear and addItems.
     */
    private int chooseIndex = -1;

    public AppProductAdapter(Context c) {
        super();
        inflater = LayoutInflater.from(c);
    }

    public void addItems(ArrayList<ProductElement> arr) {
        dataArr.addAll(arr);
        notifyDataSetChanged();
    }

    public void refreshProduct(int index) {
        chooseIndex = index;
        notifyDataSetChanged();
    }

    public ProductElement getChooseProduct() {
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
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_item_product, null);
            holder.itemStatus = (ImageView) convertView
                    .findViewById(R.id.item_product_status);
            holder.itemName = (TextView) convertView
                    .findViewById(R.id.item_product_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ProductElement element = dataArr.get(position);
        // Joins the name, a space, the price and the suffix; for example, the name "Basic" with
        // price 99 gives "Basic 99" followed by the suffix.
        holder.itemName.setText(element.mProductName + " " + element.mProductPrice + "元/年");
        // With chooseIndex 2, row 2 gets ic_check_pressed and rows 0, 1 and 3 get ic_check_normal.
        // Every branch sets an icon, so a recycled row never keeps an old check.
        if (chooseIndex != -1) {
            if (chooseIndex == position) {
                holder.itemStatus.setImageResource(R.mipmap.ic_check_pressed);
            } else {
                holder.itemStatus.setImageResource(R.mipmap.ic_check_normal);
            }
        } else {
            holder.itemStatus.setImageResource(R.mipmap.ic_check_normal);
        }
        return convertView;
    }

    private class ViewHolder {
        ImageView itemStatus;
        TextView itemName;
    }
}
