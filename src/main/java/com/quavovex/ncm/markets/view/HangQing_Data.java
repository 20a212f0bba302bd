/*
 * A Serializable news record whose fields are only read through getters. CollectionActivity fills
 * it with Gson from a JSON object, and the whole object travels as an Intent extra.
 */
package com.quavovex.ncm.markets.view;

import java.io.Serializable;

/**
 * 一条行情新闻, 作为 extra "data" 传给新闻详情.
 */
public class HangQing_Data implements Serializable {

    private String nid;
    private String title;
    private String source;
    private String summary;

    public String getNid() {
        return nid;
    }

    public String getTitle() {
        return title;
    }

    public String getSource() {
        return source;
    }

    public String getSummary() {
        return summary;
    }
}
