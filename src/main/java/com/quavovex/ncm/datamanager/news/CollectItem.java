/*
 * Holds one saved news entry's six text fields and turns it into a JSON string with Gson. A new
 * Gson is built on each call, and with Gson's defaults any null field is left out of the output.
 */
package com.quavovex.ncm.datamanager.news;

import com.google.gson.Gson;

/**
 * 一条收藏的资讯. toJSON 的结果存入收藏集合, 同样的内容总是得到同样的字符串.
 */
public class CollectItem {

    private String id;
    private String title;
    private String url;
    private String imgUrl;
    private String summary;
    private String time;

    public CollectItem(String id, String title, String url, String imgUrl, String summary, String time) {
        this.id = id;
        this.title = title;
        this.url = url;
        this.imgUrl = imgUrl;
        this.summary = summary;
        this.time = time;
    }

    public static String toJSON(CollectItem item) {
        return new Gson().toJson(item);
    }
}
