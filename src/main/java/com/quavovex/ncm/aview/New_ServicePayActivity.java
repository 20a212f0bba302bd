/*
 * A UrlActivity screen with no page that shows the product version passed in.
 */
package com.quavovex.ncm.aview;

import com.quavovex.ncm.comm.UrlActivity;

/**
 * 服务购买：显示传入的产品版本（extra banben）。
 */
public class New_ServicePayActivity extends UrlActivity {

    @Override
    protected String url() {
        // Null means no web page, so UrlActivity shows text() in its place.
        return null;
    }

    @Override
    protected String title() {
        return "服务购买";
    }

    @Override
    protected String text() {
        String banben = getIntent().getStringExtra("banben");
        // A missing extra shows an empty version rather than the word null.
        return "产品版本：" + (banben == null ? "" : banben);
    }
}
