/*
 * Fills a list of question categories, where each row shows a one-based counter, a title and a
 * divider in a random colour. titles and fileNames are parallel lists read at the same position.
 * Tapping a row navigates to the per-category favourites screen, passing the file name and the
 * title as arguments. It then asks MainActivity to show an ad if one is due.
 */
package app.quiz;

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

import java.util.List;
import java.util.Random;

public class McqCategoryAdapter extends RecyclerView.Adapter {


    /**
     * Taken from the parent in onCreateViewHolder, so it stays null until the first row is
     * created; the click handler casts it to MainActivity.
     */
    public Context context;
    public List<String> titles;
    public List<String> fileNames;

    public CategoryListener listener;

    public McqCategoryAdapter (List<String> titles, List<String> fileNames)
    {
        this.titles = titles;
        this.fileNames = fileNames;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        context = parent.getContext();
        // The parent's context must implement CategoryListener, otherwise this cast throws
        // ClassCastException.
        listener = (CategoryListener) parent.getContext();
        View v  = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_mcqs_category, parent, false);
        return new CategoryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
        categoryViewHolder.counterText.setText(String.valueOf(position + 1));

        categoryViewHolder.titleText.setText(titles.get(position));

        // Random colour for the divider line
        Random random = new Random();
        // colorCode ranges from 10000000 to 12345677, which is hex 989680 to BC614D. That is
        // always six hex digits, so parseColor reads an opaque RGB colour such as "#989680".
        int colorCode = 10000000 + random.nextInt(2345678);
        String color = new StringBuilder("#")
                .append(Integer.toHexString(colorCode)).toString();

        categoryViewHolder.dividerView.setBackgroundColor(Color.parseColor(color));
    }

    @Override
    public int getItemCount()
    {
        // The row count comes from titles, so fileNames must be at least as long.
        return titles.size();
    }

    /**
     * Declares no methods; the host context only needs to implement it to pass the cast in
     * onCreateViewHolder.
     */
    public interface CategoryListener {

    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        public TextView counterText, titleText;
        public View dividerView;

        public CategoryViewHolder(@NonNull View itemView)
        {
            super(itemView);
            counterText = itemView.findViewById(R.id.tv_item_facts_category_counter);
            titleText = itemView.findViewById(R.id.tv_item_facts_category);
            dividerView = itemView.findViewById(R.id.divider_facts_category);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v)
        {
            Bundle args = new Bundle();
            // The file name at this position is passed as the chapter name, which
            // CategoryFavoriteAdapter uses as its preferences file name.
            args.putString("mcq_chapter_name", fileNames.get(getAdapterPosition()));
            // The title is read back from the row's displayed text, which onBindViewHolder set
            // from titles.
            args.putString("category_name", titleText.getText().toString());
            Navigation.findNavController(v).navigate(R.id.categoryWiseFavoriteMcqsFragment, args, null);
            ((MainActivity) context).showAdIfDue();
        }
    }
}
