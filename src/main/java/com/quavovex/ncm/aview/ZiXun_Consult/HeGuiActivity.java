package com.quavovex.ncm.aview.ZiXun_Consult;

import com.quavovex.ncm.markets.activity.StockF10_twoActivity;

/** The service agreement of an order: its address in glxw_url, its title in title_name. */
public class HeGuiActivity extends StockF10_twoActivity {
}
