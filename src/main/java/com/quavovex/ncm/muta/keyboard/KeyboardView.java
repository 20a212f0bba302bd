/*
 * A numeric keypad built in code for stock-code entry. It starts hidden and slides in through the
 * show and dismiss animation methods. onClick sorts each press by the button's label. Hide hides
 * the view and calls finish on the listener. Delete is sent as a key event through the window
 * callback, so the focused field edits itself. Clear and the digits go to CustomKeyEventListener.
 */
package com.quavovex.ncm.muta.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * 股票代码搜索用的数字键盘，从底部滑出。开始时隐藏。
 */
public class KeyboardView extends LinearLayout implements View.OnClickListener {

    private static final String KEY_DEL = "⌫";
    private static final String KEY_CLEAR = "清空";
    private static final String KEY_HIDE = "隐藏";
    /**
     * Each inner array is one row of equal-weight buttons, so the lone 0 in the last row spans the
     * full width.
     */
    private static final String[][] KEYS = {
            {"1", "2", "3", KEY_DEL},
            {"4", "5", "6", KEY_CLEAR},
            {"7", "8", "9", KEY_HIDE},
            {"0"}};

    private Window.Callback mWindowCallback;
    private CustomKeyEventListener mCustomKeyEventListener;

    public interface CustomKeyEventListener {
        void finish();

        void clear();

        void character(int code);

        void system();
    }

    public KeyboardView(Context context) {
        this(context, null);
    }

    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (String[] row : KEYS) {
            LinearLayout line = new LinearLayout(context);
            for (String key : row) {
                Button button = new Button(context);
                button.setText(key);
                button.setOnClickListener(this);
                line.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        // The view starts hidden, so the host must call showWithAnimation before the keypad
        // appears.
        setVisibility(GONE);
    }

    /** 删除键通过窗口回调把退格键发给当前焦点 */
    public void setWindowCallback(Window.Callback callback) {
        mWindowCallback = callback;
    }

    public void setmCustomKeyEventListener(CustomKeyEventListener listener) {
        mCustomKeyEventListener = listener;
    }

    /**
     * Visibility is set before the animation starts, so the entering frames are drawn.
     */
    public void showWithAnimation(Animation animation) {
        setVisibility(VISIBLE);
        startAnimation(animation);
    }

    public void dismissWithAnimation(Animation animation) {
        startAnimation(animation);
        setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        // Keys are told apart only by their label text, so the label constants and KEYS must stay
        // in step.
        String key = ((Button) v).getText().toString();
        if (KEY_HIDE.equals(key)) {
            // Hide closes without an animation and then tells the listener.
            setVisibility(GONE);
            if (mCustomKeyEventListener != null) {
                mCustomKeyEventListener.finish();
            }
        } else if (KEY_DEL.equals(key)) {
            if (mWindowCallback != null) {
                // A down event followed by an up event makes one complete key press for the view
                // with focus. Without a callback, delete does nothing.
                mWindowCallback.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                mWindowCallback.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }
        } else if (mCustomKeyEventListener != null) {
            if (KEY_CLEAR.equals(key)) {
                mCustomKeyEventListener.clear();
            } else {
                // The listener receives the label's char value, so the key 7 arrives as 55, not 7.
                mCustomKeyEventListener.character(key.charAt(0));
            }
        }
    }
}
