/*
 * Every row gets view type 0 and is created and bound through the two abstract hooks. The base
 * class keeps the list and sets the row's click listener on each bind.
 */
package com.quavovex.ncm.home.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 适配器基类：持有数据列表，子类只负责创建和绑定条目，点击回调 OnItemClickListener。
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** 普通条目的类型（子类可另用 3、4 等类型） */
    public static final int VIEW_TYPE_NORMAL = 0;

    protected List<T> mItems = new ArrayList<>();
    protected LayoutInflater mInflater;
    private OnItemClickListener mOnItemClickListener;

    /** mode 0：普通列表，没有头部和尾部 */
    public BaseRecyclerAdapter(Context context, int mode) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        return VIEW_TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateDefaultViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        onBindDefaultViewHolder(holder, mItems.get(position), position);
        // The position is read at click time, not bind time, so it stays right after rows move. A
        // click on a row that was already removed (NO_POSITION) is dropped.
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (mOnItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                // Unless a subclass overrides getItemId, RecyclerView's default makes itemId
                // RecyclerView.NO_ID.
                mOnItemClickListener.onItemClick(pos, getItemId(pos));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    protected abstract RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type);

    protected abstract void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, T item, int position);

    /** 追加到列表末尾 */
    public void addAll(List<T> items) {
        // A null list is ignored; otherwise the whole list is redrawn, not just the new range.
        if (items != null) {
            mItems.addAll(items);
            notifyDataSetChanged();
        }
    }

    public T getItem(int position) {
        // Throws for a position outside the list, as List.get does.
        return mItems.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, long itemId);
    }
}
