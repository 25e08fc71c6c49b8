package app.glossary;

import entity.GlossaryEntry;

import java.util.function.Function;

/**
 * Maps a GlossaryEntry to its id; GlossaryFragment uses it as the value side of the term index.
 */
public final class TermKeyFunction implements Function {
    public static final TermKeyFunction INSTANCE = new TermKeyFunction();
    @Override
    public final java.lang.Object apply(java.lang.Object glossaryItem) {
        return ((GlossaryEntry) glossaryItem).id;
    }
}
