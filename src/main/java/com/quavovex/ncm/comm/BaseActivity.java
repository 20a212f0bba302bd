/*
 * Base for screens. On create it loads the preferences helper, records whether the window draws
 * under a translucent status bar and registers itself with ActivityContainer; it removes itself on
 * destroy. It tracks whether it sits between onResume and onPause, and it has helpers to hide the
 * action bar, read the status bar height and show or hide the soft keyboard.
 */
package com.quavovex.ncm.comm;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.quavovex.ncm.Util.ActivityContainer;
import com.quavovex.ncm.Util.MPreferences;

/**
 * 所有页面的基类：提供配置、记录是否在前台、登记到 ActivityContainer。
 */
public class BaseActivity extends AppCompatActivity {

    public MPreferences mPreferences;
    /** 状态栏是否透明（内容画在状态栏下面） */
    protected boolean mTranslucent;
    private boolean mPageResumed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPreferences = MPreferences.getInstance(this);
        // Reads the window flag as it stands at this point, so a translucent flag a subclass adds
        // later in its own onCreate is not reflected.
        mTranslucent = (getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0;
        // Registered on every create; the matching removal in onDestroy runs before super so the
        // entry is dropped before the activity finishes destroying.
        ActivityContainer.getInstance().addActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // True only between onResume and onPause, so a late callback can check isPageResumed
        // before touching the UI of a paused page.
        mPageResumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPageResumed = false;
    }

    @Override
    protected void onDestroy() {
        ActivityContainer.getInstance().removeActivity(this);
        super.onDestroy();
    }

    public void hideActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    public boolean isPageResumed() {
        return mPageResumed;
    }

    public int getStatusBarHeight() {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Looks up the platform's status_bar_height dimension; when it is not found the identifier
        // is 0 and this returns 0.
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    public void showInputMethod(Activity activity, EditText editText) {
        // Focus comes first because showSoftInput acts on the focused view.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public void hideInputMethod(Activity activity, IBinder windowToken) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(windowToken, 0);
    }
}
