package com.quavovex.ncm.news.fragment;

import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

/** A stock search page; its host implements Callbacks. */
public class StockSearchFragment extends Fragment {

    public interface Callbacks {
        void onSearchViewSelected(EditText searchEditor, RecyclerView historyDataRecyclerView);
    }
}
