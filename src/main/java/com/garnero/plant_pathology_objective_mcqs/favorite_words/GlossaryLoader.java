/*
 * Turns the bookmarked entries delivered to GlossaryObserver into the Glossary objects shown on
 * screen, off the main thread. It rebuilds the fragment's wordIndex, then, for each distinct
 * categoryId in order of first appearance, decrypts that category's asset file into
 * owner.glossaries and picks out that category's entries by wordId. The collected terms are sorted
 * by the key TermComparators.byTerm and posted through the fragment's handler, where
 * filteredGlossaries is refilled, a new GlossaryAdapter is attached and the progress bar is
 * hidden.
 */
package com.garnero.plant_pathology_objective_mcqs.favorite_words;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.garnero.plant_pathology_objective_mcqs.model.Glossary;

import app.recycler.GlossaryAdapter;

import entity.GlossaryEntry;

import glossary.EntryKeys;
import glossary.EntryValues;
import glossary.TermComparators;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

public class GlossaryLoader implements Runnable {

    public final GlossaryObserver observer;
    public final List<GlossaryEntry> glossaryList;

    public GlossaryLoader(GlossaryObserver observer, List<GlossaryEntry> termList) {
        this.observer = observer;
        this.glossaryList = termList;
    }

    @Override
    public void run() {
        // Reset to an empty map first so the adapter still gets a map when no entries arrive.
        observer.owner.wordIndex = new HashMap<>();
        if (glossaryList != null && glossaryList.size() > 0) {
            // Two entries with the same term key keep the first entry's id.
            observer.owner.wordIndex = glossaryList.stream().
                    collect(Collectors.toMap(EntryKeys.termKey, EntryValues.indexValue, (first, duplicate) -> first));
        }
        List<Integer> categoryNumbers = new ArrayList<>();
        List<IndexedGlossary> indexedGlossaries = new ArrayList<>();
        for (GlossaryEntry entry : glossaryList) {
            int categoryNumber = entry.categoryId;
            // categoryNumbers records the categories already handled, so each category's file is
            // loaded once and the inner scan collects each entry exactly once.
            if (!categoryNumbers.contains(categoryNumber)) {
                categoryNumbers.add(entry.categoryId);
                if (categoryNumber == 0) {
                    FavoriteWordsFragment.loadGlossary(observer.owner, "num_gl.txt");
                } else {
                    // categoryNumber is the index+1 for english alphabets a, b, c, ...
                    char alphabet = (char) (categoryNumber + 96);
                    FavoriteWordsFragment.loadGlossary(observer.owner, alphabet + "_gl.txt");
                }

                // Must run right after loadGlossary, because owner.glossaries now holds only this
                // category's file.
                for (int i = 0; i < glossaryList.size(); i++) {
                    if (glossaryList.get(i).categoryId == categoryNumber) {
                        // wordId is 1-based: wordId 1 is element 0 of the loaded file.
                        int indexInFullList = glossaryList.get(i).wordId - 1;
                        // i is the entry's position in glossaryList, kept beside the term in
                        // IndexedGlossary.
                        indexedGlossaries.add(new IndexedGlossary(observer.owner.glossaries.get(indexInFullList), i));
                    }
                }
            }
        }

        // sort the glossaries and add to the main filteredGlossary list
        List<IndexedGlossary> sortedTerms = indexedGlossaries.stream()
                .sorted(Comparator.comparing(TermComparators.byTerm))
                .collect(Collectors.toList());
        // Sorting is stable on this ordered stream, so terms with equal keys keep their collection
        // order.
        observer.owner.handler.post(new Runnable() {
            @Override
            public void run() {
                // Filled here on the main thread, which reads the list, and emptied first so that
                // a second loader cannot add its terms twice.
                observer.owner.filteredGlossaries.clear();
                for (IndexedGlossary indexedGlossary: sortedTerms) {
                    observer.owner.filteredGlossaries.add(indexedGlossary.glossary);
                }
                // Each run builds a new adapter over the same filteredGlossaries list and the
                // freshly built wordIndex.
                observer.owner.adapter = new GlossaryAdapter(
                        observer.owner.filteredGlossaries, observer.owner.favoriteWordsViewModel,
                        observer.owner.wordIndex);
                observer.owner.binding.recyclerView.setLayoutManager(new LinearLayoutManager(observer.owner.getActivity()));
                observer.owner.binding.recyclerView.setAdapter(observer.owner.adapter);

                observer.owner.binding.progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Pairs a decrypted term with its position in the entry list it came from.
     */
    public class IndexedGlossary {

        public Glossary glossary;
        public int index;

        IndexedGlossary(Glossary glossary, int index) {
            this.glossary = glossary;
            this.index = index;
        }
    }
}
