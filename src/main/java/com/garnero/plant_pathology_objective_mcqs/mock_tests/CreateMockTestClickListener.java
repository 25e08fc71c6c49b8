/*
 * On click, clears the host activity's ViewModelStore, discarding the view models scoped to that
 * activity. It then navigates to the createMockTestFragment destination found from the fragment's
 * root view, so any view model requested there from the activity is created anew.
 */
package com.garnero.plant_pathology_objective_mcqs.mock_tests;

import android.view.View;

import androidx.navigation.Navigation;

import com.garnero.plant_pathology_objective_mcqs.R;

public class CreateMockTestClickListener
        implements View.OnClickListener
{
    public final MockTestsFragment fragment;

    public CreateMockTestClickListener(MockTestsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        if (fragment.getActivity().getViewModelStore() != null)
        {
            fragment.getActivity().getViewModelStore().clear();
        }

        Navigation.findNavController(
                fragment.binding.getRoot()
        )
                .navigate(
                        R.id.createMockTestFragment,
                        null,
                        null
                );
    }
}
