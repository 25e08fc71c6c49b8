package send;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** Holds the text the send screen shows. */
public class SendViewModel extends ViewModel {
    /**
     * Starts with a value, so a new observer receives it immediately.
     */
    public final MutableLiveData<String> text = new MutableLiveData<>("This is send fragment");
}
