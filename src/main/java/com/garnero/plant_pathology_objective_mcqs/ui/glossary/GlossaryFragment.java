/*
 * Shows the glossary as a tabbed pager. The view is inflated and its three required children are
 * checked, the title in the shared activity view model is set, a floating button opens the
 * favorite words screen, and the tabs are tied to a ViewPager fed by a LetterPagerAdapter. onStop
 * records the selected tab in currentTabPosition and sets pendingTabRestore, onPause clears the
 * flag, and onResume reapplies the position only while the flag is set, so a plain pause and
 * resume never moves the pager. onCreate must run before onCreateView, because the latter uses the
 * view model.
 */
package com.garnero.plant_pathology_objective_mcqs.ui.glossary;

import app.glossary.LetterPagerAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.garnero.plant_pathology_objective_mcqs.R;

import glossarybinding.GlossaryFragmentBinding;

import main.DetailViewModel;

public class GlossaryFragment extends Fragment {

    /**
     * Pager index to return to; onStop and onCreateView (from the saved bundle) write it, and
     * onResume and onSaveInstanceState read it.
     */
    public int currentTabPosition;

    public DetailViewModel viewModel;
    public GlossaryFragmentBinding binding;
    /**
     * Set in onStop and cleared in onPause, so it is true at onResume only when the fragment comes
     * back from a stop, not from a pause alone.
     */
    public boolean pendingTabRestore;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_glossary, container, false);

        // Look up the layout's child views; the id of the first missing one is reported
        int missingId = R.id.fabFavoriteWords;
        // Each lookup runs only if the one before it succeeded; for example, when the tabs view is
        // absent, missingId already holds R.id.tabs and the exception names that id.
        FloatingActionButton fabFavoriteWords = (FloatingActionButton) ViewBindings.findChildViewById(view, R.id.fabFavoriteWords);
        if (fabFavoriteWords != null) {
            missingId = R.id.tabs;
            TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(view, R.id.tabs);
            if (tabs != null) {
                missingId = R.id.view_pager;
                ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(view, R.id.view_pager);
                if (viewPager != null) {
                    binding = new GlossaryFragmentBinding((FrameLayout) view, fabFavoriteWords, tabs, viewPager);

                    // The view model comes from the host activity's provider in onCreate, so this
                    // title is set on the activity-scoped instance.
                    viewModel.title.setValue("Terminology");

                    binding.fabFavoriteWords.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Navigation.findNavController(view).navigate(R.id.favoriteWordsFragment, null, null);
                        }
                    });

                    // Linking the tabs before the adapter is set lets the TabLayout pick up the
                    // page titles once the adapter is attached.
                    binding.tabs.setupWithViewPager(binding.viewPager);

                    if (savedInstanceState != null) {
                        currentTabPosition = savedInstanceState.getInt("current_tab_position");
                    }

                    binding.viewPager.setOffscreenPageLimit(0);

                    // Only the visible letter page is resumed, and the child fragment manager ties
                    // the page fragments to this fragment's lifecycle.
                    LetterPagerAdapter pagerAdapter = new LetterPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);

                    binding.viewPager.setAdapter(pagerAdapter);

                    return binding.root;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onPause() {
        super.onPause();
        pendingTabRestore = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingTabRestore) {
            // Returns to the tab recorded in onStop; for example, position 3 if the fourth letter
            // page was showing when the screen was left.
            binding.viewPager.setCurrentItem(currentTabPosition);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        currentTabPosition = binding.viewPager.getCurrentItem();
        pendingTabRestore = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity()).get(DetailViewModel.class);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The same key is read back in onCreateView when the view is rebuilt from this bundle.
        outState.putInt("current_tab_position", currentTabPosition);
    }
}
