/*
 * Holds the favourite categories screen's FrameLayout root, its empty-state text and its list; the
 * constructor stores the three views as given, with no lookup or null check.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** View binding of layout/fragment_favorite_categories. */
public class FragmentFavoriteCategoriesBinding {
    public final FrameLayout root;
    public final TextView emptyView;
    public final RecyclerView recyclerFavoriteCategories;

    public FragmentFavoriteCategoriesBinding(FrameLayout root, TextView emptyView, RecyclerView recyclerFavoriteCategories) {
        this.root = root;
        this.emptyView = emptyView;
        this.recyclerFavoriteCategories = recyclerFavoriteCategories;
    }
}
