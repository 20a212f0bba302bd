/*
 * Checks the server for a newer build and offers a download. updateVersion sends an asynchronous
 * GET to the main server's /app/version and reads code and result from the JSON reply. When
 * versionCode is higher than the caller's, it posts a dialog to the UI thread. The dialog's
 * download button opens the returned URL with ACTION_VIEW. Network and parse errors are only
 * logged.
 */
package com.quavovex.ncm.muta.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.quavovex.ncm.comm.ServerManager;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 版本检查：服务器上的版本号大于当前版本时提示下载
 */
public class VersionManager {
    private static final String TAG = "VersionManager";
    private static VersionManager sInstance;

    /**
     * Created lazily on first use. synchronized stops two threads from each making an instance.
     */
    public static synchronized VersionManager getInstance() {
        if (sInstance == null) {
            sInstance = new VersionManager();
        }
        return sInstance;
    }

    public void updateVersion(final Activity activity, final int currentVersionCode) {
        Request request = new Request.Builder().url(ServerManager.getMainServer() + "/app/version").get().build();
        // A new client is built for each check. The callbacks below run on an OkHttp background
        // thread, not the UI thread.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "版本检查失败：" + e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject json = new JSONObject(response.body().string());
                    JSONObject result = json.optJSONObject("result");
                    // The code is compared as text, and optString also turns a numeric 200 into
                    // "200". A reply with versionCode 12 against 11 shows the dialog, while 11
                    // against 11 or a missing versionCode (read as 0) does nothing.
                    if (!"200".equals(json.optString("code")) || result == null
                            || result.optInt("versionCode") <= currentVersionCode) {
                        return;
                    }
                    final String name = result.optString("versionName");
                    final String url = result.optString("url");
                    // Dialogs must be built on the UI thread, so the result is posted there.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showDialog(activity, name, url);
                        }
                    });
                } catch (Exception e) {
                    Log.e(TAG, "版本信息解析失败：" + e);
                }
            }
        });
    }

    private void showDialog(final Activity activity, String name, final String url) {
        // The activity may have closed while the request was in flight, and showing a dialog on it
        // then would fail.
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + name)
                .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The URL goes to whatever app handles it, usually a browser, which
                        // performs the download.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
