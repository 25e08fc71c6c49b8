/*
 * Fills the dashboard's view model with randomly drawn questions, then hides the progress
 * indicator, records the quick-random flag and opens the create-mock-test screen. Each loop pass
 * picks a category and reads its question file from the assets. It decrypts every sealed question
 * with a DES cipher keyed by KeyProvider, then selects up to avg random questions, stopping once
 * questionCount are chosen. With more than seven categories they are drawn at random; otherwise
 * they are visited in list order.
 */
package mocktest;

import android.os.Build;
import android.view.View;

import androidx.navigation.Navigation;

import com.garnero.plant_pathology_objective_mcqs.R;
import com.garnero.plant_pathology_objective_mcqs.mcqs_quiz.McqQuestion;
import com.garnero.plant_pathology_objective_mcqs.mock_tests.MockTestsDashboardFragment;

import crypto.KeyProvider;
import app.quiz.McqSet;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.SealedObject;

public class MockTestBuilder implements Runnable {

    public final int questionCount;
    public final MockTestsDashboardFragment fragment;
    public final boolean isQuickRandom;

    public MockTestBuilder(MockTestsDashboardFragment fragment, int questionCount, boolean isQuickRandom) {
        this.fragment = fragment;
        this.questionCount = questionCount;
        this.isQuickRandom = isQuickRandom;
    }

    @Override
    public void run() {
        Random rand = new Random();
        int categoryCount = McqSet.getAll().size();
        // Per-category share in the fixed-order case, rounded down. For example, 40 questions over
        // 6 categories gives 6 each, so one pass selects 36 and the loop has to wrap around.
        int avg = questionCount / categoryCount;
        HashMap<Integer, Integer> count = new HashMap<>();
        HashMap<Integer, Boolean> map = new HashMap<>();
        boolean chooseRandom;
        int max;
        // Random mode plans at most 15 draws of ceil(questionCount / max) questions each. For
        // example, 40 questions over 20 categories gives max 15 and avg 3.
        if (categoryCount > 7) {
            chooseRandom = true;
            max = Math.min(categoryCount, 15);
            avg = (int) Math.ceil(1.0 * questionCount / max);
        } else {
            chooseRandom = false;
            max = categoryCount;
        }
        for (int i = 0; i < max; i++) {
            List<McqSet> categories = McqSet.getAll();
            McqSet category;
            if (chooseRandom) {
                int index = rand.nextInt(categoryCount);
                category = categories.get(index);

                // Skip categories already used; extend the loop while questions are still missing
                if (count.containsKey(category.id) && count.get(category.id) <= 20) {
                    if ((fragment.viewModel.selections.size() < questionCount && (i + 1) >= max)) {
                        max *= 2;
                    }
                    continue;
                }
                if (map.containsKey(category.id)) {
                    if ((fragment.viewModel.selections.size() < questionCount && (i + 1) >= max)) {
                        max *= 2;
                    }
                    continue;
                }
                // A category that was already loaded is accepted again only when it held more than
                // 20 questions, and map then marks it so a third draw is skipped. Smaller
                // categories are used once.
                if (!map.containsKey(category.id) && count.containsKey(category.id)) {
                    map.put(category.id, true);
                }
            } else {
                category = categories.get(i % categoryCount);
            }
            String filePath = "mcqs_2/" + category.fileName;
            // Questions are stored as DES-sealed objects in the assets
            List<McqQuestion> questions;
            try {
                InputStream inputStream = fragment.getContext().getAssets().open(filePath);
                ObjectInputStream objectInputStream = new ObjectInputStream(inputStream);
                List<SealedObject> sealedObjects = (List<SealedObject>) objectInputStream.readObject();
                Cipher cipher = Cipher.getInstance("DES");
                cipher.init(Cipher.DECRYPT_MODE, KeyProvider.getKey());
                questions = new ArrayList<>();
                for (SealedObject sealedObject : sealedObjects) {
                    questions.add((McqQuestion) sealedObject.getObject(cipher));
                }
                objectInputStream.close();
                inputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
                questions = null;
            }
            // Stores the category's question count, which the skip checks above read on later
            // draws.
            count.put(category.id, questions.size());
            int[] randomIndexes = new int[avg];
            // Random.ints needs API level 24 (N); older devices fill the array in a loop. Both
            // ways draw each index independently from 0 to size - 1, so one index can come up more
            // than once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                randomIndexes = new Random().ints(avg, 0, questions.size()).toArray();
            } else {
                for (int j = 0; j < randomIndexes.length; j++) {
                    int number = rand.nextInt(questions.size());
                    randomIndexes[j] = number;
                }
            }
            for (int i1 = 0; i1 < randomIndexes.length; i1++) {
                // Stops as soon as the target is reached, so the last category may give fewer than
                // avg questions.
                if (fragment.viewModel.selections.size() < questionCount) {
                    fragment.viewModel.select(category.id, questions.get(randomIndexes[i1]).getId());
                } else {
                    break;
                }
            }
            if (fragment.viewModel.selections.size() >= questionCount) {
                break;
            }
            // In the fixed-order branch, doubling max past categoryCount starts again from the
            // first category until the test is filled.
            if ((i + 1) < max) {
                continue;
            }
            max *= 2;
        }
        // The final UI work goes through fragment.handler, since LiveData.setValue must run on the
        // main thread.
        fragment.handler.post(new Runnable() {
            @Override
            public void run() {
                fragment.viewModel.progressVisibilityLiveData.setValue(View.GONE);
                fragment.viewModel.quickRandomTest = isQuickRandom;
                Navigation.findNavController(fragment.binding.root).navigate(R.id.createMockTestFragment, null, null);
            }
        });
    }
}
