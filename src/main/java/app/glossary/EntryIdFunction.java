package app.glossary;

import entity.GlossaryEntry;

import java.util.function.Function;

/**
 * Maps a GlossaryEntry to its id; GlossaryFragment uses it as the value side of the term index.
 */
public final class EntryIdFunction implements Function {
    /**
     * Holds no state, so this one shared instance serves every caller.
     */
    public static final EntryIdFunction INSTANCE = new EntryIdFunction();
    @Override
    public final java.lang.Object apply(java.lang.Object glossaryItem) {
        // Throws ClassCastException for anything that is not a GlossaryEntry.
        return ((GlossaryEntry) glossaryItem).id;
    }
}
