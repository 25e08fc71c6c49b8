/*
 * Shows one text label bound to the text LiveData of ShareViewModel. The view model comes from
 * ViewModelProvider(this), so it belongs to this fragment and outlives each recreation of the
 * view. The observer is bound to the view lifecycle, so it is removed with the view, and a rebuilt
 * view registers a fresh one.
 */
package com.garnero.plant_pathology_objective_mcqs.ui.share;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.garnero.plant_pathology_objective_mcqs.R;

import share.ShareViewModel;

public class ShareFragment extends Fragment {

    public ShareViewModel shareViewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Scoping to this fragment keeps the view model's state across view rebuilds but not after
        // the fragment is destroyed.
        shareViewModel =
                new ViewModelProvider(this).get(ShareViewModel.class);
        View root = inflater.inflate(R.layout.fragment_share, container, false);
        // Declared final so the anonymous observer can capture it.
        final TextView textView = root.findViewById(R.id.text_share);
        // Each value emitted by text overwrites the label; delivery follows the lifecycle of the
        // view lifecycle owner.
        shareViewModel.text.observe(getViewLifecycleOwner(),
                new Observer<String>() {
                    @Override
                    public void onChanged(@Nullable String s) {
                        textView.setText(s);
                    }
                });
        return root;
    }
}
