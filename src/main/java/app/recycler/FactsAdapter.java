/*
 * Displays a list of Fact objects in a RecyclerView, one inflated row per fact. onCreateViewHolder
 * builds a FactViewHolder that looks up the row's views once. onBindViewHolder then fills a
 * 1-based counter and the fact text for the position, and paints the divider a fresh random colour
 * on every bind.
 */
package app.recycler;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import android.view.LayoutInflater;
import com.garnero.plant_pathology_objective_mcqs.R;
import com.garnero.plant_pathology_objective_mcqs.model.Fact;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class FactsAdapter extends RecyclerView.Adapter
{
    /**
     * The constructor replaces this empty list with the caller's list itself, and it is indexed
     * directly by adapter position.
     */
    public List<Fact> facts = new ArrayList<>();

    public FactsAdapter(List<Fact> facts)
    {
        this.facts = facts;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_facts, parent, false);
        return new FactViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        FactViewHolder factViewHolder = (FactViewHolder) holder;

        // Positions start at 0, so the counter shows position + 1.
        factViewHolder.counterText.setText(String.valueOf(position + 1));

        factViewHolder.factText.setText(facts.get(position).getFact());

        // Generate a 8 digit random number
        Random random = new Random();
        // nextInt gives 0..6666665, so the sum lies in 10000000..16666665. Every hex form in that
        // range has six digits (10000000 is #989680), so parseColor reads it as an opaque RGB
        // colour. A new colour is drawn on each bind, so a rebound row changes colour.
        int baseNumber = 1000_0000 + random.nextInt(666_6666);
        String bgColor = "#"+Integer.toHexString(baseNumber);

        factViewHolder.divider.setBackgroundColor(Color.parseColor(bgColor));
    }

    @Override
    public int getItemCount()
    {
        return facts.size();
    }

    public static class FactViewHolder extends RecyclerView.ViewHolder
    {
        public TextView counterText, factText;
        public View divider;

        public FactViewHolder(@NonNull View itemView)
        {
            super(itemView);

            counterText = (TextView) itemView.findViewById(R.id.tv_facts_counter);
            divider = itemView.findViewById(R.id.divider_facts);
            factText = (TextView) itemView.findViewById(R.id.textViewFact);
        }
    }
}
