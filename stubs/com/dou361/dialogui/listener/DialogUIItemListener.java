// Stand-in for the DialogUI library: clicks of a sheet dialog.
package com.dou361.dialogui.listener;

public interface DialogUIItemListener {

    void onItemClick(CharSequence text, int position);

    void onBottomBtnClick();
}
