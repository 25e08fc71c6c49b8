package app.chapter;

/** One chapter row: its title, its icon and the path of its notes. */
public class Chapter {
    public String title;
    public int iconRes;
    public String path;

    /**
     * Stores the three values as given, with no checks; all fields stay public and mutable.
     */
    public Chapter(String title, int iconRes, String path) {
        this.title = title;
        this.iconRes = iconRes;
        this.path = path;
    }
}
