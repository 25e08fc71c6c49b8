/*
 * Holds the dashboard's four cards (dictionary, favourite words, MCQs and mock tests) with their
 * NestedScrollView root. All five views are taken by position in the public constructor. The four
 * CardView arguments share a type, so their order must match the parameter list.
 */
package homebinding;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

/** View binding of layout/dashboard_design_two. */
public class DashboardDesignTwoBinding {
    public final NestedScrollView rootView;
    public final CardView cardViewDictionary;
    public final CardView cardViewFavoriteWords;
    public final CardView cardViewMcqs;
    public final CardView cardViewMockTests;

    public DashboardDesignTwoBinding(NestedScrollView rootView, CardView cardViewDictionary,
            CardView cardViewFavoriteWords, CardView cardViewMcqs, CardView cardViewMockTests) {
        this.rootView = rootView;
        this.cardViewDictionary = cardViewDictionary;
        this.cardViewFavoriteWords = cardViewFavoriteWords;
        this.cardViewMcqs = cardViewMcqs;
        this.cardViewMockTests = cardViewMockTests;
    }
}
