/*
 * One news item; it is Serializable so the whole object can be passed as an Intent extra and read
 * back on the other side.
 */
package com.quavovex.ncm.aview.data;

import java.io.Serializable;

/**
 * 一条资讯 (资讯列表 result.items 的元素), 作为 extra "data" 传递.
 */
public class Home_News_Context_Data implements Serializable {

    private String title;
    private String createTime;
    private String htmlUrl;
    private String htmlUrl2;

    public String getTitle() {
        return title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }

    public String getHtmlUrl2() {
        return htmlUrl2;
    }
}
