/*
 * Holds the glossary screen's floating action button, tab strip and view pager under a FrameLayout
 * root, each stored as passed to the public constructor. No lookup happens here, so every
 * reference is whatever the caller supplied.
 */
package glossarybinding;

import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding of fragment_glossary; ui.glossary.GlossaryFragment looks the views up itself.
 */
public final class GlossaryFragmentBinding {
    public final FrameLayout root;
    public final FloatingActionButton fabFavoriteWords;
    public final TabLayout tabs;
    public final ViewPager viewPager;

    public GlossaryFragmentBinding(FrameLayout root, FloatingActionButton fabFavoriteWords, TabLayout tabs,
            ViewPager viewPager) {
        this.root = root;
        this.fabFavoriteWords = fabFavoriteWords;
        this.tabs = tabs;
        this.viewPager = viewPager;
    }
}
