// Stand-in for the QRefreshLayout library: what a pull asks for.
package q.rorbin.qrefreshlayout.listener;

import q.rorbin.qrefreshlayout.QRefreshLayout;

public interface RefreshHandler {

    void onRefresh(QRefreshLayout refreshLayout);

    void onLoadMore(QRefreshLayout refreshLayout);
}
