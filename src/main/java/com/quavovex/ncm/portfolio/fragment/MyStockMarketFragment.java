package com.quavovex.ncm.portfolio.fragment;

import androidx.fragment.app.Fragment;

/** A my-stocks tab page; MainTab_twoActivity calls checkFragment when it is the current page. */
public class MyStockMarketFragment extends Fragment {

    /** Switches to a sub-page; this page has none. */
    public void checkFragment(int type) {
    }
}
