package com.quavovex.ncm.xuangu_discovery.fragment;

import androidx.fragment.app.Fragment;

/** An investment tab page; MainTab_twoActivity calls checkFragment when it is the current page. */
public class InvestmentFragment extends Fragment {

    /** Switches to a sub-page; this page has none. */
    public void checkFragment(int type) {
    }
}
