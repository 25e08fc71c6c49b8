/*
 * Holds one mock-test card: counter, title, question total and creation-time text views, plus
 * delete and edit image views, all stored exactly as passed to the public constructor. There is no
 * getRoot accessor, so the CardView root is read through the rootView field.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/** View binding of layout/list_item_mock_tests. */
public class MockTestItemBinding {
    public final CardView rootView;
    public final TextView counter;
    public final ImageView delete;
    public final ImageView edit;
    public final TextView mockTestCreationDateTime;
    public final TextView title;
    public final TextView totalQuestions;

    public MockTestItemBinding(CardView rootView, TextView counter, ImageView delete, ImageView edit,
            TextView mockTestCreationDateTime, TextView title, TextView totalQuestions) {
        this.rootView = rootView;
        this.counter = counter;
        this.delete = delete;
        this.edit = edit;
        this.mockTestCreationDateTime = mockTestCreationDateTime;
        this.title = title;
        this.totalQuestions = totalQuestions;
    }
}
