/*
 * Shows the text of a NewoldViewModel scoped to this fragment, so the text survives configuration
 * changes. The view and its binding are built in onCreateView and dropped in onDestroyView,
 * because the fragment can outlive its view while on the back stack.
 */
package com.welbetra.dumooa_tahseen.ui.newold;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.welbetra.dumooa_tahseen.databinding.FragmentNewoldBinding;

/** Shows NewoldViewModel's text. */
public class NewoldFragment extends Fragment {
    private FragmentNewoldBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        NewoldViewModel newoldViewModel = new ViewModelProvider(this).get(NewoldViewModel.class);
        binding = FragmentNewoldBinding.inflate(inflater, container, false);
        final TextView textView = binding.textNewold;
        // The view's lifecycle owner removes this observer when the view is destroyed, so a
        // rebuilt view never keeps an old observer.
        newoldViewModel.getText().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                textView.setText(s);
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
