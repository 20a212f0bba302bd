// Stand-in for the SmartRefreshLayout library: the header row (progress image, state text and
// last update time). Hidden until its layout refreshes.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shows one fixed refreshing text, with the last update time under it once set; unlike the library
 * header, its text never follows the pull or release state.
 */
public class ClassicsHeader extends LinearLayout {

    public static final int ID_IMAGE_PROGRESS = View.generateViewId();

    private final TextView text;
    private DateFormat timeFormat = new SimpleDateFormat("上次更新 MM-dd HH:mm", Locale.CHINA);
    private Date lastUpdateTime;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setVisibility(GONE);
        ImageView progress = new ImageView(context);
        progress.setId(ID_IMAGE_PROGRESS);
        progress.setImageResource(android.R.drawable.ic_popup_sync);
        addView(progress);
        text = new TextView(context);
        text.setPadding(20, 20, 20, 20);
        addView(text);
        showText();
    }

    public void setLastUpdateTime(Date time) {
        lastUpdateTime = time;
        showText();
    }

    public void setTimeFormat(DateFormat format) {
        timeFormat = format;
        showText();
    }

    private void showText() {
        String state = "正在刷新...";
        text.setText(lastUpdateTime == null ? state : state + "\n" + timeFormat.format(lastUpdateTime));
    }
}
