// Stand-in for the QRefreshLayout library: a frame around one list that turns a pull down at
// the top into a refresh and a pull up at the bottom into a load-more.
package q.rorbin.qrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import q.rorbin.qrefreshlayout.listener.RefreshHandler;

public class QRefreshLayout extends FrameLayout {

    private RefreshHandler handler;
    private boolean loadMoreEnable;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;
    private final int pullDistance;

    public QRefreshLayout(Context context) {
        this(context, null);
    }

    public QRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pullDistance = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
    }

    public void setRefreshHandler(RefreshHandler handler) {
        this.handler = handler;
    }

    /** Starts a refresh on a pull down. */
    private void refresh() {
        if (handler != null && !refreshing) {
            refreshing = true;
            handler.onRefresh(this);
        }
    }

    /** Starts a load-more on a pull up; nothing when load-more is off. */
    private void loadMore() {
        if (handler != null && loadMoreEnable && !loadingMore) {
            loadingMore = true;
            handler.onLoadMore(this);
        }
    }

    public void refreshComplete() {
        refreshing = false;
    }

    public void loadMoreComplete() {
        loadingMore = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && getChildCount() > 0) {
            float dy = ev.getY() - downY;
            if (dy > pullDistance && !getChildAt(0).canScrollVertically(-1)) {
                refresh();
                return true;
            }
            if (dy < -pullDistance && !getChildAt(0).canScrollVertically(1)) {
                loadMore();
                return true;
            }
        }
        return false;
    }
}
