// Stand-in for MPAndroidChart (not served here), written from the app's calls: not the library.
package com.github.mikephil.charting.components;

/** Something a chart may draw or leave out. */
public abstract class ComponentBase {
    protected boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
