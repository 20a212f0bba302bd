/*
 * Adapts opinion-column records to the shared title strip. Each record's title is copied, in
 * order, into a string list once at construction, so later changes to the record list do not reach
 * the strip.
 */
package com.quavovex.ncm.markets.adapter;

import android.content.Context;

import com.quavovex.ncm.markets.view.data.Home_Lm_Data;

import java.util.ArrayList;
import java.util.List;

/**
 * 观点栏目条：显示各栏目的标题
 */
public class Home_LanMuTwo_Adapter extends Home_Title_Adapter {

    public Home_LanMuTwo_Adapter(Context context, List<Home_Lm_Data> list) {
        super(context, titles(list));
    }

    private static List<String> titles(List<Home_Lm_Data> list) {
        List<String> titles = new ArrayList<>();
        for (Home_Lm_Data data : list) {
            titles.add(data.getTitle());
        }
        return titles;
    }
}
