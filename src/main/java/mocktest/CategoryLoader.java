/*
 * Builds a random question selection for a custom mock test from the categories chosen in the
 * fragment. For each category, it decrypts that category's question file from the app assets,
 * draws that category's share of random indices and records each picked question id through the
 * fragment's view model. When all categories are done, it hides the progress indicator and moves
 * to the create-test screen, posting these UI steps through the fragment's handler.
 */
package mocktest;

import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;

import androidx.navigation.Navigation;

import app.quiz.McqSet;

import androidx.navigation.NavOptions;

import com.garnero.plant_pathology_objective_mcqs.R;
import com.garnero.plant_pathology_objective_mcqs.mcqs_quiz.McqQuestion;
import com.garnero.plant_pathology_objective_mcqs.mock_tests.CustomRandomMockTestFragment;

import crypto.KeyProvider;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.SealedObject;

public class CategoryLoader implements Runnable {
    public final CustomRandomMockTestFragment fragment;
    /**
     * Total number of questions to spread over the selected categories.
     */
    public final int count;

    public CategoryLoader(CustomRandomMockTestFragment customRandomMockTestFragment, int count) {
        this.fragment = customRandomMockTestFragment;
        this.count = count;
    }

    @Override
    public void run() {
        Random random = new Random();
        int selectedLength = fragment.selectedCategories.size();
        // Integer division: 50 questions over 3 categories gives 16 each, and the first 2 take
        // one more of the remainder, 50 in all. No selected categories throws ArithmeticException.
        int n;
        for (int j = 0; j < selectedLength; j++) {
            n = count / selectedLength + (j < count % selectedLength ? 1 : 0);
            McqSet selectedSet = fragment.selectedCategories.get(j);
            List<McqQuestion> questions = loadQuestions(selectedSet);
            int[] randomArray = new int[n];

            // Both branches draw n indices in [0, questions.size()) independently, so an index can
            // repeat. With 16 draws from 100 questions, two draws may name the same question, and
            // every draw, repeats included, is passed to select.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                randomArray = new Random().ints(n, 0, questions.size()).toArray();
            } else {
                for (int i = 0; i < n; i++) {
                    int questionIndex = random.nextInt(questions.size());
                    randomArray[i] = questionIndex;
                }
            }
            for (int i = 0; i < randomArray.length; i++) {
                fragment.viewModel.select(selectedSet.id, questions.get(randomArray[i]).getId());
            }
        }
        // Runs after every category is processed. LiveData.setValue is only allowed on the main
        // thread, which is why this step is posted.
        fragment.handler.post(new Runnable() {
            @Override
            public void run() {
                fragment.viewModel.progressVisibilityLiveData.setValue(View.GONE);
                // Pops the back stack to the dashboard, keeping the dashboard itself, and then
                // opens the create screen.
                Navigation.findNavController((FrameLayout) fragment.binding.root).navigate(R.id.createMockTestFragment, null, new NavOptions.Builder().setPopUpTo(R.id.mockTestsDashboardFragment, false).build());
            }
        });
    }

    /**
     * Reads the asset mcqs_2/<fileName> as a serialized list of sealed objects and unseals each
     * one with a DES cipher keyed by KeyProvider, keeping file order. Any exception is printed and
     * ends the read. The result is null if the failure came before the list was created, and
     * otherwise holds the questions unsealed so far.
     */
    @SuppressWarnings("unchecked")
    private List<McqQuestion> loadQuestions(McqSet set) {
        List<McqQuestion> questions = null;
        try {
            String fileName = "mcqs_2/" + set.fileName;
            InputStream fis = fragment.getContext().getAssets().open(fileName);
            ObjectInputStream ois = new ObjectInputStream(fis);
            List<SealedObject> list = (List<SealedObject>) ois.readObject();
            Cipher desCipher;
            desCipher = Cipher.getInstance("DES");
            desCipher.init(Cipher.DECRYPT_MODE, KeyProvider.getKey());
            questions = new ArrayList<>();
            for (SealedObject sealedObject : list) {
                questions.add((McqQuestion) sealedObject.getObject(desCipher));
            }
            ois.close();
            fis.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return questions;
    }

}
