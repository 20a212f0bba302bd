package com.quavovex.ncm.openSource;

import android.view.View;

/**
 * 页面加载中的遮罩：显示、隐藏，点击重试
 */
public class LoadingViewHolder {

    private final View mView;

    private LoadingViewHolder(View view) {
        mView = view;
        showLoading(); // 页面加载完之前一直显示
    }

    public static LoadingViewHolder getViewHolder(View view) {
        return new LoadingViewHolder(view);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        mView.setOnClickListener(listener);
    }

    public void showLoading() {
        mView.setVisibility(View.VISIBLE);
    }

    public void endLoading() {
        mView.setVisibility(View.GONE);
    }
}
