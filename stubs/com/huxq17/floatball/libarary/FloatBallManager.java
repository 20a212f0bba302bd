// Stand-in for the FloatBall library: shows a clickable picture over an activity's content.
package com.huxq17.floatball.libarary;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.huxq17.floatball.libarary.floatball.FloatBallCfg;

public class FloatBallManager {

    public interface OnFloatBallClickListener {
        void onFloatBallClick();
    }

    private final Activity activity;
    private final FloatBallCfg cfg;
    private OnFloatBallClickListener listener;
    private ImageView ball;

    public FloatBallManager(Activity activity, FloatBallCfg cfg) {
        this.activity = activity;
        this.cfg = cfg;
    }

    public void setOnFloatBallClickListener(OnFloatBallClickListener listener) {
        this.listener = listener;
    }

    /** Adds the ball to android.R.id.content at the cfg gravity; nothing if already shown. */
    public void show() {
        if (ball == null) {
            ball = new ImageView(activity);
            ball.setImageDrawable(cfg.mIcon);
            ball.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onFloatBallClick();
                }
            });
        }
        if (ball.getParent() == null) {
            // The FloatBall library shows its ball in a window of its own that can be dragged
            // around; this stub instead adds a fixed ImageView to the activity's content view,
            // which only takes clicks.
            FrameLayout content = activity.findViewById(android.R.id.content);
            content.addView(ball, new FrameLayout.LayoutParams(cfg.mSize, cfg.mSize, cfg.mGravity.gravity));
        }
    }

    public void hide() {
        if (ball != null && ball.getParent() != null) {
            ((ViewGroup) ball.getParent()).removeView(ball);
        }
    }
}
