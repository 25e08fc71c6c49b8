/*
 * Lists topics as card rows that show only each title. Tapping a row navigates to the detail
 * destination with that topic's path in a Bundle under the key path. The topics array is used in
 * place and read by position for both binding and clicks.
 */
package app.recycler;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import android.view.LayoutInflater;
import com.garnero.plant_pathology_objective_mcqs.R;

import model.Topic;

public class TopicAdapter extends RecyclerView.Adapter
{
    public Topic[] topics;

    public TopicAdapter(Topic[] topics)
    {
        this.topics = topics;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // The cast requires the row layout's root to be a CardView; any other root makes it throw
        // ClassCastException.
        CardView topicItemView = (CardView) LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_topics, parent, false);
        return new TopicViewHolder(topicItemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        TopicViewHolder topicViewHolder = (TopicViewHolder) holder;
        Topic data = topics[position];

        topicViewHolder.titleText.setText(data.title);
    }

    @Override
    public int getItemCount()
    {
        // The array length is the row count, so positions run from 0 to length - 1 and index the
        // array directly in binding and clicks.
        return topics.length;
    }

    public class TopicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        public TextView titleText;

        public TopicViewHolder(@NonNull View itemView)
        {
            super(itemView);

            titleText = (TextView) itemView.findViewById(R.id.item_text_view_topic);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v)
        {
            // The path is read at click time so it matches the
            // row's current position.
            String path = topics[this.getAdapterPosition()].path;

            Bundle bundle = new Bundle();
            bundle.putString("path", path);

            // Unlike the chapter list, this navigation passes only the path and makes no ad check.
            Navigation.findNavController(v).navigate(R.id.detail, bundle);
        }
    }
}
