/*
 * Shows one text label whose content comes from the text LiveData of SendViewModel.
 * ViewModelProvider(this) scopes the view model to this fragment, so the same instance is reused
 * when the view is rebuilt. The observer, however, is bound to the view lifecycle, so each new
 * view registers its own observer.
 */
package com.garnero.plant_pathology_objective_mcqs.ui.send;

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

import send.SendViewModel;

public class SendFragment extends Fragment {

    public SendViewModel sendViewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Scoped to this fragment rather than the activity, so this screen does not share the
        // instance with other fragments.
        sendViewModel =
                new ViewModelProvider(this).get(SendViewModel.class);
        View root = inflater.inflate(R.layout.fragment_send, container, false);
        // Captured as final so the anonymous observer can refer to it.
        final TextView textView = root.findViewById(R.id.text_send);
        // Every new value of text replaces the label; updates arrive only while the view
        // lifecycle owner is active.
        sendViewModel.text.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                textView.setText(s);
            }
        });
        return root;
    }
}
