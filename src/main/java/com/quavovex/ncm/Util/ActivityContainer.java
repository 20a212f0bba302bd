/*
 * Keeps one process-wide list of open activities that callers add to and remove from, so
 * finishAllActivity can finish each one not already finishing and then empty the list.
 */
package com.quavovex.ncm.Util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开着的页面。BaseActivity 创建时加入、销毁时移除；退出应用时全部关闭。
 */
public class ActivityContainer {

    private static final ActivityContainer sInstance = new ActivityContainer();
    private final List<Activity> mActivities = new ArrayList<>();

    public static ActivityContainer getInstance() {
        return sInstance;
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    public void finishAllActivity() {
        // Looping over a copy keeps the iteration valid if removeActivity changes the list while
        // pages finish.
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        mActivities.clear();
    }
}
