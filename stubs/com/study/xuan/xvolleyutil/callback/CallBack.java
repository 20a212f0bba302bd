// Stand-in for the XVolley library: the answer callback of a request.
package com.study.xuan.xvolleyutil.callback;

import android.content.Context;

public abstract class CallBack<T> {

    /** The response body, on the main thread. */
    public abstract void onSuccess(Context context, T response);
}
