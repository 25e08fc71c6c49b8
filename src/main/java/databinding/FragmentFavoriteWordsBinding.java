/*
 * Groups five views in final fields: a constraint root, a bottom navigation bar, an empty-state
 * text, a progress bar and a list. The constructor only stores them. With no inflate or bind
 * method, whoever builds it supplies views already found.
 */
package databinding;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * View binding of fragment_favorite_words; FavoriteWordsFragment looks the views up itself.
 */
public final class FragmentFavoriteWordsBinding {
    public final ConstraintLayout root;
    public final BottomNavigationView bottomNavigation;
    public final TextView emptyView;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;

    public FragmentFavoriteWordsBinding(ConstraintLayout root, BottomNavigationView bottomNavigation,
            TextView emptyView, ProgressBar progressBar, RecyclerView recyclerView) {
        this.root = root;
        this.bottomNavigation = bottomNavigation;
        this.emptyView = emptyView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }
}
