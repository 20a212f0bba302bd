/*
 * Builds a title-less dialog through a static factory that sets back-key and outside-touch
 * cancelling; the caller then supplies the content view and shows it.
 */
package com.quavovex.ncm.aview.dy_order.fragment.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;

/**
 * 无标题的对话框，内容由调用方给出
 */
public class IPQCLTBAlertDialog extends Dialog {

    private IPQCLTBAlertDialog(Activity activity) {
        super(activity);
        // The no-title feature must be requested before content is set, so it is done here, before
        // setViewContainer can run.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static IPQCLTBAlertDialog getLtbAlertDialog(Activity activity, boolean cancelable, boolean outsideCancel) {
        IPQCLTBAlertDialog dialog = new IPQCLTBAlertDialog(activity);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(outsideCancel);
        return dialog;
    }

    /**
     * Returns this so the content call and show() can be chained onto the factory.
     */
    public IPQCLTBAlertDialog setViewContainer(View view) {
        setContentView(view);
        return this;
    }
}
