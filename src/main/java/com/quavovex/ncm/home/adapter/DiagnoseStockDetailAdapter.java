/*
 * Lists stock-diagnosis indicators in a RecyclerView with three row layouts picked by each item's
 * getType(): 3 gives a top row, 4 a bottom row, and anything else a default row. getItemViewType
 * chooses the view type, and onCreateDefaultViewHolder uses it to build the matching holder.
 * onBindDefaultViewHolder then casts to that holder by the same rule and fills it. mItems and
 * mInflater come from BaseRecyclerAdapter.
 */
package com.quavovex.ncm.home.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavovex.ncm.R;
import com.quavovex.ncm.Util.JYBLog;
import com.quavovex.ncm.home.base.BaseRecyclerAdapter;
import com.quavovex.ncm.home.been.DiagnoseStockInfo;
import com.quavovex.ncm.home.utils.TDevice;

public class DiagnoseStockDetailAdapter extends BaseRecyclerAdapter<DiagnoseStockInfo.DataBean.IndicatorsBean> {
    private static final String TAG = "DiagnoseStockDetailAdapter";
    /**
     * Equal to the item type codes 3 and 4 they stand for, so for these two getItemViewType
     * returns the type code itself.
     */
    private static final int VIEW_TYPE_TOP = 3;
    private static final int VIEW_TYPE_BOTTOM=4;

    public DiagnoseStockDetailAdapter(Context context) {
        super(context, 0);
    }


    @Override
    public int getItemViewType(int position) {
        if (mItems.get(position).getType() == 3) {
            return VIEW_TYPE_TOP;
        }else if (mItems.get(position).getType() == 4) {
            return VIEW_TYPE_BOTTOM;
        }
        // Other types get the base class's view type; creation and binding treat any value other
        // than 3 and 4 as a default row.
        return super.getItemViewType(position);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_TOP) {
            return new TopViewHolder(mInflater.inflate(R.layout.item_top_diagnose_destail, null));
        }else if (viewType == VIEW_TYPE_BOTTOM) {
            return new BottomViewHolder(mInflater.inflate(R.layout.item_bottom_diagnose_detail, null));
        }
        return new DiagnoseStockDetailViewHolder(mInflater.inflate(R.layout.item_list_diagnose_detail, null));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder viewHolder, DiagnoseStockInfo.DataBean.IndicatorsBean item, int position) {

        // Each cast matches the holder that onCreateDefaultViewHolder builds for the same view
        // type, so changing one mapping without the other makes the cast fail.
        if (viewHolder.getItemViewType() == VIEW_TYPE_TOP) {
            TopViewHolder holder = (TopViewHolder) viewHolder;
            JYBLog.e(TAG,""+holder);
            holder.mTextTitle.setText(item.getInd_name());
            holder.mDescription.setText(item.getInd_evaluation());
            // Concatenating with "" turns the value into text before setText gets it.
            holder.mScore.setText(""+item.getInd_value());
        }
        // Bottom rows show only the indicator name; its evaluation and value are not displayed.
        if (viewHolder.getItemViewType() == VIEW_TYPE_BOTTOM) {
            BottomViewHolder holder = (BottomViewHolder) viewHolder;
            holder.mTextTitle.setText(item.getInd_name());

        }
        if(viewHolder.getItemViewType() != VIEW_TYPE_BOTTOM&& viewHolder.getItemViewType() != VIEW_TYPE_TOP){
            DiagnoseStockDetailViewHolder holder = (DiagnoseStockDetailViewHolder) viewHolder;
            holder.mTextTitle.setText(item.getInd_name());
            holder.mDescription.setText(item.getInd_evaluation());
            holder.mScore.setText(""+item.getInd_value());
        }

    }

    private class DiagnoseStockDetailViewHolder extends RecyclerView.ViewHolder {
        TextView mTextTitle;
        TextView mDescription;
        TextView mScore;

        DiagnoseStockDetailViewHolder(View viewItem) {
            super(viewItem);
            mTextTitle = (TextView) viewItem.findViewById(R.id.tv_search);
            mScore=(TextView)viewItem.findViewById(R.id.diagnose_score_tv);
            mDescription = (TextView) viewItem.findViewById(R.id.tv_search_code);
        }
    }
    /**
     * Reads the same three view ids as the default holder, so the top layout must define
     * tv_search, diagnose_score_tv and tv_search_code.
     */
    private class TopViewHolder extends RecyclerView.ViewHolder {
        TextView mTextTitle;
        TextView mDescription;
        TextView mScore;

        TopViewHolder(View viewItem) {
            super(viewItem);
            mTextTitle = (TextView) viewItem.findViewById(R.id.tv_search);
            mScore=(TextView)viewItem.findViewById(R.id.diagnose_score_tv);
            mDescription = (TextView) viewItem.findViewById(R.id.tv_search_code);
        }
    }
    private class BottomViewHolder extends RecyclerView.ViewHolder {
        TextView mTextTitle;


        BottomViewHolder(View viewItem) {
            super(viewItem);
            mTextTitle = (TextView) viewItem.findViewById(R.id.bottom_tv);
            // With COMPLEX_UNIT_PX, the number TDevice.dp2px(12) returns is used directly as a
            // pixel size.
            mTextTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, TDevice.dp2px(12));
        }
    }
}
