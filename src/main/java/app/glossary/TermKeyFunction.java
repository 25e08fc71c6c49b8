package app.glossary;

import data.TermStrings;

import j$.util.function.Function;

/**
 * Maps a TermStrings item to its id; GlossaryFragment uses it as the value side of the term index.
 */
public final class TermKeyFunction implements Function {
    public static final TermKeyFunction INSTANCE = new TermKeyFunction();
    @Override
    public final java.lang.Object apply(java.lang.Object glossaryItem) {
        return ((TermStrings) glossaryItem).id;
    }
}
