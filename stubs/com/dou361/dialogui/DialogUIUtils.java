// Stand-in for the DialogUI library: sheet and alert dialogs on Android's AlertDialog, and toasts.
package com.dou361.dialogui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.dou361.dialogui.bean.TieBean;
import com.dou361.dialogui.listener.DialogUIItemListener;
import com.dou361.dialogui.listener.DialogUIListener;

import java.util.List;

public class DialogUIUtils {

    private static Context appContext;

    /** Keeps the application context for the toasts. */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /** A list of rows with a bottom button; the caller shows it. */
    public static AlertDialog showSheet(Context context, List<TieBean> items, String bottomTxt, int gravity,
                                        boolean cancelable, boolean outsideTouchable,
                                        final DialogUIItemListener listener) {
        final String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = items.get(i).getTitle();
        }
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setItems(names, (d, which) -> listener.onItemClick(names[which], which))
                .setNegativeButton(bottomTxt, (d, which) -> listener.onBottomBtnClick())
                .setCancelable(cancelable)
                .create();
        dialog.setCanceledOnTouchOutside(outsideTouchable);
        dialog.getWindow().setGravity(gravity);
        return dialog;
    }

    /** Title, message and up to two buttons (empty text = no button); hints and isVertical are unused. */
    public static AlertDialog showAlert(Activity activity, String title, String msg, String hint1, String hint2,
                                        String firstTxt, String secondTxt, boolean isVertical,
                                        boolean cancelable, boolean outsideTouchable,
                                        final DialogUIListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(cancelable);
        if (!TextUtils.isEmpty(firstTxt)) {
            builder.setPositiveButton(firstTxt, (d, which) -> listener.onPositive());
        }
        if (!TextUtils.isEmpty(secondTxt)) {
            builder.setNegativeButton(secondTxt, (d, which) -> listener.onNegative());
        }
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(outsideTouchable);
        return dialog;
    }

    public static void showToastCenter(String msg) {
        Toast toast = Toast.makeText(appContext, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showToastLong(String msg) {
        Toast.makeText(appContext, msg, Toast.LENGTH_LONG).show();
    }
}
