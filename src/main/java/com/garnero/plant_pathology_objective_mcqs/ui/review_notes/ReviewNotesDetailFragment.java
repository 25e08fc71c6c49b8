/*
 * Loads one chapter of review notes from a serialized asset file and shows its facts in a
 * RecyclerView. onCreateView reads the chapter number from the "facts_set_number" argument, maps
 * it to an asset path and calls readFacts. readFacts rebuilds a List<Fact> with Java object
 * deserialization and returns null on any failure. A loaded list is wrapped in a FactsAdapter, and
 * a number outside the known chapters produces a one-item placeholder list.
 */
package com.garnero.plant_pathology_objective_mcqs.ui.review_notes;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.recycler.FactsAdapter;

import com.garnero.plant_pathology_objective_mcqs.R;
import com.garnero.plant_pathology_objective_mcqs.model.Fact;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.List;

public class ReviewNotesDetailFragment extends Fragment {

    public RecyclerView recyclerView;
    public List<Fact> facts;
    public FactsAdapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_facts_detail, container, false);
        recyclerView = root.findViewById(R.id.recycler_facts);

        // The caller must supply an arguments Bundle; if the key is absent the value defaults to
        // 0, the first chapter.
        int selectedChapterSet = getArguments().getInt("facts_set_number", 0);
        // Each numbered case replaces this empty list; only the default branch adds to it.
        facts = new ArrayList<>();
        // Chapter number n maps to rev_ch(n+1).txt, e.g. 4 loads rev_notes/rev_ch5.txt.
        switch (selectedChapterSet) {
            case 0:
                facts = readFacts("rev_notes/rev_ch1.txt");
                break;
            case 1:
                facts = readFacts("rev_notes/rev_ch2.txt");
                break;
            case 2:
                facts = readFacts("rev_notes/rev_ch3.txt");
                break;
            case 3:
                facts = readFacts("rev_notes/rev_ch4.txt");
                break;
            case 4:
                facts = readFacts("rev_notes/rev_ch5.txt");
                break;
            case 5:
                facts = readFacts("rev_notes/rev_ch6.txt");
                break;
            case 6:
                facts = readFacts("rev_notes/rev_ch7.txt");
                break;
            case 7:
                facts = readFacts("rev_notes/rev_ch8.txt");
                break;
            case 8:
                facts = readFacts("rev_notes/rev_ch9.txt");
                break;
            case 9:
                facts = readFacts("rev_notes/rev_ch10.txt");
                break;
            case 10:
                facts = readFacts("rev_notes/rev_ch11.txt");
                break;
            case 11:
                facts = readFacts("rev_notes/rev_ch12.txt");
                break;
            case 12:
                facts = readFacts("rev_notes/rev_ch13.txt");
                break;
            case 13:
                facts = readFacts("rev_notes/rev_ch14.txt");
                break;
            case 14:
                facts = readFacts("rev_notes/rev_ch15.txt");
                break;
            case 15:
                facts = readFacts("rev_notes/rev_ch16.txt");
                break;
            case 16:
                facts = readFacts("rev_notes/rev_ch17.txt");
                break;
            case 17:
                facts = readFacts("rev_notes/rev_ch18.txt");
                break;
            case 18:
                facts = readFacts("rev_notes/rev_ch19.txt");
                break;
            case 19:
                facts = readFacts("rev_notes/rev_ch20.txt");
                break;
            default:
                // Any number outside 0 to 19 shows a single placeholder fact instead of an empty
                // list.
                facts.add(new Fact("The selected chapter is found empty!"));
        }

        // facts is null only when readFacts failed; adapter is then left as it was, null on a
        // first creation, so the list shows no rows.
        if (facts == null) {
            Log.i("ReviewNotesDetailFragme", "onCreateView: ReviewNotesList is null");
        } else {
            adapter = new FactsAdapter(facts);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(adapter);
        return root;
    }


    /**
     * Opens the asset and reads one serialized object, then casts it to a list; the file must hold
     * a serialized List whose elements deserialize as Fact. Any exception returns null after
     * printing the stack trace: a missing file, an I/O error, an unknown class, a non-list object,
     * or requireActivity on a detached fragment.
     */
    public final List<Fact> readFacts(String assetFileName) {
        ObjectInputStream objectInputStream = null;
        InputStream inputStream = null;
        try {
            inputStream = requireActivity().getAssets().open(assetFileName);
            objectInputStream = new ObjectInputStream(inputStream);
            return (List<Fact>) objectInputStream.readObject();
        } catch (Exception e1) {
            e1.printStackTrace();
            return null;
        } finally {
            try {
                // The input stream is closed on its own as well, because objectInputStream stays
                // null when the ObjectInputStream constructor throws.
                if (objectInputStream != null) objectInputStream.close();
                if (inputStream != null) inputStream.close();
            } catch (IOException e) {
                // A failure while closing is only logged; the value already chosen in try or catch
                // is still returned.
                Log.i("ReviewNotesDetailFragme", "readSerializedObject: finally block executed to close leftover resources.");
                e.printStackTrace();
            }
        }
    }
}
