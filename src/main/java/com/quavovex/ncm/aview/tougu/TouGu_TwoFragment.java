package com.quavovex.ncm.aview.tougu;

import androidx.fragment.app.Fragment;

/** An adviser tab page; MainTab_twoActivity calls checkFragment() when it is the current page. */
public class TouGu_TwoFragment extends Fragment {

    public void checkFragment() {
    }
}
