/*
 * Inflates fragment_home and looks up text_noresults_home once, so callers reach that view through
 * textNoresultsHome and the layout through getRoot. With attachToParent false, getRoot returns the
 * inflated layout's own root view.
 */
package com.welbetra.dumooa_tahseen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welbetra.dumooa_tahseen.R;

/** View binding for res/layout/fragment_home.xml, written as the generator would make it. */
public final class FragmentHomeBinding {
    private final View rootView;
    public final TextView textNoresultsHome;

    private FragmentHomeBinding(View rootView) {
        this.rootView = rootView;
        this.textNoresultsHome = rootView.findViewById(R.id.text_noresults_home);
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentHomeBinding(inflater.inflate(R.layout.fragment_home, parent, attachToParent));
    }

    public View getRoot() {
        return rootView;
    }
}
