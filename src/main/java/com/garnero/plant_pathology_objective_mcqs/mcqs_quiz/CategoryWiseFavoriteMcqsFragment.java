/*
 * Shows the favorite MCQs of one chapter. The chapter file name from the mcq_chapter_name argument
 * names both a SharedPreferences file and an encrypted asset under mcqs_2/. onCreateView decrypts
 * all questions from the asset, keeps those whose id maps to a non-zero int in those preferences
 * and hands them to a CategoryFavoriteAdapter. All of this runs synchronously in onCreateView,
 * with the title taken from the category_name argument when present.
 */
package com.garnero.plant_pathology_objective_mcqs.mcqs_quiz;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnero.plant_pathology_objective_mcqs.R;

import app.quiz.CategoryFavoriteAdapter;

import crypto.KeyProvider;

import main.DetailViewModel;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SealedObject;

public class CategoryWiseFavoriteMcqsFragment extends Fragment {

    public CategoryFavoriteAdapter adapter;
    /**
     * Subset of mcqs marked in the preferences, in file order.
     */
    public List<McqQuestion> favoriteMcqs;
    public List<McqQuestion> mcqs;
    public RecyclerView recyclerView;
    public SharedPreferences preferences;
    public DetailViewModel mainViewModel;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category_wise_favorite_mcqs, container, false);
        recyclerView = view.findViewById(R.id.recycler_category_wise_favorite_mcqs);

        // Without a category_name argument the title is left unchanged.
        if (getArguments() != null && getArguments().containsKey("category_name")) {
            mainViewModel.title.setValue(getArguments().getString("category_name"));
        }

        String fileName = "";
        if (getArguments() != null) {
            fileName = getArguments().getString("mcq_chapter_name");
        }
        // Both lists start empty so a failed load below still gives the adapter an empty list.
        mcqs = new ArrayList<>();
        favoriteMcqs = new ArrayList<>();

        preferences = getActivity().getSharedPreferences(fileName, Context.MODE_PRIVATE);

        try {
            AssetManager am = getContext().getAssets();
            InputStream inputStream = am.open("mcqs_2/" + fileName);
            ObjectInputStream input = new ObjectInputStream(inputStream);
            // Same format as the glossary assets: a serialized list of SealedObject, each unsealed
            // with a DES cipher keyed by KeyProvider.getKey().
            List<SealedObject> sealedMcqs = (List<SealedObject>) input.readObject();
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, KeyProvider.getKey());

            List<McqQuestion> data = new ArrayList<>();
            for (SealedObject sealedMcq : sealedMcqs) {
                data.add((McqQuestion) sealedMcq.getObject(cipher));
            }
            // Assigned only after every item is unsealed; on any exception mcqs stays empty and
            // only the stack trace is printed.
            mcqs = data;

            input.close();
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        for (McqQuestion mcq : mcqs) {
            // A missing key reads as 0, so only ids stored with a non-zero value count; for
            // example an MCQ with id 42 is kept when the preferences hold "42" mapped to 1.
            if (preferences.getInt(String.valueOf(mcq.getId()), 0) != 0) {
                favoriteMcqs.add(mcq);
            }
        }

        // The adapter also gets fileName, the same name the favorites' preferences file was opened
        // with.
        adapter = new CategoryFavoriteAdapter(getActivity(), favoriteMcqs, fileName);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainViewModel = new ViewModelProvider(requireActivity()).get(DetailViewModel.class);
    }
}
