/*
 * Holds the state that QuestionLoader fills in the background and the screen observes: the last
 * loaded question list, a loading visibility value, the favorites map, and a handler bound to the
 * looper of the thread that constructs it.
 */
package app.quiz;

import android.app.Application;
import android.os.Handler;

import androidx.lifecycle.MutableLiveData;

import com.garnero.plant_pathology_objective_mcqs.mcqs_quiz.McqQuestion;

import java.util.List;
import java.util.Map;

public class McqViewModel extends androidx.lifecycle.AndroidViewModel {

    public List<McqQuestion> questions;
    public MutableLiveData<Integer> loadingState = new MutableLiveData<>();
    public MutableLiveData<Map<String, McqQuestion>> favoriteMcqs = new MutableLiveData<>();
    public Handler handler = new Handler();

    public McqViewModel(Application app) {
        super(app);
    }
}
