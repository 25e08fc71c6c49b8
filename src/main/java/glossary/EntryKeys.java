package glossary;

import java.util.function.Function;

import entity.GlossaryEntry;

/**
 * Key of a favourite in the adapters' maps: "wordId:categoryId".
 */
public final class EntryKeys {
    /**
     * Word 7 in category 3 gives "7:3", matching the test's keys.
     */
    public static final Function<GlossaryEntry, String> termKey = entry -> entry.wordId + ":" + entry.categoryId;
}
