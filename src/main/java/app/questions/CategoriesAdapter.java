/*
 * Shows a numbered list of question chapter titles and opens the chosen chapter on tap. The
 * adapter binds a counter, the title and a randomly tinted divider for each row, and takes its
 * context from the parent view when it creates row holders. Each row holder listens for clicks and
 * uses that stored context to reach the hosting activity, navigating with the row's position as
 * the chapter number.
 */
package app.questions;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.garnero.plant_pathology_objective_mcqs.MainActivity;
import com.garnero.plant_pathology_objective_mcqs.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class CategoriesAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<String> categories = new ArrayList();
    public ChapterHost host;

    public interface ChapterHost {
    }

    @Override
    public int getItemCount() {
        return this.categories.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) viewHolder;
        categoryViewHolder.counterView.setText(String.valueOf(position + 1));
        categoryViewHolder.titleView.setText(this.categories.get(position));
        StringBuilder color = new StringBuilder("#");
        // nextInt gives 0 to 2345677, so the value is 10000000 to 12345677, in hex 989680 to
        // BC614D; that is always six digits, so "#989680" parses as an RGB color. A new Random
        // each bind means the tint changes whenever a row is rebound.
        color.append(Integer.toHexString(new Random().nextInt(2345678) + 10000000));
        categoryViewHolder.dividerView.setBackgroundColor(Color.parseColor(color.toString()));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        this.context = viewGroup.getContext();
        // The parent's context must implement ChapterHost or this cast throws; click handling
        // further requires it to be MainActivity.
        this.host = (ChapterHost) viewGroup.getContext();
        return new CategoryViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_useful_questions_category, viewGroup, false));
    }

    public CategoriesAdapter(List<String> list) {
        this.categories = list;
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView counterView;
        public View dividerView;
        public TextView titleView;

        @Override
        public void onClick(View view) {
            Bundle bundle = new Bundle();
            // The zero-based position is the chapter number, so the first row, labelled "1", opens
            // chapter 0.
            bundle.putInt("useful_questions_chapter_number", getAdapterPosition());
            Navigation.findNavController(view).navigate(R.id.usefulQuestionsDetailFragment, bundle, null);
            ((MainActivity) CategoriesAdapter.this.context).toolbar.setTitle(this.titleView.getText().toString());
            ((MainActivity) CategoriesAdapter.this.context).showAdIfDue();
        }

        public CategoryViewHolder(View view) {
            super(view);
            this.counterView = (TextView) view.findViewById(R.id.tv_item_facts_category_counter);
            this.titleView = (TextView) view.findViewById(R.id.tv_item_facts_category);
            this.dividerView = view.findViewById(R.id.divider_facts_category);
            // The holder is its own row click listener, so the whole item view is tappable.
            view.setOnClickListener(this);
        }
    }
}
