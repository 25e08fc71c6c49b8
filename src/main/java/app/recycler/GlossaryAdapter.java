/*
 * Shows glossary terms with HTML descriptions, highlights the current search text inside each
 * term, and lets the user favourite, share or hear a term. A Filter rebuilds the visible list from
 * a copy taken at construction and records the query that onBindViewHolder highlights. Favourite
 * state lives in a map keyed by "id:categoryId". Binding recomputes each term's flag from that
 * map. The favourite button updates the map and queues an insert or delete task on the view
 * model's repository executor.
 */
package app.recycler;

import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.text.HtmlCompat;
import com.garnero.plant_pathology_objective_mcqs.MainActivity;
import com.garnero.plant_pathology_objective_mcqs.R;
import com.garnero.plant_pathology_objective_mcqs.model.Glossary;
import entity.GlossaryEntry;
import java.time.LocalDateTime;
import app.mocktest.data.DeleteWordFavoriteTask;
import app.mocktest.data.InsertWordFavoriteTask;
import app.mocktest.data.WordFavoriteRepository;
import main.StringUtils;
import viewmodel.GlossaryViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GlossaryAdapter extends RecyclerView.Adapter implements Filterable
{
    /**
     * This is the caller's list itself, not a copy. publishResults clears and refills it, so
     * filtering changes that list as well.
     */
    public List<Glossary> visibleTerms;
    /**
     * A separate copy made in the constructor. The Filter always searches this list, so terms
     * hidden by one query can come back with the next.
     */
    public List<Glossary> allTerms;
    /**
     * Set by the Filter to the typed text, or to null when the text is empty. onBindViewHolder
     * highlights only while it is non-empty.
     */
    public String filterQuery;
    /**
     * Only the presence of a key counts; its value is never read. The adapter adds and removes
     * entries directly on the caller's map.
     */
    public Map<String, Integer> favorites;
    public GlossaryViewModel viewModel;
    public Context context;

    public GlossaryAdapter(List<Glossary> terms, GlossaryViewModel viewModel,
                           Map<String, Integer> favorites)
    {
        this.visibleTerms = terms;
        this.allTerms = new ArrayList<>(terms);
        this.viewModel = viewModel;
        this.favorites = favorites;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_glossary, parent, false);

        // Kept for the click handlers, which start the share chooser with it and cast it to
        // MainActivity for text to speech.
        context = parent.getContext();

        return new GlossaryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        GlossaryViewHolder glossaryViewHolder = (GlossaryViewHolder) holder;
        String value = visibleTerms.get(position).getTerm();

        // A term ending in a colon loses that colon.
        if (value.endsWith(":"))
        {
            value = visibleTerms.get(position).getTerm().
                        substring(0, visibleTerms.get(position).getTerm().length() - 1);
        }

        if (filterQuery != null && filterQuery.length() > 0)
        {
            // Matching ignores case, but the highlighted substring is cut from the original value,
            // so its case is kept. Example: value "Blight" and query "LIG" give start 1, end 4 and
            // substring "lig". The text becomes B<font color='#FFEB3B'>lig</font>ht before HTML
            // parsing.
            int highlightStartIndex = value.toLowerCase().indexOf(filterQuery.toLowerCase());
            int highlightEndIndex = highlightStartIndex + filterQuery.length();

            if (highlightStartIndex != -1)
            {
                String filterString = value.substring(highlightStartIndex, highlightEndIndex);
                // The matched text is literal, not a regular expression
                value = value.replaceFirst(Pattern.quote(filterString),
                        Matcher.quoteReplacement("<font color='#FFEB3B'>"+
                                                    filterString+"</font>"));
            }
        }

        // fromHtml turns the font tag into a coloured span, so the visible text carries no markup.
        glossaryViewHolder.termText.setText(HtmlCompat.fromHtml(value, HtmlCompat.FROM_HTML_MODE_COMPACT));

        glossaryViewHolder.descriptionText
        .setText(HtmlCompat.fromHtml(visibleTerms.get(position)
                                .getDescription(), HtmlCompat.FROM_HTML_MODE_COMPACT));

        // The map decides the heart icon on every bind, and the term's favorite flag is rewritten
        // to match. The click handler relies on that flag.
        if (favorites != null && favorites.size() > 0 &&
                favorites.containsKey(visibleTerms.get(position).getId() +
                ":" + visibleTerms.get(position).getCategoryId()))
        {
            visibleTerms.get(position).setFavorite(1);
            glossaryViewHolder.favoriteButton.setImageResource(R.drawable.ic_favorite_filled);
        }
        else
        {
            visibleTerms.get(position).setFavorite(0);
            glossaryViewHolder.favoriteButton.setImageResource(R.drawable.ic_favorite_empty);
        }

        // A term whose id and category id are both 0 gets no favourite, speak or share buttons.
        // The else branch is needed because a recycled holder may still have them hidden.
        if (visibleTerms.get(position).getId() == 0 &&
                visibleTerms.get(position).getCategoryId() == 0)
        {
            glossaryViewHolder.favoriteButton.setVisibility(View.GONE);
            glossaryViewHolder.speakButton.setVisibility(View.GONE);
            glossaryViewHolder.shareButton.setVisibility(View.GONE);
        }
        else
        {
            glossaryViewHolder.favoriteButton.setVisibility(View.VISIBLE);
            glossaryViewHolder.speakButton.setVisibility(View.VISIBLE);
            glossaryViewHolder.shareButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount()
    {
        return visibleTerms.size();
    }

    @Override
    public Filter getFilter()
    {
        return filter;
    }

    public class GlossaryViewHolder extends RecyclerView.ViewHolder
    {
        public TextView termText, descriptionText;
        public ImageView speakButton, shareButton, favoriteButton;

        public GlossaryViewHolder(@NonNull View itemView)
        {
            super(itemView);

            termText = (TextView) itemView.findViewById(R.id.tv_item_glossary_term);
            descriptionText = (TextView) itemView.findViewById(R.id.tv_item_glossary_description);

            speakButton = (ImageView) itemView.findViewById(R.id.imgTextToSpeech);
            favoriteButton = (ImageView) itemView.findViewById(R.id.imgDicFavWord);
            shareButton = (ImageView) itemView.findViewById(R.id.imgDicShare);

            shareButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The term is looked up at click time by the holder's current position in the
                    // filtered list.
                    Glossary glossaryData = visibleTerms.get(getAdapterPosition());

                    String shareMessage = prepareShareMessage(glossaryData);

                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
                    // The shared text ends with a reference line naming the app, followed by the
                    // SHARE_APP_LINK string with the package name appended.
                    intent.putExtra(Intent.EXTRA_TEXT, shareMessage +
                        "Reference: "+context.getString(R.string.app_name)+" app.\n" +
                            context.getString(R.string.SHARE_APP_LINK)+context.getPackageName());
                    context.startActivity(Intent.createChooser(intent, "Share Dictionary Word!"));
                }
            });

            speakButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Reading the displayed text means the trailing colon is already removed, and
                    // toString drops any highlight span, leaving plain characters.
                    String plainTermToSpeak = termText.getText().toString();

                    // If string contains (word)
                    if (plainTermToSpeak.contains("("))
                    {
                        // Everything from the first bracket onward is dropped. Example: "Rust
                        // (fungal) [x]" becomes "Rust " here, keeping the trailing space, so the
                        // square-bracket step then finds nothing.
                        plainTermToSpeak = plainTermToSpeak.
                                        substring(0, plainTermToSpeak.indexOf('('));
                    }

                    // If string contains [word]
                    if (plainTermToSpeak.contains("["))
                    {
                        // The square-bracket cut applies to what the round-bracket step left.
                        // speak with QUEUE_FLUSH discards any speech in progress, so a new tap
                        // replaces the previous term.
                        plainTermToSpeak = plainTermToSpeak.
                                        substring(0, plainTermToSpeak.indexOf('['));
                    }

                    ((MainActivity)context).textToSpeech
                        .speak(plainTermToSpeak, TextToSpeech.QUEUE_FLUSH, null,
                                               TextToSpeech.ACTION_TTS_QUEUE_PROCESSING_COMPLETED);
                }
            });

            favoriteButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // 1 = Favorite
                    // 0 = Not Favorite
                    if (visibleTerms.get(getAdapterPosition()).getFavorite() == 0)
                    {
                        // The entry stores both ids and the current local time. The insert is only
                        // queued on the repository's executor; the map, flag and icon change at
                        // once without waiting for it.
                        Glossary term = visibleTerms.get(getAdapterPosition());

                        GlossaryEntry entry = new GlossaryEntry(term.getId(),
                                            term.getCategoryId(), LocalDateTime.now());
                        WordFavoriteRepository favoriteRepository = viewModel.wordFavoriteRepository;
                        favoriteRepository.executor.execute(
                                new InsertWordFavoriteTask(favoriteRepository, entry));
                        // The key uses the same id:categoryId format as onBindViewHolder, so a
                        // rebind keeps the filled icon.
                        favorites.put(term.getId() + ":" +
                                    term.getCategoryId(), 1);

                        visibleTerms.get(getAdapterPosition()).setFavorite(1);
                        favoriteButton.setImageResource(R.drawable.ic_favorite_filled);
                    }
                    else
                    {
                        Glossary term = visibleTerms.get(getAdapterPosition());

                        int id = term.getId();
                        int categoryId = term.getCategoryId();
                        WordFavoriteRepository favoriteRepository = viewModel.wordFavoriteRepository;
                        // The delete is queued by the id and category id pair, matching the map
                        // key removed next. The UI changes without waiting for the task.
                        favoriteRepository.executor.execute(
                                new DeleteWordFavoriteTask(favoriteRepository, id, categoryId));
                        favorites.remove(term.getId() + ":" +
                                    term.getCategoryId());

                        visibleTerms.get(getAdapterPosition()).setFavorite(0);
                        favoriteButton.setImageResource(R.drawable.ic_favorite_empty);
                    }
                }
            });
        }
    }

    private String prepareShareMessage(Glossary data)
    {
        // Builds the body of the shared text from the term, stripped of a trailing colon, and the
        // description.
        String message = data.getTerm();
        // The same colon rule as in binding applies: a last character that is a colon is removed.
        message = message.endsWith(":") ? message.substring(0, message.length() - 1) : message;

        // StringUtils.appendTo receives the term and a blank-line separator. The description and
        // another blank line are appended to its result, and the share handler adds the reference
        // line after that.
        return StringUtils.appendTo(message, "\n\n")
                .append(data.getDescription()).append("\n\n").toString();
    }

    public Filter filter = new Filter()
    {
        @Override
        public FilterResults performFiltering(CharSequence constraint)
        {
            List<Glossary> filteredContents = new ArrayList<>();

            // An empty query restores every term and clears filterQuery, so binding stops
            // highlighting.
            if (constraint.toString().isEmpty())
            {
                filteredContents.addAll(allTerms);
                filterQuery = null;
            }
            else
            {
                filterQuery = constraint.toString();
                // The match pattern is lowercased and trimmed, while filterQuery keeps the typed
                // text for highlighting. A term is kept when its lowercased text contains the
                // pattern anywhere.
                String filterPattern = constraint.toString().toLowerCase().trim();

                for (Glossary entry : allTerms)
                {
                    if (entry.getTerm().toLowerCase().contains(filterPattern))
                    {
                        filteredContents.add(entry);
                    }
                }
            }

            FilterResults filterResults = new FilterResults();
            filterResults.values = filteredContents;
            return filterResults;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results)
        {
            // Clearing and refilling the same list object keeps visibleTerms shared with the
            // caller. notifyDataSetChanged rebinds every row, which applies the new highlight.
            visibleTerms.clear();
            visibleTerms.addAll((List<Glossary>) results.values);
            notifyDataSetChanged();
        }
    };
}
