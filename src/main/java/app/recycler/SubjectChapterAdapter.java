/*
 * Lists chapters as icon-and-title rows. When a row is tapped, it navigates to the detail
 * destination with that chapter's path and title, then asks MainActivity to show an ad if one is
 * due. The parent's context is saved in onCreateViewHolder for the click handler, so it must be a
 * MainActivity as well as a ChapterHost.
 */
package app.recycler;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.garnero.plant_pathology_objective_mcqs.MainActivity;
import com.garnero.plant_pathology_objective_mcqs.R;
import app.chapter.Chapter;

public class SubjectChapterAdapter extends RecyclerView.Adapter
{
    public Chapter[] items;
    public Context context;

    public interface ChapterHost {}

    public ChapterHost host;

    public SubjectChapterAdapter(Chapter[] items)
    {
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_subjects_chapters, parent, false);

        // One context field is shared by every holder and holds the most recently seen parent
        // context.
        context = parent.getContext();
        // Throws ClassCastException if the hosting context does not implement ChapterHost.
        host = (ChapterHost) parent.getContext();

        return new ChapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        ChapterViewHolder chapterViewHolder = (ChapterViewHolder) holder;

        // Each Chapter supplies a drawable resource id and a title. The array is read in place, so
        // its order is the display order.
        Chapter data = items[position];
        chapterViewHolder.icon.setImageResource(data.iconRes);
        chapterViewHolder.title.setText(data.title);
    }

    @Override
    public int getItemCount()
    {
        return items.length;
    }

    public class ChapterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        public ImageView icon;
        public TextView title;

        public ChapterViewHolder(@NonNull View itemView)
        {
            super(itemView);
            
            icon = (ImageView) itemView.findViewById(R.id.item_image_view);
            title = (TextView) itemView.findViewById(R.id.item_text_view);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v)
        {
            // Both values are read from the array at click time using the holder's current
            // position. They travel to the detail destination under the keys path and
            // chapter_title.
            String path = items[this.getAdapterPosition()].path;

            Bundle bundle = new Bundle();
            bundle.putString("path", path);
            bundle.putString("chapter_title", items[this.getAdapterPosition()].title);

            // The ad check runs only after navigation has been requested.
            Navigation.findNavController(v).navigate(R.id.detail, bundle);
            ((MainActivity) context).showAdIfDue();
        }
    }
}
