/*
 * Runs a practice session over one chapter of questions. onCreateView decrypts a serialized list
 * of SealedObject entries from the assets into McqQuestion objects and shows them one at a time
 * with four shuffled radio choices. Picking a choice locks the radios, marks the answers, updates
 * the counts and advances questionIndex; the next button then shows the question at that index, or
 * the summary once finished is set. Favorites live in a SharedPreferences file named after the
 * chapter file and are keyed by question id. The next button also paces ads through MainActivity
 * and, for categories above 1, needs a network connection.
 */
package com.garnero.plant_pathology_objective_mcqs.mcqs_quiz;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;

import app.quiz.CancelDialogListener;
import app.quiz.ConfirmDialogListener;

import util.NetworkUtil;

import com.garnero.plant_pathology_objective_mcqs.MainActivity;
import com.garnero.plant_pathology_objective_mcqs.R;

import crypto.KeyProvider;

import main.DetailViewModel;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SealedObject;

public class McqsPracticeFragment extends Fragment {

    /**
     * Returned for a question id that has no stored entry, so an unseen question counts as not
     * favorite (0), while a stored 1 means favorite.
     */
    public static final int defaultMode = 0; // key(e.g favorite), value(0)

    public DetailViewModel mainViewModel;
    public McqQuestion currentQuestion;
    /**
     * answered blocks a second answer to the same question, and finished turns the next button
     * into the route to the summary.
     */
    public boolean answered;
    public boolean finished;
    /**
     * Index of the next question to show; once the current question is answered, it already points
     * past that question.
     */
    public int questionIndex;
    public int categoryId;
    /**
     * Counts next presses since the last ad; it starts at 1 and is reset to 1 when an ad is shown.
     */
    public int questionsShown = 1;
    public int correctCount;
    public int wrongCount;
    public View rootView;
    public Button nextButton, quitButton;
    public List<McqQuestion> questions;
    public String chapterFileName;
    public RadioButton radioA, radioB, radioC, radioD;
    public RadioGroup radioGroup;
    public TextView questionTextView, questionCounterView, scoreView;
    public SharedPreferences preferences;
    public SharedPreferences.Editor prefsEditor;
    public ImageView favoriteButton;
    public long lastClickTime = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_mcqs_practice, container, false);

        //check to make sure there isn't a null reference
        if (getArguments() != null) {
            // The title comes from the arguments only when category_name is present; otherwise the
            // shared title is left as it was.
            if (getArguments().containsKey("category_name"))
                mainViewModel.title.setValue(getArguments().getString("category_name"));
        }

        questionCounterView = rootView.findViewById(R.id.tv_question_counter);
        scoreView = rootView.findViewById(R.id.tv_score);
        questionTextView = rootView.findViewById(R.id.tvQuestion);
        radioGroup = rootView.findViewById(R.id.radio_group_mcqs);
        radioA = rootView.findViewById(R.id.radio_a);
        radioB = rootView.findViewById(R.id.radio_b);
        radioC = rootView.findViewById(R.id.radio_c);
        radioD = rootView.findViewById(R.id.radio_d);

        // Set onclick listener for quit button
        quitButton = rootView.findViewById(R.id.buttonQuit);
        quitButton.setEnabled(false);
        quitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                alertDialog.setTitle("Quit!");
                alertDialog.setIcon(R.mipmap.ic_launcher);
                alertDialog.setMessage("Are you sure, you want to quit!");
                alertDialog.setCancelable(false);
                // The dialog cannot be dismissed by back or an outside touch, so the user must
                // pick YES or NO, and both listeners receive this fragment.
                alertDialog.setPositiveButton("YES", new ConfirmDialogListener(McqsPracticeFragment.this)
                );
                alertDialog.setNegativeButton("NO", new CancelDialogListener(McqsPracticeFragment.this)
                );

                AlertDialog dialog = alertDialog.create();
                dialog.show();
            }
        });

        nextButton = rootView.findViewById(R.id.btn_next);
        nextButton.setEnabled(false);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Preventing multiple clicks, using threshold of 800 ms
                if (SystemClock.elapsedRealtime() - lastClickTime < 800){
                    return;
                }
                // The time is recorded before the network check, so a press that returns for lack
                // of network still starts a new 800 ms window.
                lastClickTime = SystemClock.elapsedRealtime();

                // Categories with an id of 1 or less work offline; any higher id silently ignores
                // the press while no network is available.
                if (categoryId > 1) {
                    if (!NetworkUtil.isNetworkAvailable(getActivity())) {
                        return;
                    }
                }

                // For example, after fifteen presses questionsShown is 16, and if the ad interval
                // has passed the ad is shown and the counter drops to 1, which the increment below
                // makes 2. If the interval has not passed, nothing is loaded and the counter keeps
                // growing. At 15 or below, each press asks MainActivity to load an interstitial.
                if (questionsShown > 15) {
                    if (SystemClock.elapsedRealtime() - MainActivity.lastAdShownMillis > MainActivity.adIntervalMillis) {
                        ((MainActivity)getActivity()).showAdIfDue();
                        questionsShown = 1;
                    }
                } else {
                    ((MainActivity) getActivity()).loadInterstitialAd();
                }

                questionsShown++;

                // questionIndex was already advanced when the previous answer was given, so this
                // reads the following question. The radios are unlocked, and next stays disabled
                // until an answer is picked.
                if (!finished) {

                    answered = false;

                    nextButton.setEnabled(false);

                    radioA.setClickable(true);
                    radioB.setClickable(true);
                    radioC.setClickable(true);
                    radioD.setClickable(true);

                    currentQuestion = questions.get(questionIndex);
                    showCurrentQuestion();
                } else {
                    navigateToSummary();
                }

                // Quit becomes usable after the first next press and is switched off again when
                // the last question is answered.
                if (!quitButton.isEnabled())
                    quitButton.setEnabled(true);
            }
        });
        ImageView shareIcon = rootView.findViewById(R.id.iv_share_mcqs_practice);
        shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) v.getContext()).shareMcq(currentQuestion);
            }
        });


        View.OnClickListener answerButtonsOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first click per question counts, and the radios are made unclickable so
                // no other choice can be checked.
                if (!answered) {
                    answered = true;

                    radioA.setClickable(false);
                    radioB.setClickable(false);
                    radioC.setClickable(false);
                    radioD.setClickable(false);

                    // A RadioButton is checked before its click listener runs, so the checked id
                    // here is the clicked choice.
                    int selectedId = radioGroup.getCheckedRadioButtonId();
                    RadioButton selectedRadioButton = rootView.findViewById(selectedId);
                    // Answers are matched by exact text, so a choice must equal the stored answer
                    // string character for character to count as correct.
                    if (!selectedRadioButton.getText().toString().equals(currentQuestion.getAnswer())){
                        selectedRadioButton.setBackgroundResource(R.drawable.radio_flat_wrong);
                        selectedRadioButton.setTextColor(Color.WHITE);
                        wrongCount++;
                    } else {
                        correctCount++;
                        scoreView.setText("Score: " + correctCount);
                    }
                    RadioButton correctAnswerRadioButton;

                    // The correct choice is also found by text; if none of A to C matches, D is
                    // marked by default.
                    if (radioA.getText().toString().equals(currentQuestion.getAnswer()))
                        correctAnswerRadioButton = radioA;
                    else if (radioB.getText().toString().equals(currentQuestion.getAnswer()))
                        correctAnswerRadioButton = radioB;
                    else if (radioC.getText().toString().equals(currentQuestion.getAnswer()))
                        correctAnswerRadioButton = radioC;
                    else correctAnswerRadioButton = radioD;
                    correctAnswerRadioButton.setBackgroundResource(R.drawable.radio_flat_selected);

                    nextButton.setEnabled(true);
                    // after the last question, turn the next button into a finish button
                    if (++questionIndex >= questions.size()) {
                        nextButton.setText("Finish");
                        nextButton.setTextColor(Color.WHITE);
                        nextButton.setBackgroundColor(Color.RED);

                        finished = true;
                        quitButton.setEnabled(false);
                    }
                }
            }
        };

        radioA.setOnClickListener(answerButtonsOnClickListener);
        radioB.setOnClickListener(answerButtonsOnClickListener);
        radioC.setOnClickListener(answerButtonsOnClickListener);
        radioD.setOnClickListener(answerButtonsOnClickListener);

        // Set onclick for favorite button
        favoriteButton = rootView.findViewById(R.id.iv_favorite_mcqs_practice);
        favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The favorite state is read from the chapter's preferences rather than from the
                // question object, so it reflects what was saved earlier.
                if (preferences.getInt(String.valueOf(currentQuestion.getId()), defaultMode) == 0) {
                    currentQuestion.setFavorite(1);
                    prefsEditor.putInt("" + currentQuestion.getId(), currentQuestion.getFavorite());
                    // total_mcqs_in_category is a running count of favorites in this chapter's
                    // preferences: adding a favorite raises it by 1, and removing one lowers it,
                    // but never below 0.
                    int totalFavoritesInChapter = preferences.getInt("total_mcqs_in_category", 0) + 1;
                    prefsEditor.putInt("total_mcqs_in_category", totalFavoritesInChapter);
                    favoriteButton.setImageResource(R.drawable.ic_favorite_filled);
                } else {
                    currentQuestion.setFavorite(0);
                    prefsEditor.putInt("" + currentQuestion.getId(), currentQuestion.getFavorite());
                    int totalFavoritesInChapter = preferences.getInt("total_mcqs_in_category", 0) - 1;
                    if (totalFavoritesInChapter>=0)
                        prefsEditor.putInt("total_mcqs_in_category", totalFavoritesInChapter);
                    favoriteButton.setImageResource(R.drawable.ic_favorite_empty);
                }
                prefsEditor.apply();
            }
        });

        // Starting from an empty list means a missing file or a failed decryption leaves zero
        // questions instead of null.
        questions = new ArrayList<McqQuestion>();
        if (getArguments() != null) {
            chapterFileName = getArguments().getString("mcq_chapter_file_name");
            categoryId = getArguments().getInt("category_id");
        }

        final String assetPath = "mcqs_2/" + chapterFileName;
        try {
            InputStream file = getContext().getAssets().open(assetPath);
            ObjectInputStream ois = new ObjectInputStream(file);
            // The asset holds one serialized List of SealedObject. Each entry is decrypted with
            // the same cipher, which is initialised once with KeyProvider's key before the loop.
            List<SealedObject> sealedObjects = (List<SealedObject>) ois.readObject();
            //Deserialize sealed objects using DES algorithm
            Cipher decipher = Cipher.getInstance("DES"); // Create cipher
            decipher.init(Cipher.DECRYPT_MODE, KeyProvider.getKey());
            ArrayList<McqQuestion> list = new ArrayList<>(); // Create a place-holder for mcq questions
            for (SealedObject sealedObject : sealedObjects) { // Read the objects from array
                McqQuestion mcqQuestion = (McqQuestion) sealedObject.getObject(decipher);
                list.add(mcqQuestion);
            }
            // The list replaces questions only after every entry has decrypted, so an exception
            // part way through keeps the empty list.
            questions = list;
            ois.close();
            file.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each chapter gets its own preferences file, so favorite ids and the favorite count are
        // kept per chapter.
        preferences = getActivity().getSharedPreferences(chapterFileName, Context.MODE_PRIVATE);
        prefsEditor = preferences.edit();

        // questions is never null at this point. An empty list, for example after a failed load,
        // shows no question.
        if (!questions.isEmpty()) {
            currentQuestion = questions.get(questionIndex);
            showCurrentQuestion();
        }

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mainViewModel = new ViewModelProvider(requireActivity()).get(
                DetailViewModel.class);
    }

    public final void navigateToSummary() {
        // For example, 7 correct out of 10 questions gives 0.7, then 70.0 after scaling; the
        // double cast avoids integer division, which would give 0.
        double percentage = correctCount / (double) (questions.size());
        percentage *= 100;
        Bundle bundle = new Bundle();
        bundle.putString("category_name", getArguments().getString("category_name"));
        bundle.putInt("total_questions", questions.size());
        bundle.putInt("correct_questions", correctCount);
        bundle.putInt("wrong_questions", wrongCount);
        bundle.putDouble("percentage", percentage);
        // setPopUpTo with inclusive false pops everything above mcqsFragment but keeps it, before
        // the summary is pushed, so back from the summary returns to mcqsFragment.
        Navigation.findNavController(rootView)
                .navigate(R.id.mcqsSummaryFragment, bundle,
                        new NavOptions.Builder().setPopUpTo(R.id.mcqsFragment, false).build());
        ((MainActivity)getActivity()).showAdIfDue();

    }

    public final void showCurrentQuestion() {

        // The counter is one-based: questionIndex 0 shows "Question: 1/N".
        questionCounterView.setText("Question: " + (questionIndex + 1) + "/" + questions.size());

        // The first question uses the freshly inflated radios, so styling left by an earlier
        // answer is reset only from the second question on.
        if (questionIndex > 0) {
            radioGroup.clearCheck();

            radioA.setBackgroundResource(R.drawable.radio_flat_regular);
            radioA.setTextColor(Color.BLACK);

            radioB.setBackgroundResource(R.drawable.radio_flat_regular);
            radioB.setTextColor(Color.BLACK);

            radioC.setBackgroundResource(R.drawable.radio_flat_regular);
            radioC.setTextColor(Color.BLACK);

            radioD.setBackgroundResource(R.drawable.radio_flat_regular);
            radioD.setTextColor(Color.BLACK);
        }

        if (preferences.getInt("" + currentQuestion.getId(), 0) == 1) {
            favoriteButton.setImageResource(R.drawable.ic_favorite_filled);
        } else {
            favoriteButton.setImageResource(R.drawable.ic_favorite_empty);
        }

        questionTextView.setText(currentQuestion.getQuestionText());

        // The shuffle reorders the question's own choices list, so the options come in a new order
        // each time a question is shown; the lookups below need at least four choices.
        Collections.shuffle(currentQuestion.getChoices());

        radioA.setText(currentQuestion.getChoices().get(0));
        radioB.setText(currentQuestion.getChoices().get(1));
        radioC.setText(currentQuestion.getChoices().get(2));
        radioD.setText(currentQuestion.getChoices().get(3));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // let the orientation follow the sensor in every direction again
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
    }

    @Override
    public void onResume() {
        super.onResume();
        // keep the practice screen in (sensor) portrait orientation
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // These are the activity's own preferences, not the chapter file used for favorites.
        SharedPreferences prefs = getActivity().getPreferences(Context.MODE_PRIVATE);
        // The note shows only when dialog_shown already exists with a value of 2 or less. Each
        // showing stores the value plus one, so a stored 2 shows it once more and stores 3, after
        // which it stops.
        if (prefs.contains("dialog_shown") && prefs.getInt("dialog_shown", 3) <= 2) {
            int dialogShownInt = prefs.getInt("dialog_shown", 3);

            dialogShownInt++;
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("dialog_shown", dialogShownInt);
            editor.apply();

            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
            alertDialog.setTitle("Random MCQs Options");
            alertDialog.setIcon(R.mipmap.ic_launcher);
            alertDialog.setMessage("Note: All of the MCQs options will be presented randomly!");
            alertDialog.setCancelable(false);
            alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();

                        }
                    }
            );

            AlertDialog dialog = alertDialog.create();
            dialog.show();
        }
    }
}
