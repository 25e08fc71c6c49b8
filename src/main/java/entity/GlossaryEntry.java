package entity;

import java.time.LocalDateTime;

/**
 * Row of word_favorite: a favourite glossary word, by its word id within its letter category.
 */
public class GlossaryEntry {
    /**
     * Not set by the constructor, so it stays 0 until filled from a stored row.
     */
    public int id;
    public int wordId;
    public int categoryId;
    public LocalDateTime creationDateTime;

    public GlossaryEntry(int wordId, int categoryId, LocalDateTime creationDateTime) {
        this.wordId = wordId;
        this.categoryId = categoryId;
        this.creationDateTime = creationDateTime;
    }
}
