package app.quiz;

import android.app.Application;
import android.os.Handler;

import androidx.lifecycle.q_2;

import com.garnero.plant_pathology_objective_mcqs.mcqs_quiz.McqQuestion;

import java.util.List;
import java.util.Map;

/**
 * Holds the loaded questions and the LiveData that QuestionLoader fills.
 */
public class McqViewModel extends androidx.lifecycle.b_2 {

    public List<McqQuestion> questions;
    public q_2<Integer> loadState = new q_2<>();
    public q_2<Map<String, McqQuestion>> solvedMap = new q_2<>();
    /**
     * Created on the thread that builds the view model, so posts run on that thread's looper.
     */
    public Handler handler = new Handler();

    public McqViewModel(Application app) {
        super(app);
    }
}
