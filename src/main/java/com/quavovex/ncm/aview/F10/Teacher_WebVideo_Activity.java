package com.quavovex.ncm.aview.F10;

import com.quavovex.ncm.comm.UrlActivity;

/**
 * An adviser's page, opened from the avatar of an article. Extra authorId is the adviser (its
 * type is the article bean's); THIRDID, the reader's own id, is not shown. It shows the
 * adviser's id.
 */
public class Teacher_WebVideo_Activity extends UrlActivity {

    @Override
    protected String url() {
        return null;
    }

    @Override
    protected String title() {
        return "投资顾问";
    }

    @Override
    protected String text() {
        return "顾问编号：" + getIntent().getExtras().get("authorId");
    }
}
