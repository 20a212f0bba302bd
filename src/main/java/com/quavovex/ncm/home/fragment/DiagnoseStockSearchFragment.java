package com.quavovex.ncm.home.fragment;

import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

/** A stock-diagnosis search page; its host implements Callbacks. */
public class DiagnoseStockSearchFragment extends Fragment {

    public interface Callbacks {
        void onSearchViewSelected(EditText searchEditor, RecyclerView historyDataRecyclerView);
    }
}
