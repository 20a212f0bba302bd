/*
 * A horizontal strip of titles backed by a list of strings. onBindViewHolder colours the row whose
 * index equals mPosition blue and every other row #333333. A tap reports the row's current
 * position to an optional GetListener, which decides what to select. setmPosition only records the
 * choice, so the caller must rebind the rows to move the highlight.
 */
package com.quavovex.ncm.markets.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavovex.ncm.R;

import java.util.List;

/**
 * 横向的标题条，选中项为蓝色
 */
public class Home_Title_Adapter extends RecyclerView.Adapter<Home_Title_Adapter.ViewHolder> {

    private final Context mContext;
    private final List<String> mTitles;
    /**
     * Defaults to 0, so the first title starts highlighted until setmPosition is called.
     */
    private int mPosition;
    private GetListener mGetListener;

    public interface GetListener {
        void onClick(int position);
    }

    public Home_Title_Adapter(Context context, List<String> titles) {
        mContext = context;
        // The list is kept by reference, not copied.
        mTitles = titles;
    }

    public void setGetListener(GetListener listener) {
        mGetListener = listener;
    }

    /** 标记选中的一项 */
    public void setmPosition(int position) {
        // Colours change only when rows are next bound, for example after notifyDataSetChanged.
        mPosition = position;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_title, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // item_home_title must have a TextView as its root, because the item view is cast
        // directly.
        TextView title = (TextView) holder.itemView;
        title.setText(mTitles.get(position));
        title.setTextColor(position == mPosition ? mContext.getResources().getColor(R.color.blue) : Color.parseColor("#333333"));
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mGetListener != null) {
                    // getAdapterPosition is read at click time rather than taken from the bound
                    // position, so it stays correct after moves. It can be NO_POSITION (-1) while
                    // a layout update is pending.
                    mGetListener.onClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mTitles.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
