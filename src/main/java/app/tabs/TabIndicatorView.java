/*
 * Plain View subclass that only passes its Context upward.
 */
package app.tabs;

import android.content.Context;
import android.view.View;

public class TabIndicatorView extends View {

    public TabIndicatorView(Context context) {
        super(context);
    }
}
