/*
 * Holds one category card row: the CardView root, a divider and two text views, all taken from the
 * constructor as given. There is no getRoot here, so callers read the card through the public root
 * field.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

/** View binding of layout/list_item_mock_tests_mcqs_category. */
public class ListItemMockCategoryBinding {
    public final CardView root;
    public final View divider;
    public final TextView tvItemCategory;
    public final TextView tvItemCounter;

    /**
     * Arguments are matched by position. The four TextView parameters share a type, so a swapped
     * pair compiles and fills the wrong field.
     */
    public ListItemMockCategoryBinding(CardView root, View divider, RecyclerView recyclerViewMockQuestions,
            TextView tvCategoryItemCounter, TextView tvItemCategory, TextView tvItemCounter) {
        this.root = root;
        this.divider = divider;
        this.tvItemCategory = tvItemCategory;
        this.tvItemCounter = tvItemCounter;
    }
}
