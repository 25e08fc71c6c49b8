package app.util;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of fragment_custom_random_mock_test.
 */
public final class ComponentHolder {
    /**
     * lock is final and holds the root FrameLayout.
     */
    public final Object lock;

    /**
     * In this form the fields are shifted by one: first holds the Button, second the LinearLayout,
     * and third the RecyclerView.
     */
    public ComponentHolder(FrameLayout first, Button second, LinearLayout third, RecyclerView fourth) {
        this.lock = first;
        this.first = second;
        this.second = third;
        this.third = fourth;
    }

    public Object first;
    public Object second;
    public Object third;
}
