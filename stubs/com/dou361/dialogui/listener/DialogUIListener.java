// Stand-in for the DialogUI library: the buttons of an alert dialog.
package com.dou361.dialogui.listener;

public interface DialogUIListener {

    void onPositive();

    void onNegative();
}
