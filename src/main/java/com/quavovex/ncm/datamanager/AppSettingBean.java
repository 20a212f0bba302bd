/*
 * Mirrors the stored app-setting JSON as nested beans: data holds homePage, which holds the
 * shortcut and popup lists. A level is null when the JSON lacks it, so callers must check each
 * getter in turn before going deeper.
 */
package com.quavovex.ncm.datamanager;

import java.util.List;

/**
 * 应用配置 (pref "app_setting"): {"data":{"homePage":{"shortcut":[...],"popup":[...]}}}.
 */
public class AppSettingBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private HomePageBean homePage;

        public HomePageBean getHomePage() {
            return homePage;
        }

        public static class HomePageBean {

            /**
             * Returned as held, without copying; null when the JSON has no such array, and an
             * empty array gives an empty list.
             */
            private List<ShortcutBean> shortcut;
            private List<PopupBean> popup;

            public List<ShortcutBean> getShortcut() {
                return shortcut;
            }

            public List<PopupBean> getPopup() {
                return popup;
            }

            /** 首页浮球 */
            public static class ShortcutBean {
                /**
                 * Kept as the raw comma-separated string; splitting and matching against the
                 * user's level is up to the reader.
                 */
                private String usertype; // 可见的用户等级, 逗号分隔
                private String img;
                private String type;
                private String nid;
                private String url;
                private String title;

                public String getUsertype() {
                    return usertype;
                }

                public String getImg() {
                    return img;
                }

                public String getType() {
                    return type;
                }

                public String getNid() {
                    return nid;
                }

                public String getUrl() {
                    return url;
                }

                public String getTitle() {
                    return title;
                }
            }

            /** 首页弹窗 */
            public static class PopupBean {
            }
        }
    }
}
