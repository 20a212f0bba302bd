// Stand-in for the trader open SDK: each call is a GET to the trader.url of servers.properties,
// with the app credentials as headers; the body comes back as content on the main thread.
package com.tradergem.open.sdk;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tradergem.open.sdk.network.NetworkResultListener;
import com.tradergem.open.sdk.request.RequestTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Each request method turns its arguments into a path and an encoded query in a RequestTask, and
 * call appends that to the base url the constructor reads from servers.properties. When the
 * listener reports no network, onError(ERROR_NETWORK) is posted and nothing is sent. Otherwise a
 * new thread makes a GET with the three credential headers and posts to the main thread: onNetwork
 * with the body on a 200, onError with the status otherwise, or ERROR_NETWORK on an I/O failure.
 */
public class ApiManager {

    private static final String TAG = "ApiManager";
    /** onError code when there is no network or the server can't be reached. */
    public static final int ERROR_NETWORK = -1;

    private final String appId;
    private final String security;
    private final String token;
    private final String baseUrl;
    private final Handler main = new Handler(Looper.getMainLooper());

    private ApiManager(String appId, String security, String token) {
        this.appId = appId;
        this.security = security;
        this.token = token;
        Properties p = new Properties();
        try (InputStream in = ApiManager.class.getResourceAsStream("/com/quavovex/ncm/servers.properties")) {
            p.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("servers.properties not readable", e);
        }
        baseUrl = p.getProperty("trader.url");
    }

    public static ApiManager createInstance(Context context, String appId, String security, String token) {
        return new ApiManager(appId, security, token);
    }

    public void requestGetRankAI(int page, int size, int type, NetworkResultListener listener) {
        call("getRankAI", "page=" + page + "&size=" + size + "&type=" + type, listener);
    }

    public void requestGetRobotList(NetworkResultListener listener) {
        call("getRobotList", "", listener);
    }

    public void requestGetRobotInfo(String robotId, NetworkResultListener listener) {
        call("getRobotInfo", "robotId=" + Uri.encode(robotId), listener);
    }

    public void requestGetSymbolList(String a, String b, String c, NetworkResultListener listener) {
        call("getSymbolList", "a=" + Uri.encode(a) + "&b=" + Uri.encode(b) + "&c=" + Uri.encode(c), listener);
    }

    private void call(String path, String query, final NetworkResultListener listener) {
        final RequestTask task = new RequestTask(path, query);
        if (!listener.checkNetworkState()) {
            main.post(() -> listener.onError(ERROR_NETWORK, task));
            return;
        }
        final String url = baseUrl + task;
        new Thread(() -> {
            int code;
            String body = null;
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                conn.setRequestProperty("X-App-Id", appId);
                conn.setRequestProperty("X-Security", security);
                conn.setRequestProperty("X-Token", token);
                code = conn.getResponseCode();
                if (code == HttpURLConnection.HTTP_OK) {
                    body = read(conn.getInputStream());
                }
                conn.disconnect();
            } catch (IOException e) {
                Log.e(TAG, url + " failed", e);
                code = ERROR_NETWORK;
            }
            final int status = code;
            final String content = body;
            main.post(() -> {
                if (content == null) {
                    listener.onError(status, task);
                } else {
                    ResultStatusResponse response = new ResultStatusResponse();
                    response.content = content;
                    listener.onNetwork(response, task);
                }
            });
        }).start();
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = input.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
