// Stand-in for the ImmersionBar library: which system bar to hide, with its system UI flag.
package com.gyf.barlibrary;

import android.view.View;

public enum BarHide {
    FLAG_HIDE_STATUS_BAR(View.SYSTEM_UI_FLAG_FULLSCREEN),
    FLAG_HIDE_NAVIGATION_BAR(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

    final int flag;

    BarHide(int flag) {
        this.flag = flag;
    }
}
