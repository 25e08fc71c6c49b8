/*
 * Shows the chapter list for a subject chosen by the path argument. onCreate fetches the
 * activity-scoped title model. onCreateView sets the title, builds the chapter array for the path
 * and binds it to a RecyclerView. Only the path bot has chapters, fourteen of them, each pairing a
 * name, a numbered icon and an HTML asset path under the joined directory. Any other path logs a
 * message and leaves the list without an adapter.
 */
package com.garnero.plant_pathology_objective_mcqs.ui.chapters;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import main.DetailViewModel;

import java.util.Objects;

import app.chapter.Chapter;
import app.recycler.SubjectChapterAdapter;

import assets.AssetPaths;

import com.garnero.plant_pathology_objective_mcqs.R;

public class ChaptersFragment extends Fragment {

    public DetailViewModel titleViewModel;
    /**
     * Stays null until a recognised path is handled, and null means the list is not set up.
     */
    public Chapter[] chapters;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        titleViewModel = new ViewModelProvider(requireActivity()).get(DetailViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_chapters, container, false);

        titleViewModel.title.setValue("Chapters");
        // The path argument is required: requireNonNull throws a NullPointerException when it is
        // absent, before any comparison.
        String path = getArguments().getString("path");
        Objects.requireNonNull(path);

        if (path.equals("bot")){
            // The joined value becomes the base directory for every chapter file below, so each
            // file name such as botch1.html is joined onto it.
            path = AssetPaths.join(path, "/");
            this.chapters = new Chapter[]{
                    new Chapter("Introduction to Botany", R.drawable.ic_one, AssetPaths.join(path, "botch1.html")),
                    new Chapter("Plant Cells", R.drawable.ic_two, AssetPaths.join(path, "botch2.html")),
                    new Chapter("Plant Organs", R.drawable.ic_three, AssetPaths.join(path, "botch3.html")),
                    new Chapter("Plant Tissues", R.drawable.ic_four, AssetPaths.join(path, "botch4.html")),
                    new Chapter("Flowers & Seeds", R.drawable.ic_five, AssetPaths.join(path, "botch5.html")),
                    new Chapter("Fruits", R.drawable.ic_six, AssetPaths.join(path, "botch6.html")),
                    new Chapter("Energy Metabolism", R.drawable.ic_seven, AssetPaths.join(path, "botch7.html")),
                    new Chapter("Mineral Nutrition & Transport in Plants", R.drawable.ic_eight, AssetPaths.join(path, "botch8.html")),
                    new Chapter("Mitosis & Meiosis", R.drawable.ic_nine, AssetPaths.join(path, "botch9.html")),
                    new Chapter("Inheritance", R.drawable.ic_ten, AssetPaths.join(path, "botch10.html")),
                    new Chapter("Classification &  Systematics", R.drawable.ic_eleven, AssetPaths.join(path, "botch11.html")),
                    new Chapter("Non-Vascular Plants without Seeds", R.drawable.ic_twelve, AssetPaths.join(path, "botch12.html")),
                    new Chapter("Vascular Plants without Seeds", R.drawable.ic_thirteen, AssetPaths.join(path, "botch13.html")),
                    new Chapter("Seed Plants", R.drawable.ic_fourteen, AssetPaths.join(path, "botch14.html"))
            };
        } else {
            // Unknown paths only log, and chapters keeps whatever value it already had, which is
            // null on a fresh fragment.
            Log.d("ChaptersFragment", "No matching chapters!");
        }
        // Skips list setup when no chapter set matched, so the RecyclerView stays empty.
        if (this.chapters != null) {
            RecyclerView list = root.findViewById(R.id.recycler_view_chapters);
            list.setAdapter(new SubjectChapterAdapter(chapters));
            list.setLayoutManager(new LinearLayoutManager(getActivity()));
        }

        return root;
    }
}
