/*
 * Holds references to the root FrameLayout, button, progress LinearLayout and RecyclerView of one
 * layout, all set once in the constructor.
 */
package app.util;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of fragment_custom_random_mock_test.
 */
public final class FragmentCustomRandomMockTestBinding {
    /**
     * The layout's root FrameLayout.
     */
    public final Object root;

    /**
     * Takes the root FrameLayout and the layout's three views.
     */
    public FragmentCustomRandomMockTestBinding(FrameLayout root, Button buttonGenerateCustomRandomMockTest, LinearLayout progressBarLinearLayout, RecyclerView recyclerViewCustomRandomMockTest) {
        // Each argument is stored as given; nothing here checks for null.
        this.root = root;
        this.buttonGenerateCustomRandomMockTest = buttonGenerateCustomRandomMockTest;
        this.progressBarLinearLayout = progressBarLinearLayout;
        this.recyclerViewCustomRandomMockTest = recyclerViewCustomRandomMockTest;
    }

    /**
     * Declared as Object even though the constructor takes concrete view types, so callers must
     * cast back to Button, LinearLayout or RecyclerView before using the view.
     */
    public Object buttonGenerateCustomRandomMockTest;
    public Object progressBarLinearLayout;
    public Object recyclerViewCustomRandomMockTest;
}
