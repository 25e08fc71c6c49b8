package app.glossary;

import entity.GlossaryEntry;

import java.util.function.Function;

/**
 * Maps a GlossaryEntry to "wordId:categoryId", the key side of the term index built in
 * GlossaryFragment.
 */
public final class EntryKeyFunction implements Function {
    public static final EntryKeyFunction INSTANCE = new EntryKeyFunction();
    @Override
    public final java.lang.Object apply(java.lang.Object glossaryItem) {
        // Throws ClassCastException for anything that is not a GlossaryEntry.
        GlossaryEntry item = (GlossaryEntry) glossaryItem;
        // Example: wordId 12 and categoryId 3 give "12:3"; the colon keeps 1:23 and 12:3 apart.
        return item.wordId + ":" + item.categoryId;
    }
}
