/*
 * Inflates the subclass's layout without attaching it, because the fragment system adds the
 * returned view. It then calls initWidget on that view, which does nothing unless a subclass
 * overrides it.
 */
package com.quavovex.ncm.home.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Fragment 基类：加载 getLayoutId() 的布局，交给 initWidget 初始化。
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(getLayoutId(), container, false);
        initWidget(root);
        return root;
    }

    protected abstract int getLayoutId();

    protected void initWidget(View root) {
    }
}
