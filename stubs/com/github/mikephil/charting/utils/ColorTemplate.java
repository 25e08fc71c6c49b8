// Stand-in for MPAndroidChart (not served here), written from the app's calls: not the library.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {
    /** "#rrggbb" to an opaque colour int. */
    public static int rgb(String hex) {
        // This needs a leading '#' here; the library strips it and accepts either form.
        return Color.parseColor(hex);
    }
}
