/*
 * A dialog with a spinner and a line of text, laid out in code. Builder gathers the context and
 * text and is the only way to create one, since the constructor is private. The overridden show,
 * cancel and dismiss route their work through runOnMain and check isShowing inside the runnable,
 * so the check sees the state when the work actually runs.
 */
package com.quavovex.ncm.Util.WLDH_Util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框。show/cancel/dismiss 可在任意线程调用，未显示时 cancel/dismiss 不做任何事。
 */
public class ShapeLoadingDialog extends Dialog {

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    private final Context mOwner;

    private ShapeLoadingDialog(Context context, String text) {
        super(context);
        mOwner = context;
        // The no-title feature has to be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        // 16 dp in pixels; at density 2.0 the padding is 32 px.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(new ProgressBar(context));
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setPadding(pad, 0, 0, 0);
        layout.addView(tv);
        setContentView(layout);
    }

    private static void runOnMain(Runnable r) {
        // On the main thread the work runs at once; other threads post it to one main-looper
        // handler, which runs posts in the order they were made.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            sMainHandler.post(r);
        }
    }

    @Override
    public void show() {
        runOnMain(() -> {
            // 页面已关闭时不再显示
            if (mOwner instanceof Activity && ((Activity) mOwner).isFinishing()) {
                return;
            }
            if (!isShowing()) {
                super.show();
            }
        });
    }

    @Override
    public void cancel() {
        runOnMain(() -> {
            // super.cancel ends by calling dismiss, which reaches the override below and runs at
            // once because this is already the main thread.
            if (isShowing()) {
                super.cancel();
            }
        });
    }

    @Override
    public void dismiss() {
        runOnMain(() -> {
            if (isShowing()) {
                super.dismiss();
            }
        });
    }

    public static class Builder {
        private final Context mContext;
        private String mText = "";

        public Builder(Context context) {
            mContext = context;
        }

        public Builder loadText(String text) {
            mText = text;
            return this;
        }

        public ShapeLoadingDialog build() {
            return new ShapeLoadingDialog(mContext, mText);
        }
    }
}
