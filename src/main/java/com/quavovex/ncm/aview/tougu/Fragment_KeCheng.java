/*
 * The discovery tab inflates a plain layout, sets its text and returns it as the fragment view.
 */
package com.quavovex.ncm.aview.tougu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quavovex.ncm.R;

/** The discovery tab; it shows only its title. */
public class Fragment_KeCheng extends Fragment {

    public static Fragment_KeCheng newInstance() {
        return new Fragment_KeCheng();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast needs fragment_plain's root to be a TextView; attachToRoot is false because the
        // fragment manager adds the view itself.
        TextView root = (TextView) inflater.inflate(R.layout.fragment_plain, container, false);
        root.setText("发现");
        return root;
    }
}
