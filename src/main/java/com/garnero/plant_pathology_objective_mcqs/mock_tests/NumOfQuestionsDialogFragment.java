/*
 * Offers a choice of question counts drawn from 50 to 100 in a spinner and reports the choice to
 * the parent fragment. onCreateView inflates the layout and looks up the four required views in
 * turn, throwing with the name of the first one missing. With all four present it builds the
 * binding, sets the title, fills the spinner and wires two clickable texts. textViewCancel sends
 * the selected number to getParentFragment(), cast to OnNumberSelectedListener, and then
 * dismisses; textView only dismisses.
 */
package com.garnero.plant_pathology_objective_mcqs.mock_tests;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.garnero.plant_pathology_objective_mcqs.R;

import databinding.NumOfQuestionsDialogFragmentBinding;

import java.util.stream.IntStream;

import mocktest.IntegerArrayFactory;
import mocktest.MultipleOfFivePredicate;

import androidx.viewbinding.ViewBindings;

public class NumOfQuestionsDialogFragment
        extends DialogFragment
{
    /**
     * Set in onCreateView only once all four views are found; the click handlers read the spinner
     * through it.
     */
    public NumOfQuestionsDialogFragmentBinding binding;

    /**
     * The parent fragment must implement this, because the textViewCancel handler casts
     * getParentFragment() to it without a check and any other parent throws ClassCastException.
     */
    public interface OnNumberSelectedListener
    {
        void onNumberSelected(int number);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Material_Dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View root =
                inflater.inflate(
                        R.layout.num_of_questions_dialog_fragment,
                        container,
                        false
                );

        // missingId is moved on before each lookup, so the thrown message names the view that was
        // not found.
        int missingId = R.id.spinnerNumberOfQuestions;

        Spinner spinnerNumberOfQuestions =
                (Spinner) ViewBindings.findChildViewById(root, R.id.spinnerNumberOfQuestions);

        if (spinnerNumberOfQuestions != null)
        {
            missingId = R.id.textView;

            TextView textView =
                    (TextView) ViewBindings.findChildViewById(root, R.id.textView);

            if (textView != null)
            {
                missingId = R.id.textViewCancel;

                TextView textViewCancel =
                        (TextView) ViewBindings.findChildViewById(root, R.id.textViewCancel);

                if (textViewCancel != null)
                {
                    missingId = R.id.textViewConfirm;

                    TextView textViewConfirm =
                            (TextView) ViewBindings.findChildViewById(root, R.id.textViewConfirm);

                    if (textViewConfirm != null)
                    {
                        binding =
                                new NumOfQuestionsDialogFragmentBinding(
                                        (ConstraintLayout) root,
                                        spinnerNumberOfQuestions,
                                        textView,
                                        textViewCancel,
                                        textViewConfirm
                                );

                        getDialog().setTitle("NUMBER OF QUESTIONS");
                        // IntStream.range excludes its end, so passing 101 makes 100 the last
                        // candidate. Values from 50 to 100 are kept as MultipleOfFivePredicate
                        // accepts them and gathered into an Integer[] by IntegerArrayFactory.
                        Integer[] numberRange =
                                IntStream.range(50, 101)
                                        .boxed()
                                        .filter(new MultipleOfFivePredicate())
                                        .toArray(new IntegerArrayFactory());

                        // The adapter shows each Integer through its toString, which the click
                        // handler parses back.
                        ArrayAdapter<Integer> spinnerAdapter =
                                new ArrayAdapter<>(
                                        getActivity(),
                                        android.R.layout.simple_spinner_item,
                                        numberRange
                                );

                        // The open list uses the platform dropdown row, while the closed spinner
                        // uses simple_spinner_item.
                        spinnerAdapter.setDropDownViewResource(
                                android.R.layout.simple_spinner_dropdown_item
                        );

                        binding.spinnerNumberOfQuestions.setAdapter(spinnerAdapter);
                        // The selected Integer is turned into text, trimmed and parsed back, so 75
                        // becomes "75" and then 75 again; the parent is told before the dialog is
                        // dismissed.
                        binding.textViewCancel.setOnClickListener(
                                new View.OnClickListener()
                                {
                                    @Override
                                    public void onClick(View view)
                                    {
                                        ((OnNumberSelectedListener) getParentFragment())
                                                .onNumberSelected(
                                                        Integer
                                                                .parseInt(
                                                                        binding
                                                                                .spinnerNumberOfQuestions
                                                                                .getSelectedItem()
                                                                                .toString()
                                                                                .trim()
                                                                )
                                                );

                                        getDialog().dismiss();
                                    }
                                }
                        );

                        // Closing through textView reports nothing to the parent.
                        binding.textView.setOnClickListener(
                                new View.OnClickListener()
                                {
                                    @Override
                                    public void onClick(View view)
                                    {
                                        dismiss();
                                    }
                                }
                        );
                        return binding.getRoot();
                    }
                }
            }
        }

        // Reached only when a lookup has failed, at which point missingId holds that view's id.
        String resourceName = root.getResources().getResourceName(missingId);

        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
