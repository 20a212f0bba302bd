/*
 * Plain public-field holder whose six values parallel the app-setting fields on MyApplication.
 */
package com.quavovex.ncm.datamanager;

import java.util.List;

/** 应用设置：轮播图、菜单、导航、注册设置、客服号、投顾页地址 */
public class ResAppSetting {

    public List<String> mList;
    public List<String> mMenus;
    public List<String> mNavs;
    public String mReg;
    public String cservice_no;
    public String mIa;
}
