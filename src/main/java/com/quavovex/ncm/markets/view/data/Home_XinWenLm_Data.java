/*
 * A plain holder for one news column's id and title, with both a getter and a setter for each
 * field.
 */
package com.quavovex.ncm.markets.view.data;

/**
 * 资讯栏目 {id, title}.
 */
public class Home_XinWenLm_Data {

    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
