// Stand-in for the SmartRefreshLayout library: the refresh layout as the app drives it.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    ClassicsHeader getRefreshHeader();

    void autoRefresh();

    void finishRefresh();

    void resetNoMoreData();

    void finishLoadMore();

    void finishLoadMoreWithNoMoreData();

    void setOnRefreshListener(OnRefreshListener listener);

    void setOnLoadMoreListener(OnLoadMoreListener listener);
}
