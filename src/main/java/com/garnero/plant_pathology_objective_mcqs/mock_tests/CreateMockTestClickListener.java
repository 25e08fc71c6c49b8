package com.garnero.plant_pathology_objective_mcqs.mock_tests;

import android.view.View;

import androidx.navigation.Navigation;

import com.garnero.plant_pathology_objective_mcqs.R;

/**
 * Handles the tap that opens the create-mock-test screen.
 */
public class CreateMockTestClickListener
        implements View.OnClickListener
{
    public final MockTestsFragment outer;

    public CreateMockTestClickListener(MockTestsFragment outer)
    {
        this.outer = outer;
    }

    @Override
    public void onClick(View view)
    {
        // The call is repeated after the null check, so it must return the same object both times.
        if (outer.getActivity().getViewModelStore() != null)
        {
            outer.getActivity().getViewModelStore().clear();
        }

        // Navigates from the fragment's binding root, so it needs a view that is attached to a
        // NavController.
        Navigation.findNavController(
                outer.binding.getRoot()
        )
                .navigate(
                        R.id.createMockTestFragment,
                        null,
                        null
                );
    }
}
