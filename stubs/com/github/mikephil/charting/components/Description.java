// Stand-in for MPAndroidChart (not served here), written from the app's calls: not the library.
package com.github.mikephil.charting.components;

/** The chart's description; the app only switches it off, and this stand-in draws none. */
public class Description extends ComponentBase {
}
