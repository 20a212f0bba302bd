/*
 * An avatar ImageView whose setup hands a URL to Glide, which loads the image asynchronously into
 * this view using the view's own context.
 */
package com.quavovex.ncm.home.widget.avatar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 作者头像
 */
public class PortraitView extends ImageView {

    public PortraitView(Context context) {
        super(context);
    }

    public PortraitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 加载头像地址 */
    public void setup(String url) {
        // A newer call replaces any load still pending for this view.
        Glide.with(getContext()).load(url).into(this);
    }
}
