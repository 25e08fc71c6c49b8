// Stand-in for MPAndroidChart (not served here), written from the app's calls: not the library.
package com.github.mikephil.charting.formatter;

/** Turns a slice's value into the text of its label. */
public abstract class ValueFormatter {
    /**
     * This is abstract here; the library's default returns the value as plain text.
     */
    public abstract String getFormattedValue(float value);
}
