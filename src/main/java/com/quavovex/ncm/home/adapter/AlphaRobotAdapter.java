/*
 * Shows each Title_Data's name as one row of a RecyclerView, relying on BaseRecyclerAdapter for
 * the item list and click handling.
 */
package com.quavovex.ncm.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavovex.ncm.R;
import com.quavovex.ncm.home.base.BaseRecyclerAdapter;
import com.quavovex.ncm.xuangu_discovery.activity.data.Title_Data;

/**
 * 选股页顶部的机器人条：每项显示机器人名称
 */
public class AlphaRobotAdapter extends BaseRecyclerAdapter<Title_Data> {

    public AlphaRobotAdapter(Context context) {
        super(context, 0);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        // The bind step casts the row's root to TextView, so item_alpha_robot must have a TextView
        // as its root view.
        return new RobotViewHolder(mInflater.inflate(R.layout.item_alpha_robot, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, Title_Data item, int position) {
        ((TextView) holder.itemView).setText(item.getName());
    }

    /**
     * Keeps no view references, because the row itself is the only view that gets bound.
     */
    static class RobotViewHolder extends RecyclerView.ViewHolder {
        RobotViewHolder(View itemView) {
            super(itemView);
        }
    }
}
