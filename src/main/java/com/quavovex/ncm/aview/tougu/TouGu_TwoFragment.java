package com.quavovex.ncm.aview.tougu;

import androidx.fragment.app.Fragment;

/** An adviser tab page that no file creates; MainTab_twoActivity only checks for it. */
public class TouGu_TwoFragment extends Fragment {

    public void checkFragment() {
    }
}
