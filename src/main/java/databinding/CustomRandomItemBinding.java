/*
 * Holds the views of one custom random category row: a card root, a checkbox, a divider and two
 * text views. The constructor only stores them, leaving any lookup and null check to the caller.
 */
package databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/** View binding of layout/list_item_custom_random_mcqs_category. */
public class CustomRandomItemBinding {
    public final CardView rootView;
    public final CheckBox checkBoxCustomRandom;
    public final View divider;
    public final TextView tvItemCategory;
    public final TextView tvItemCounter;

    public CustomRandomItemBinding(CardView rootView, CheckBox checkBoxCustomRandom, View divider,
            TextView tvItemCategory, TextView tvItemCounter) {
        this.rootView = rootView;
        this.checkBoxCustomRandom = checkBoxCustomRandom;
        this.divider = divider;
        this.tvItemCategory = tvItemCategory;
        this.tvItemCounter = tvItemCounter;
    }
}
