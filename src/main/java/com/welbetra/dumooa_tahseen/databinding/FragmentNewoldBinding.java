/*
 * Inflates fragment_newold and casts its root to TextView, so that layout's root must itself be a
 * TextView. textNewold and getRoot then return the same view, which NewoldFragment inflates with
 * attachToParent false and returns as its view.
 */
package com.welbetra.dumooa_tahseen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welbetra.dumooa_tahseen.R;

/** View binding for res/layout/fragment_newold.xml, written as the generator would make it. */
public final class FragmentNewoldBinding {
    private final TextView rootView;
    public final TextView textNewold;

    private FragmentNewoldBinding(TextView rootView) {
        this.rootView = rootView;
        this.textNewold = rootView;
    }

    public static FragmentNewoldBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentNewoldBinding((TextView) inflater.inflate(R.layout.fragment_newold, parent, attachToParent));
    }

    public TextView getRoot() {
        return rootView;
    }
}
