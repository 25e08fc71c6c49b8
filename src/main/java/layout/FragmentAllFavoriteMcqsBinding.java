/*
 * Holds the favourite-MCQs screen's views under a FrameLayout root: an empty-state text, a
 * progress bar and the list. Each field is assigned from the constructor arguments as given, with
 * no lookups or checks, so a null argument becomes a null field.
 */
package layout;

import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** View binding of layout/fragment_all_favorite_mcqs. */
public class FragmentAllFavoriteMcqsBinding {
    public final FrameLayout root;
    public final TextView emptyView;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerViewAllFavoriteMcqs;

    public FragmentAllFavoriteMcqsBinding(FrameLayout root, TextView emptyView, ProgressBar progressBar,
            RecyclerView recyclerViewAllFavoriteMcqs) {
        this.root = root;
        this.emptyView = emptyView;
        this.progressBar = progressBar;
        this.recyclerViewAllFavoriteMcqs = recyclerViewAllFavoriteMcqs;
    }
}
