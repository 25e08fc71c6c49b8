/*
 * Shows mock-test categories in a RecyclerView, narrows them by name through a Filter and
 * highlights the matched text. items is the list on screen and is refilled in place on each filter
 * result. allItems is a copy taken at construction, and every filter run searches it. The filter
 * also stores the current query, which onBindViewHolder reads to wrap the match in a font tag.
 * Tapping a row opens the questions screen with the category's id, file name and name.
 */
package mocktest;

import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.text.HtmlCompat;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.garnero.plant_pathology_objective_mcqs.R;

import databinding.ListItemMockCategoryBinding;
import app.quiz.McqSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MockTestCategoryAdapter extends RecyclerView.Adapter implements Filterable {

    /**
     * This is the same list object the caller passed in, so publishResults clearing and refilling
     * it changes the caller's list too.
     */
    public List<McqSet> items;
    public List<McqSet> allItems;
    public String query;

    public MockTestCategoryAdapter(List<McqSet> items) {
        this.items = items;
        allItems = new ArrayList<>(items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_mock_tests_mcqs_category,
                parent, false);
        // missingId always holds the ID of the view about to be looked up, so the exception names
        // the first child the layout lacks.
        int missingId = R.id.divider;
        View divider = ViewBindings.findChildViewById(view, R.id.divider);
        if (divider != null) {
            missingId = R.id.recycler_view_mock_questions;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_view_mock_questions);
            if (recyclerView != null) {
                missingId = R.id.tvCategoryItemCounter;
                TextView categoryItemCounter = (TextView) ViewBindings.findChildViewById(view, R.id.tvCategoryItemCounter);
                if (categoryItemCounter != null) {
                    missingId = R.id.tv_item_category;
                    TextView itemCategory = (TextView) ViewBindings.findChildViewById(view, R.id.tv_item_category);
                    if (itemCategory != null) {
                        missingId = R.id.tv_item_counter;
                        TextView itemCounter = (TextView) ViewBindings.findChildViewById(view, R.id.tv_item_counter);
                        if (itemCounter != null) {
                            CardView root = (CardView) view;
                            ListItemMockCategoryBinding binding = new ListItemMockCategoryBinding(root, divider,
                                    recyclerView, categoryItemCounter, itemCategory, itemCounter);
                            CategoryViewHolder categoryViewHolder = new CategoryViewHolder(binding);
                            return categoryViewHolder;
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
        String category = items.get(position).name;
        // Highlight the part of the name that matches the query
        if (query != null && query.length() > 0) {
            int start = category.toLowerCase().indexOf(query.toLowerCase());
            int end = start + query.length();
            if (start != -1) {
                String substring = category.substring(start, end);
                category = category.replaceFirst(Pattern.quote(substring),
                        Matcher.quoteReplacement("<font color='#FFEB3B'>" + substring + "</font>"));
            }
        }
        categoryViewHolder.binding.tvItemCounter.setText(String.valueOf(position + 1));
        categoryViewHolder.binding.tvItemCategory.setText(HtmlCompat.fromHtml(category, HtmlCompat.FROM_HTML_MODE_COMPACT));
        // nextInt(2345678) plus 10000000 yields 10000000 to 12345677. Their hex forms, 989680 to
        // bc614d, always have six digits, so parseColor reads them as opaque RGB, and each bind
        // picks a new color.
        int rnd = new Random().nextInt(12345678 - 10000000) + 10000000;
        String hex = "#" + Integer.toHexString(rnd);
        categoryViewHolder.binding.divider.setBackgroundColor(Color.parseColor(hex));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    // Filters categories by name
    public Filter filter = new Filter() {
        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            List<McqSet> filteredList = new ArrayList<>();
            // An empty constraint restores the full list and clears query, so rows are bound
            // without highlighting.
            if (constraint.toString().isEmpty()) {
                filteredList.addAll(allItems);
                query = null;
            } else {
                // query keeps the raw text, while matching uses the lowercased, trimmed form.
                query = constraint.toString();
                String filterPattern = constraint.toString().toLowerCase().trim();
                for (McqSet category : allItems) {
                    if (category.name.toLowerCase().contains(filterPattern)) {
                        filteredList.add(category);
                    }
                }
            }
            FilterResults results = new FilterResults();
            results.values = filteredList;
            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // Android runs this on the main thread after performFiltering has finished off it; the
            // whole list is replaced and every row is bound again.
            items.clear();
            items.addAll((List) results.values);
            notifyDataSetChanged();
        }
    };

    public class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ListItemMockCategoryBinding binding;


        public CategoryViewHolder(ListItemMockCategoryBinding binding) {
            super(binding.root);
            this.binding = binding;
            binding.root.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            Bundle bundle = new Bundle();
            // getAdapterPosition gives the holder's current row, so the click reads from whatever
            // list the last filter left in items.
            bundle.putInt("category_id", items.get(getAdapterPosition()).id);
            bundle.putString("category_file_name", items.get(getAdapterPosition()).fileName);
            bundle.putString("category_name", items.get(getAdapterPosition()).name);
            Navigation.findNavController(binding.root).navigate(R.id.mockTestQuestionsFragment, bundle, null);
        }
    }
}
