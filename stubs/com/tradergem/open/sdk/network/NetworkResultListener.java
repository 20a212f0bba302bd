// Stand-in for the trader open SDK: the answers of ApiManager calls, on the main thread.
package com.tradergem.open.sdk.network;

import com.tradergem.open.sdk.parser.Response;
import com.tradergem.open.sdk.request.RequestTask;

public interface NetworkResultListener {

    void onNetwork(Response response, RequestTask task);

    /** code: the HTTP status, or ApiManager.ERROR_NETWORK. */
    void onError(int code, RequestTask task);

    /** false: the call is not made and onError follows. */
    boolean checkNetworkState();
}
