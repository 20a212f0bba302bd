// Stand-in for the ImmersionBar library: collects the wanted system bar look of an activity and
// applies it to its window in init().
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionBar {

    private final Window window;
    private boolean transparent;
    private int uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

    private ImmersionBar(Activity activity) {
        window = activity.getWindow();
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /** Status and navigation bars see-through, content drawn behind them. */
    public ImmersionBar transparentBar() {
        transparent = true;
        uiFlags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        return this;
    }

    public ImmersionBar hideBar(BarHide barHide) {
        uiFlags |= barHide.flag | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        return this;
    }

    /** Dark status bar icons on true, light ones on false. */
    public ImmersionBar statusBarDarkFont(boolean dark) {
        if (dark) {
            uiFlags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            uiFlags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        return this;
    }

    public void init() {
        if (transparent) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
        window.getDecorView().setSystemUiVisibility(uiFlags);
    }
}
