/*
 * Holds six cards under a NestedScrollView root, each kept in a public final field exactly as
 * passed. The six CardView parameters share one type, so the constructor relies on callers passing
 * them in declared order. A swap still compiles, leaving one card's field pointing at another
 * card.
 */
package homebinding;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

/** View binding of layout/fragment_mcqs. */
public class FragmentMcqsBinding {
    public final NestedScrollView root;
    public final CardView cardViewFavorite;
    public final CardView cardViewPractice;
    public final CardView cardViewQuiz;
    public final CardView cardViewQuizFavoriteMcqs;
    public final CardView cardViewQuizScores;
    public final CardView cardViewSovled;

    public FragmentMcqsBinding(NestedScrollView root, CardView cardViewFavorite, CardView cardViewPractice,
            CardView cardViewQuiz, CardView cardViewQuizFavoriteMcqs, CardView cardViewQuizScores,
            CardView cardViewSovled) {
        this.root = root;
        this.cardViewFavorite = cardViewFavorite;
        this.cardViewPractice = cardViewPractice;
        this.cardViewQuiz = cardViewQuiz;
        this.cardViewQuizFavoriteMcqs = cardViewQuizFavoriteMcqs;
        this.cardViewQuizScores = cardViewQuizScores;
        this.cardViewSovled = cardViewSovled;
    }
}
