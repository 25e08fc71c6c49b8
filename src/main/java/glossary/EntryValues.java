package glossary;

import java.util.function.Function;

import entity.GlossaryEntry;

/**
 * Value of a favourite in the adapters' maps: its row id.
 */
public final class EntryValues {
    /**
     * An entry never read back from the table gives 0.
     */
    public static final Function<GlossaryEntry, Integer> indexValue = entry -> entry.id;
}
