package com.quavovex.ncm.aview.F10;

import com.quavovex.ncm.comm.UrlActivity;

/** The stock search opened from the home search bar; it shows only its title. */
public class WebVideo_F10Activity extends UrlActivity {

    @Override
    protected String url() {
        return null;
    }

    @Override
    protected String title() {
        return "股票查询";
    }
}
