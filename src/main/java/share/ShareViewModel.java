package share;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** Holds the text the share screen shows. */
public class ShareViewModel extends ViewModel {
    /**
     * Has an initial value, so observers see this text before any update.
     */
    public final MutableLiveData<String> text = new MutableLiveData<>("This is share fragment");
}
