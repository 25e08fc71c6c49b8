package app.glossary;

import data.TermStrings;

import j$.util.function.Function;

/**
 * Maps a TermStrings item to "term:definition", the key side of the term index built in
 * GlossaryFragment.
 */
public final class TermLabelFunction implements Function {
    public static final TermLabelFunction INSTANCE = new TermLabelFunction();
    @Override
    public final java.lang.Object apply(java.lang.Object glossaryItem) {
        TermStrings item = (TermStrings) glossaryItem;
        // A null term or definition yields the text "null" in the key rather than an exception.
        return item.term + ":" + item.definition;
    }
}
