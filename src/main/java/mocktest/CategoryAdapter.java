/*
 * Shows a filterable, checkable list of question sets in a RecyclerView and keeps a shared
 * selection in step with the checkboxes. Ticking a row adds the set to the selected list and its
 * id to the id map. Binding reads the map back so that recycled rows show the right state. The
 * submit button is turned on when the selection is non-empty and off by a click that empties it.
 * Text filtering narrows the shown list from a snapshot taken at construction and highlights the
 * first match of the query in each name.
 */
package mocktest;

import androidx.viewbinding.ViewBindings;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.garnero.plant_pathology_objective_mcqs.R;

import app.quiz.McqSet;

import databinding.CustomRandomItemBinding;

import androidx.core.text.HtmlCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CategoryAdapter extends RecyclerView.Adapter implements Filterable {

    /**
     * Live list shown by the adapter. The filter clears and refills this same list object in
     * place, so the list passed to the constructor changes too.
     */
    public List<McqSet> items;
    public List<McqSet> selected;
    public Button submitButton;
    /**
     * Keyed by set id. Only the presence of a key is read, and the value stored is always true.
     */
    public Map<Integer, Boolean> selectedIds;
    /**
     * Unfiltered copy made in the constructor. Every filter pass searches this copy, so sets added
     * to the caller's list later are never found by the filter.
     */
    public List<McqSet> allItems;

    public CategoryAdapter(List<McqSet> items, Button next, List<McqSet> selected, Map<Integer, Boolean> selectedIds) {
        this.items = items;
        allItems = new ArrayList<>(items);
        this.selected = selected;
        this.submitButton = next;
        this.selectedIds = selectedIds;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_custom_random_mcqs_category, parent, false);
        // missingId is moved forward before each lookup, so the exception names the first child
        // not found. For example, with the checkbox present but no divider, the message names
        // R.id.divider.
        int missingId = R.id.checkBoxCustomRandom;
        CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(view, R.id.checkBoxCustomRandom);
        if (checkBox != null) {
            missingId = R.id.divider;
            View divider = ViewBindings.findChildViewById(view, R.id.divider);
            if (divider != null) {
                missingId = R.id.tv_item_category;
                TextView categoryView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_item_category);
                if (categoryView != null) {
                    missingId = R.id.tv_item_counter;
                    TextView counterView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_item_counter);
                    if (counterView != null) {
                        CustomRandomItemBinding binding = new CustomRandomItemBinding((CardView) view, checkBox, divider, categoryView, counterView);
                        return new CategoryViewHolder(binding);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Text of the last non-empty filter constraint, as typed and not trimmed. It is null after the
     * filter is cleared, and binding reads it to decide what to highlight.
     */
    public String query;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
        String text = items.get(position).name;
        // Example: for the name "Plant Viruses" and the query "vir", startPos is 6 and endPos is
        // 9. The slice "Vir" is wrapped, giving "Plant <font color='#FFEB3B'>Vir</font>uses",
        // which fromHtml then renders in colour.
        if (query != null && query.length() > 0) {
            int startPos = text.toLowerCase().indexOf(query.toLowerCase());
            int endPos = startPos + query.length();

            if (startPos != -1) {
                String htmlString = text.substring(startPos, endPos);
                String replaced = "<font color='" + "#FFEB3B" + "'>" + htmlString + "</font>";
                // Quoting keeps any regex characters in the name or query literal. The first
                // exact-case occurrence of the slice cannot come before startPos, because indexOf
                // already found the earliest case-insensitive match, so the span wrapped is the
                // one found.
                text = text.replaceFirst(Pattern.quote(htmlString), Matcher.quoteReplacement(replaced));
            }
        }
        categoryViewHolder.binding.tvItemCounter.setText(String.valueOf(position + 1));
        categoryViewHolder.binding.tvItemCategory.setText(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT));

        // Rows are recycled, so the checkbox is set in both branches from the id map rather than
        // left as the previous row had it.
        if (selectedIds.containsKey(items.get(position).id)) {
            categoryViewHolder.binding.checkBoxCustomRandom.setChecked(true);
        } else {
            categoryViewHolder.binding.checkBoxCustomRandom.setChecked(false);
        }
        // Binding only turns the button on. Turning it off happens in the checkbox click handler.
        if (!submitButton.isEnabled() && selected.size() > 0) {
            submitButton.setEnabled(true);
        }

        // The value lies in 10,000,000..12,345,677, which is 0x989680..0xBC614D. That is always
        // six hex digits, so parseColor gets an opaque #RRGGBB colour such as #989680. A new
        // colour is drawn on every bind.
        int vibrantColor1 = new Random().nextInt(2345678) + 10000000;
        String vibrant1 = "#" + Integer.toHexString(vibrantColor1);
        categoryViewHolder.binding.divider.setBackgroundColor(Color.parseColor(vibrant1));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    public Filter filter = new Filter() {
        // Runs on the Filter's worker thread. An empty constraint restores every set and clears
        // the highlight. Otherwise each name is matched case-insensitively against the trimmed
        // constraint, so "vir" keeps "Plant Viruses".
        @Override
        public FilterResults performFiltering(CharSequence constraint) {

            List<McqSet> mcqSets = new ArrayList<>();
            if (constraint.toString().isEmpty()) {
                mcqSets.addAll(allItems);
                query = null;
            } else {
                query = constraint.toString();
                String query = constraint.toString().toLowerCase().trim();
                for (McqSet set : allItems) {
                    if (set.name.toLowerCase().contains(query)) {
                        mcqSets.add(set);
                    }
                }
            }
            FilterResults filterResults = new FilterResults();
            filterResults.values = mcqSets;
            return filterResults;
        }

        // Runs on the main thread. It replaces the contents of the shown list and redraws every
        // row.
        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            items.clear();
            items.addAll((List<McqSet>) results.values);
            notifyDataSetChanged();
        }
    };

    /**
     * The click listener is attached once, here. It looks up the row's set by the holder's adapter
     * position at click time, so it follows the row after filtering changes the list.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public CustomRandomItemBinding binding;

        public CategoryViewHolder(CustomRandomItemBinding binding) {
            super(binding.rootView);
            this.binding = binding;
            binding.checkBoxCustomRandom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CheckBox checkBox = (CheckBox) view;
                    if (checkBox.isChecked()) {
                        // The same McqSet object goes into the list and its id into the map.
                        // Unchecking removes the set from the list by equality and from the map by
                        // id.
                        selected.add(items.get(getAdapterPosition()));
                        selectedIds.put(items.get(getAdapterPosition()).id, true);
                    } else {
                        selected.remove(items.get(getAdapterPosition()));
                        selectedIds.remove(items.get(getAdapterPosition()).id);
                    }
                    submitButton.setEnabled(selected.size() > 0);
                }
            });
        }
    }
}
