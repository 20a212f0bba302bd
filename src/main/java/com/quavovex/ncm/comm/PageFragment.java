/*
 * Base tab fragment whose onPageSelected hook does nothing unless overridden.
 */
package com.quavovex.ncm.comm;

import androidx.fragment.app.Fragment;

/** 标签页 Fragment：页面被选中时收到 onPageSelected */
public class PageFragment extends Fragment {

    public void onPageSelected() {
    }
}
