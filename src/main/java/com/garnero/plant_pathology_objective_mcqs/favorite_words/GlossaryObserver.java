/*
 * Reacts to each entry list from GlossaryViewModel for FavoriteWordsFragment: it switches the
 * empty view and the search menu item, and unless the search box has focus it starts a
 * GlossaryLoader thread and detaches itself.
 */
package com.garnero.plant_pathology_objective_mcqs.favorite_words;

import android.view.View;

import androidx.lifecycle.Observer;

import entity.GlossaryEntry;

import java.util.List;

public class GlossaryObserver implements Observer<List<GlossaryEntry>> {

    public final FavoriteWordsFragment owner;

    public GlossaryObserver(FavoriteWordsFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onChanged(List<GlossaryEntry> entries) {
        // An empty list shows the empty view and hides search, but the loader below still runs,
        // hiding the progress bar and attaching an empty adapter.
        if (entries.size() <= 0) {
            owner.binding.emptyView.setVisibility(View.VISIBLE);
            owner.binding.recyclerView.setVisibility(View.GONE);
            // searchMenuItem stays null until onCreateOptionsMenu has run, so an earlier delivery
            // leaves the menu alone.
            if (owner.searchMenuItem != null) {
                owner.searchMenuItem.setVisible(false);
            }
        } else {
            if (owner.searchMenuItem != null) {
                owner.searchMenuItem.setVisible(true);
            }
        }
        // While searching, the change is ignored and the observer stays registered, so a later
        // change triggers the load.
        if (!owner.searchFocused) {
            if (owner.filteredGlossaries.size() > 0) {
                owner.filteredGlossaries.clear();
            }
            new Thread(new GlossaryLoader(this, entries)).start();
            // Removes this observer after one delivery; getEntries(0) is the same source that
            // loadEntries observed through getEntries(1).
            owner.favoriteWordsViewModel.getEntries(0).removeObserver(this);
        }
    }
}
