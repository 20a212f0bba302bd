package com.quavovex.ncm.markets.fragment;

import androidx.fragment.app.Fragment;

/** A market tab page that no file creates; MainTab_twoActivity only checks for it. */
public class MarketFragment extends Fragment {

    /** The rank page now shown; this page has none. */
    public int getCurrentRankFragment() {
        return 0;
    }

    /** The views of one index row (only named as a map value type). */
    public static class IndexViewHolder {
    }
}
