package com.quavovex.ncm.markets.fragment;

import androidx.fragment.app.Fragment;

/** A market tab page; MainTab_twoActivity asks it for the rank page when it is the current page. */
public class MarketFragment extends Fragment {

    /** The rank page now shown; this page has none. */
    public int getCurrentRankFragment() {
        return 0;
    }

    /** The views of one index row (only named as a map value type). */
    public static class IndexViewHolder {
    }
}
