/*
 * Collects favorite questions across every MCQ set. A set is opened only when its preferences file
 * records a favorite count above zero; its sealed question file is then decrypted, and each
 * question whose id key holds 1 is added under a fileName_id key. viewModel.questions serves as
 * scratch for each set and ends holding the last set that loaded. The finished map and a GONE
 * loading state are posted through the view model's handler, since LiveData.setValue must run on
 * the main thread.
 */
package app.quiz;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.garnero.plant_pathology_objective_mcqs.mcqs_quiz.McqQuestion;

import crypto.KeyProvider;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SealedObject;

/**
 * Builds a map of favorite questions for every set and posts it to the main thread. run() does file
 * I/O, so it is meant for a background thread.
 */
public class QuestionLoader implements Runnable {

    public final McqViewModel viewModel;

    public QuestionLoader(McqViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() {

        ArrayList<String> fileNames = new ArrayList<>();
        // getAll must return an ArrayList, or this cast throws.
        ArrayList<McqSet> mcqSets = (ArrayList<McqSet>) McqSet.getAll();
        for (McqSet set : mcqSets) {
            fileNames.add(set.fileName);
        }

        // Reset so that a run in which no set loads leaves an empty list rather than an earlier
        // run's questions.
        viewModel.questions = new ArrayList<>();

        final Map<String, McqQuestion> favorites = new HashMap<>();
        for (String fileName : fileNames) {
            SharedPreferences settings =
                    viewModel.getApplication().getSharedPreferences(fileName, Context.MODE_PRIVATE);
            // This is the favorite counter kept by SolvedMcqsAdapter; sets with none are never
            // opened or decrypted.
            int favoriteCount = settings.getInt("total_mcqs_in_category", 0);
            if (favoriteCount > 0) {
                // Questions are stored as DES-sealed objects in the assets
                try {
                    InputStream inputStream = viewModel.getApplication().getAssets().open("mcqs_2/" + fileName);
                    ObjectInputStream objectInputStream = new ObjectInputStream(inputStream);
                    List<SealedObject> sealedObjects = (List<SealedObject>) objectInputStream.readObject();
                    Cipher cipher = Cipher.getInstance("DES");
                    cipher.init(Cipher.DECRYPT_MODE, KeyProvider.getKey());
                    ArrayList<McqQuestion> loaded = new ArrayList<>();
                    for (SealedObject sealedObject : sealedObjects) {
                        loaded.add((McqQuestion) sealedObject.getObject(cipher));
                    }
                    // Assigned only after every object unseals, so a failure partway leaves the
                    // previous list in place.
                    viewModel.questions = loaded;
                    objectInputStream.close();
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    // The questions still held are another set's, so this set is skipped.
                    continue;
                }
                for (McqQuestion question : viewModel.questions) {
                    int favoriteFlag = settings.getInt(
                            String.valueOf(question.getId()), 0);
                    // Only a stored value of exactly 1 marks a question as favorite.
                    if (favoriteFlag == 1) {
                        // The file name prefix keeps equal ids from different sets apart; for
                        // example, file "setA" and id 7 give the key "setA_7".
                        favorites.put(fileName + "_" + question.getId(), question);
                    }
                }
            }
        }

        viewModel.handler.post(
                new Runnable() {
                    @Override
                    public void run() {
                        // Set before the map, so observers of loadingState are notified before
                        // favorites observers.
                        viewModel.loadingState.setValue(View.GONE);
                        viewModel.favoriteMcqs.setValue(favorites);
                    }
                });
    }
}
