package com.quavovex.ncm.xuangu_discovery.activity.adapter;

import android.content.Context;

import com.quavovex.ncm.aview.data.Home_News_Context_Data;
import com.quavovex.ncm.home.adapter.Fragment_Home_News_Context_Adapter;

import java.util.List;

/**
 * 首页的资讯速递：与资讯列表同样的行
 */
public class XinWen_Home_List_Adapter extends Fragment_Home_News_Context_Adapter {

    public XinWen_Home_List_Adapter(Context context, List<Home_News_Context_Data> list) {
        super(context, list);
    }
}
