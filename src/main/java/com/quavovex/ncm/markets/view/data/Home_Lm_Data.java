package com.quavovex.ncm.markets.view.data;

/**
 * 观点栏目 {id, title}; id 作为 cid 发出.
 */
public class Home_Lm_Data {

    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
