package com.quavovex.ncm.news.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quavovex.ncm.R;

/** The news tab (reached only from a branch the tab bar never takes); only its title. */
public class NewsMainFragment extends Fragment {

    public static NewsMainFragment newInstance() {
        return new NewsMainFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView root = (TextView) inflater.inflate(R.layout.fragment_plain, container, false);
        root.setText("资讯");
        return root;
    }

    /** The news page now shown; this page has no sub-pages. */
    public int getCurrentNewsItemFragment(int type) {
        return 0;
    }

    /** Switches to a sub-page; this page has none. */
    public void checkFragment(int title, int i) {
    }
}
