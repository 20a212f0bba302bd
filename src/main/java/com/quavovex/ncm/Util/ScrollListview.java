/*
 * The constructor measures every adapter row with a fresh view and sets the ListView's layout
 * height to their sum plus the dividers between them. It does nothing when there is no adapter.
 */
package com.quavovex.ncm.Util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 让嵌在滚动页面里的 ListView 显示全部条目：按各行高度之和设置它的高度。
 */
public class ScrollListview {

    public ScrollListview(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int height = 0;
        // 尚未布局时宽度为 0，按不限宽测量
        int widthSpec = listView.getWidth() > 0
                ? View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // E.g. 3 rows of 50 px with 2 px dividers give 150 + 2 × 2 = 154; an empty adapter gives
        // 0.
        params.height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }
}
