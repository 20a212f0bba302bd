package com.quavovex.ncm.xuangu_discovery.activity.adapter;

import android.app.Activity;

import com.quavovex.ncm.datamanager.socket.ResHomeData;
import com.quavovex.ncm.xuangu_discovery.activity.data.GetSymbolsAI_Data;

import java.util.List;

/**
 * 精选个股的适配器：与卖出信号列表同样的行（mc_xh_list_item）与权限规则。
 */
public class SymBolsAI_two_Adapter extends AI_MC_XinHao_Adapter {

    public SymBolsAI_two_Adapter(Activity activity, List<GetSymbolsAI_Data> dataList, List<ResHomeData> mReports) {
        super(activity, dataList, mReports);
    }
}
