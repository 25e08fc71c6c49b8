package model;

/** One topic row: its title and the path of its notes. */
public class Topic {
    public String title;
    /**
     * Stored as given; nothing here checks that the path exists.
     */
    public String path;

    public Topic(String title, String path) {
        this.title = title;
        this.path = path;
    }
}
