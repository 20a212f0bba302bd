package com.quavovex.ncm.news.fragment;

import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

/** A stock search page that no file creates; only its host callback is used. */
public class StockSearchFragment extends Fragment {

    public interface Callbacks {
        void onSearchViewSelected(EditText searchEditor, RecyclerView historyDataRecyclerView);
    }
}
