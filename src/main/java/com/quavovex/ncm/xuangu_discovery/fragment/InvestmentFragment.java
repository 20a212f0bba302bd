package com.quavovex.ncm.xuangu_discovery.fragment;

import androidx.fragment.app.Fragment;

/** An investment tab page that no file creates; MainTab_twoActivity only checks for it. */
public class InvestmentFragment extends Fragment {

    /** Switches to a sub-page; this page has none. */
    public void checkFragment(int type) {
    }
}
