package app.tabs;

import android.view.View;

/**
 * A View subclass that adds no behaviour of its own.
 */
public class TabIndicatorView extends View {

}
