/*
 * Shows the list of MCQ sets as tappable rows, with a search filter that narrows the rows and
 * highlights the matched text. The filter reads from a fixed copy of every set, rewrites the shown
 * list in place, and then rebinds. Binding uses the latest query to wrap the first match in a
 * yellow font tag. Tapping a row puts the set's file name, id and name in a bundle, opens one of
 * three screens chosen by the two mode flags, then lets the activity show an ad if one is due.
 */
package app.quiz;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.garnero.plant_pathology_objective_mcqs.MainActivity;
import com.garnero.plant_pathology_objective_mcqs.R;

import util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CategoryAdapter extends RecyclerView.Adapter implements Filterable {

    public Context context;
    public CategoryHost host;
    /**
     * When true, taps go to the solved-questions screen whatever quizMode holds.
     */
    public boolean solvedOnly;
    public boolean quizMode;

    /**
     * Last non-empty search text, kept untrimmed for highlighting; it is null after an empty
     * search.
     */
    public String query;
    public List<McqSet> shown = new ArrayList<>();
    /**
     * Unfiltered copy that every search starts from; shown is the caller's own list and is cleared
     * and refilled in place.
     */
    public List<McqSet> allItems;

    public CategoryAdapter(List<McqSet> shown, boolean solvedOnly, boolean quizMode) {
        this.shown = shown;
        allItems = new ArrayList<>(shown);
        this.solvedOnly = solvedOnly;
        this.quizMode = quizMode;
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // The hosting context must implement CategoryHost, or this cast throws.
        host = (CategoryHost) parent.getContext();
        View view =
                LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.list_item_facts_category, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;

        String name = shown.get(position).name;
        if (query != null && query.length() > 0) {
            // Searches case-insensitively, then takes the text from the name itself so its casing
            // is kept. Example: query "leaf" on "Leaf Spot" gives index 0, end 4 and match "Leaf",
            // which becomes the wrapped part. A query with trailing spaces can pass the filter,
            // which trims, yet find no index here, so the name stays plain.
            int index = name.toLowerCase().indexOf(query.toLowerCase());
            int length = query.length();
            int end = index + length;
            if (index != -1) {
                String match = name.substring(index, end);
                // Quoting keeps regex characters in the name from acting as a pattern or group
                // reference. No exact-case hit can come before the index found, so this wraps that
                // same occurrence.
                name = name.replaceFirst(Pattern.quote(match),
                        Matcher.quoteReplacement("<font color='#FFEB3B'>" + match + "</font>"));
            }
        }

        categoryViewHolder.counterView.setText(String.valueOf(position + 1));

        categoryViewHolder.titleView.setText(HtmlCompat.fromHtml(name, HtmlCompat.FROM_HTML_MODE_COMPACT));

        // Picks a value from 10000000 to 12345677, which is 989680 to BC614D in hex and so always
        // six digits, giving a string that parses as #RRGGBB. A new color is drawn on every bind.
        int randomColor = new Random().nextInt(2345678) + 10000000;
        String hexColor =
                "#" + Integer.toHexString(randomColor);

        categoryViewHolder.dividerView.setBackgroundColor(Color.parseColor(hexColor));
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    public Filter filter =
            new Filter() {
                @Override
                public FilterResults performFiltering(CharSequence constraint) {
                    List<McqSet> filteredList = new ArrayList<>();

                    // An empty constraint restores every set and clears the highlight query.
                    if (constraint.toString().isEmpty()) {
                        filteredList.addAll(allItems);
                        query = null;
                    } else {
                        query = constraint.toString();
                        String filterPattern = constraint.toString().toLowerCase().trim();

                        for (McqSet mcqSet : allItems) {
                            if (mcqSet.name.toLowerCase().contains(filterPattern)) {
                                filteredList.add(mcqSet);
                            }
                        }
                    }

                    FilterResults filterResults = new FilterResults();
                    filterResults.values = filteredList;
                    return filterResults;
                }

                @Override
                public void publishResults(CharSequence constraint, FilterResults results) {
                    // Replaces the contents rather than the reference, so the list passed to the
                    // constructor follows the filter.
                    shown.clear();
                    shown.addAll((List) results.values);
                    CategoryAdapter.this.notifyDataSetChanged();
                }
            };

    public class CategoryViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        public TextView counterView;
        public TextView titleView;
        public View dividerView;

        public CategoryViewHolder(View view) {
            super(view);
            counterView = view.findViewById(R.id.tv_item_facts_category_counter);
            titleView = view.findViewById(R.id.tv_item_facts_category);
            dividerView = view.findViewById(R.id.divider_facts_category);

            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Only the first category opens without the check
            if (shown.get(getAdapterPosition()).id > 1 && !NetworkUtil.isNetworkAvailable(context)) {
                // With no network, the tap is ignored without any message.
                return;
            }

            Bundle bundle = new Bundle();
            bundle.putString("mcq_chapter_file_name", shown.get(getAdapterPosition()).fileName);
            bundle.putInt("category_id", shown.get(getAdapterPosition()).id);
            bundle.putString("category_name", shown.get(getAdapterPosition()).name);

            // solvedOnly takes priority over quizMode; the practice screen opens only when both
            // are false.
            if (solvedOnly) {
                Navigation.findNavController(view).navigate(R.id.solvedMcqsFragment, bundle, null);
            } else {
                if (quizMode) {
                    Navigation.findNavController(view).navigate(R.id.quizSettingsFragment, bundle, null);
                } else {
                    Navigation.findNavController(view).navigate(R.id.mcqsPracticeFragment, bundle, null);
                }
            }

            ((MainActivity) context).showAdIfDue();
        }

    }

    /**
     * Marker interface with no members; its only use here is the cast in onCreateViewHolder.
     */
    public interface CategoryHost {}
}
