// Stand-in for the XVolley library: a small request builder handing on to Volley.
package com.study.xuan.xvolleyutil.base;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.study.xuan.xvolleyutil.callback.CallBack;

import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps one shared instance whose request queue is made on the first create call from the
 * application context. A builder collects method, url and params, and execute hands one string
 * request to that queue. POST sends the params as a form and GET as a query. Only success reaches
 * the callback.
 */
public class XVolley {

    private static final String TAG = "XVolley";
    private static XVolley instance;
    private RequestQueue queue;

    public static XVolley create(Context context) {
        XVolley x = getInstance();
        if (x.queue == null) {
            x.queue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return x;
    }

    public static synchronized XVolley getInstance() {
        if (instance == null) {
            instance = new XVolley();
        }
        return instance;
    }

    public Builder doPost() {
        return new Builder(Request.Method.POST);
    }

    public Builder doGet() {
        return new Builder(Request.Method.GET);
    }

    /** POST sends the params as a form, GET appends them to the url as a query. */
    public class Builder {
        private final int method;
        private String url;
        private final Map<String, String> params = new LinkedHashMap<>();

        Builder(int method) {
            this.method = method;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder addParam(String key, String value) {
            params.put(key, value);
            return this;
        }

        public Builder build() {
            return this;
        }

        /** Answers on the main thread; a failure is only logged. */
        public void execute(final Context context, final CallBack<String> callBack) {
            String target = url;
            if (method == Request.Method.GET && !params.isEmpty()) {
                Uri.Builder b = Uri.parse(url).buildUpon();
                for (Map.Entry<String, String> e : params.entrySet()) {
                    b.appendQueryParameter(e.getKey(), e.getValue());
                }
                target = b.build().toString();
            }
            final String requestUrl = target;
            StringRequest request = new StringRequest(method, requestUrl,
                    response -> callBack.onSuccess(context, response),
                    error -> Log.e(TAG, requestUrl + " failed: " + error)) {
                @Override
                protected Map<String, String> getParams() {
                    return method == Request.Method.POST ? params : null;
                }

                @Override
                protected Response<String> parseNetworkResponse(NetworkResponse response) {
                    // UTF-8 unless the server names another charset
                    String body = new String(response.data,
                            Charset.forName(HttpHeaderParser.parseCharset(response.headers, "UTF-8")));
                    return Response.success(body, HttpHeaderParser.parseCacheHeaders(response));
                }
            };
            request.setShouldCache(false); // nothing waits on an earlier call to the same url
            create(context).queue.add(request);
        }
    }
}
