/*
 * Keeps quiz state for the question loaders and screens. loadQuestions decodes one asset file into
 * questions, and the loaders filter from that list. Their results reach the UI through live data
 * posted via the handler, with answers and questionCount sized together once a list is final.
 */
package app.quiz2;

import android.app.Application;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.garnero.plant_pathology_objective_mcqs.mcqs_quiz.McqQuestion;

import crypto.KeyProvider;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.SealedObject;
import javax.crypto.SecretKey;

/**
 * Holds the current quiz's questions, per-question answers and right/wrong counts across configuration
 * changes.
 */
public class QuizViewModel extends AndroidViewModel {
    public List<McqQuestion> questions;
    public List<McqQuestion> favoriteQuestions;
    public MutableLiveData<List<McqQuestion>> questionsLiveData = new MutableLiveData<>();
    public Handler handler;
    public MutableLiveData<Integer> stateLiveData = new MutableLiveData<>();

    public Integer[] answers;
    public int questionCount;
    public int correctCount;
    public int wrongCount;
    public boolean isResultSaved;

    public MutableLiveData<List<McqQuestion>> quizQuestionsLiveData = new MutableLiveData<>();

    public QuestionCache cache = new QuestionCache();

    public QuizViewModel(Application application) {
        super(application);
        // A Handler built without a looper binds to the constructing thread's looper; loaders post
        // their live-data updates there because setValue must run on the main thread.
        handler = new Handler();
        questions = new ArrayList<>();
    }

    // Reads an asset file of DES-sealed questions and replaces the current question list.
    public static void loadQuestions(QuizViewModel viewModel, String fileName) {
        Objects.requireNonNull(viewModel);
        try {
            InputStream inputStream = viewModel.getApplication().getAssets().open(fileName);
            ObjectInputStream objectInputStream = new ObjectInputStream(inputStream);
            // The asset holds one serialized list, and each entry is a SealedObject opened below
            // with a single DES cipher keyed by KeyProvider.
            List<SealedObject> sealedObjectList = (List<SealedObject>) objectInputStream.readObject();
            Cipher cipher = Cipher.getInstance("DES");
            SecretKey secretKey = KeyProvider.getKey();
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            ArrayList<McqQuestion> mcqQuestions = new ArrayList<>();
            for (SealedObject sobj : sealedObjectList) {
                McqQuestion q = (McqQuestion) sobj.getObject(cipher);
                mcqQuestions.add(q);
            }
            // This is assigned only after every entry decodes. If any step throws, the exception
            // is only printed, so callers keep the previous list unchanged.
            viewModel.questions = mcqQuestions;
            objectInputStream.close();
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
