package glossary;

import java.util.function.Function;

import com.garnero.plant_pathology_objective_mcqs.favorite_words.GlossaryLoader;

/**
 * Sort key of the favourite-words list: the term.
 */
public final class TermComparators {
    /**
     * A key extractor, not a Comparator; wrap it in Comparator.comparing.
     */
    public static final Function<GlossaryLoader.IndexedGlossary, String> byTerm = indexed -> indexed.glossary.getTerm();
}
