/*
 * Concatenates host, path and query with nothing between host and path, so one of them must carry
 * the slash: host "h/", path "p", then append("a", "1 2") and append("b", null) build
 * "h/p?a=1%202&b=".
 */
package com.quavovex.ncm.Util.http;

import android.net.Uri;

/** 拼接地址：host + path + ?k=v&k=v */
public class UrlBuilder {

    private String mHost = "";
    private String mPath = "";
    private final StringBuilder mQuery = new StringBuilder();

    public UrlBuilder setHost(String host) {
        mHost = host;
        return this;
    }

    public UrlBuilder setPath(String path) {
        mPath = path;
        return this;
    }

    public UrlBuilder append(String key, String value) {
        mQuery.append(mQuery.length() == 0 ? "?" : "&")
                .append(Uri.encode(key)).append('=').append(Uri.encode(value == null ? "" : value));
        return this;
    }

    public String build() {
        return mHost + mPath + mQuery;
    }
}
