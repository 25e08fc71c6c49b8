/*
 * Lists fact category names as numbered rows and, on a tap, opens a detail screen for that
 * category. onCreateViewHolder stores the parent's context, which the click handler later casts to
 * MainActivity to set the toolbar title and call showAdIfDue. Each bind sets a 1-based counter,
 * the category title and a random divider colour. reviewMode, fixed at construction, picks which
 * of two navigation destinations a tap opens.
 */
package app.recycler;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.garnero.plant_pathology_objective_mcqs.MainActivity;
import com.garnero.plant_pathology_objective_mcqs.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class FactsCategoryAdapter extends RecyclerView.Adapter
{
    public Context context;
    public CategoryHost host;
    public List<String> categories = new ArrayList<>();
    public boolean reviewMode;

    public interface CategoryHost {}

    public FactsCategoryAdapter(List<String> categories, boolean reviewMode)
    {
        this.categories = categories;
        this.reviewMode = reviewMode;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // One context field is shared by every holder. It must be a MainActivity for onClick, and
        // it must implement CategoryHost or the next cast throws ClassCastException.
        context = parent.getContext();
        host = (CategoryHost) parent.getContext();

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_facts_category, parent, false);

        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;

        // Positions start at 0, so the visible numbering is position + 1.
        categoryViewHolder.counterText.setText(String.valueOf(position + 1));

        categoryViewHolder.titleText.setText(categories.get(position));

        // Generate a 8 digit random number
        Random random = new Random();
        // nextInt(2345678) yields 0..2345677, so the sum is 10000000..12345677, which is #989680
        // to #BC614D in hex. Six hex digits make parseColor treat the colour as opaque.
        int baseNumber = 1000_0000 + random.nextInt(234_5678);
        String bgColor = "#"+Integer.toHexString(baseNumber);

        categoryViewHolder.divider.setBackgroundColor(Color.parseColor(bgColor));
    }

    @Override
    public int getItemCount()
    {
        return categories.size();
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        public TextView counterText, titleText;
        public View divider;

        public CategoryViewHolder(@NonNull View itemView)
        {
            super(itemView);

            counterText = (TextView) itemView.findViewById(R.id.tv_item_facts_category_counter);
            titleText = (TextView) itemView.findViewById(R.id.tv_item_facts_category);
            divider = itemView.findViewById(R.id.divider_facts_category);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v)
        {
            Bundle bundle = new Bundle();
            // Only the row's position is passed, under the key facts_set_number, so the order of
            // the categories list is what identifies the chosen set.
            bundle.putInt("facts_set_number", this.getAdapterPosition());
            // Navigation is requested first. The toolbar title is then copied from the row's shown
            // text, and the ad check runs last.
            Navigation.findNavController(v).navigate(reviewMode ? R.id.reviewNotesDetailFragment :
                                                        R.id.factsDetailFragment, bundle);
            ((MainActivity)context).toolbar.setTitle(titleText.getText().toString());
            ((MainActivity) context).showAdIfDue();
        }
    }
}
