/*
 * The splash advertisement: its image, how long it shows and whether an update is forced, all kept
 * as strings.
 */
package com.quavovex.ncm.aview.data;

/**
 * 启动页广告 {advimg, showTime, renew}.
 */
public class GuangGaoData {

    private String advimg;
    private String showTime; // 展示秒数
    private String renew; // "true" 表示强制更新

    public String getAdvimg() {
        return advimg;
    }

    public String getShowTime() {
        return showTime;
    }

    public String getRenew() {
        return renew;
    }
}
