package com.quavovex.ncm.portfolio.fragment;

import androidx.fragment.app.Fragment;

/** A my-stocks tab page that no file creates; MainTab_twoActivity only checks for it. */
public class MyStockMarketFragment extends Fragment {

    /** Switches to a sub-page; this page has none. */
    public void checkFragment(int type) {
    }
}
