package app.update;

import android.content.Context;

import java.io.File;

public final class FileSizes {
    public final Context context;

    public FileSizes(Context context) {
        this.context = context;
    }

    // Size of a file, or the summed size of everything below a directory.
    public static long totalSize(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long total = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                total += totalSize(child);
            }
        }
        return total;
    }
}
