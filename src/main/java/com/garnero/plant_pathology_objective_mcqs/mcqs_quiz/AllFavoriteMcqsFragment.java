/*
 * Lists the favorite MCQs held in the view model's favoriteMcqs map. onCreate gets a
 * fragment-scoped McqViewModel and the shared DetailViewModel. onCreateView binds the layout, sets
 * the title and registers two observers on the view lifecycle: loadingState drives the progress
 * bar's visibility and favoriteMcqs fills the list. The loading itself runs in a QuestionLoader
 * started on a new thread with the view model, after loadingState is set to VISIBLE.
 */
package com.garnero.plant_pathology_objective_mcqs.mcqs_quiz;

import androidx.viewbinding.ViewBindings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnero.plant_pathology_objective_mcqs.R;

import app.quiz.FavoriteMcqsAdapter;
import app.quiz.McqViewModel;
import app.quiz.QuestionLoader;

import main.DetailViewModel;

import layout.FragmentAllFavoriteMcqsBinding;

import java.util.Map;

public class AllFavoriteMcqsFragment extends Fragment {

    public McqViewModel favoritesViewModel;
    public FavoriteMcqsAdapter adapter;
    public FragmentAllFavoriteMcqsBinding binding;
    /**
     * The map last delivered by favoriteMcqs, passed to the adapter as it is.
     */
    public Map<String, McqQuestion> mcqsById;
    public DetailViewModel mainViewModel;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_favorite_mcqs, container, false);
        // id always names the view being looked up, so the exception reports the first missing
        // one: empty_view, then progressBar, then recycler_view_all_favorite_mcqs.
        int id = R.id.empty_view;
        TextView emptyView = (TextView) ViewBindings.findChildViewById(view, R.id.empty_view);
        if (emptyView != null) {
            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progressBar);
            if (progressBar != null) {
                id = R.id.recycler_view_all_favorite_mcqs;
                RecyclerView recyclerViewAllFavoriteMcqs = (RecyclerView) ViewBindings.findChildViewById(view,
                        R.id.recycler_view_all_favorite_mcqs);
                if (recyclerViewAllFavoriteMcqs != null) {
                    binding = new FragmentAllFavoriteMcqsBinding((FrameLayout) view, emptyView, progressBar,
                            recyclerViewAllFavoriteMcqs);
                    mainViewModel.title.setValue("All Favorite MCQs");

                    favoritesViewModel.loadingState.observe(getViewLifecycleOwner(),
                            new Observer<Integer>() {
                                @Override
                                public void onChanged(Integer visibility) {
                                    // The delivered value is used directly as a visibility
                                    // constant such as View.VISIBLE or View.GONE.
                                    binding.progressBar.setVisibility(visibility);
                                }
                            });
                    // The bar is shown before the loader thread starts, so the
                    // loader can post the hidden state afterwards.
                    favoritesViewModel.loadingState.setValue(View.VISIBLE);
                    new Thread(new QuestionLoader(favoritesViewModel)).start();

                    favoritesViewModel.favoriteMcqs.observe(getViewLifecycleOwner(),
                            new Observer<Map<String, McqQuestion>>() {
                                @Override
                                public void onChanged(Map<String, McqQuestion> mcqs) {
                                    // An empty map hides the list and shows the empty view; a
                                    // non-empty one builds a new adapter each time it arrives.
                                    if (mcqs.size() == 0) {
                                        binding.emptyView.setVisibility(View.VISIBLE);
                                        binding.recyclerViewAllFavoriteMcqs.setVisibility(View.GONE);
                                    } else {
                                        mcqsById = mcqs;
                                        adapter = new FavoriteMcqsAdapter(getActivity(), mcqsById);
                                        binding.recyclerViewAllFavoriteMcqs.setLayoutManager(new LinearLayoutManager(getContext()));
                                        binding.recyclerViewAllFavoriteMcqs.setAdapter(adapter);
                                    }
                                }
                            });

                    return binding.root;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        // Reached only when a required child view is missing from the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        favoritesViewModel = new ViewModelProvider(this).get(McqViewModel.class);
        // Scoped to the activity so the title update reaches the shared DetailViewModel;
        // onCreate must run before onCreateView.
        mainViewModel = new ViewModelProvider(requireActivity()).get(DetailViewModel.class);
    }

}
