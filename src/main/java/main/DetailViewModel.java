package main;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Activity-scoped view model behind the toolbar title: MainActivity observes {@code title} and
 * fragments set it.
 */
public class DetailViewModel extends ViewModel {
    /**
     * Starts without a value, so observers get nothing until a fragment sets one.
     */
    public final MutableLiveData<String> title = new MutableLiveData<>();
}
