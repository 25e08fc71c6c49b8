package com.garnero.plant_pathology_objective_mcqs.quiz;

import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;

import com.garnero.plant_pathology_objective_mcqs.MainActivity;
import com.garnero.plant_pathology_objective_mcqs.R;
import com.garnero.plant_pathology_objective_mcqs.mcqs_quiz.McqQuestion;

import databinding.QuizFragmentBinding;

import java.time.LocalDateTime;

import util.NetworkUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.quiz2.QuizViewModel;

public class QuizFragment extends Fragment {
    public static final int NO_REQUEST_CODE = 0;
    public QuizFragmentBinding binding;
    public List<McqQuestion> questions;
    public ArrayList<McqQuestion> allQuestions;
    public List<McqQuestion> skippedQuestions;
    public McqQuestion currentQuestion;
    public int currentIndex;
    public int answeredCount;

    public boolean quizFinished;
    public boolean timedOut;
    public boolean inSkippedPhase;
    public boolean attemptingSkipped;
    public boolean reviewingSkipped;
    public QuizViewModel quizViewModel;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public CountDownTimer countDownTimer;
    public long lastNextClickTime = 0;
    public long lastSkipClickTime = 0;

    public int adCounter = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        quizViewModel = new ViewModelProvider(requireActivity()).get(QuizViewModel.class);
        if (quizViewModel.cache.mode.equals("default")) {
            prefs = getActivity().getSharedPreferences(quizViewModel.cache.fileName, Context.MODE_PRIVATE);
            prefsEditor = prefs.edit();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quiz, container, false);

        int id = R.id.btn_next;
        Button btnNext = ViewBindings.findChildViewById(view, R.id.btn_next);
        if (btnNext != null) {
            id = R.id.btnSkip;
            Button btnSkip = ViewBindings.findChildViewById(view, R.id.btnSkip);
            if (btnSkip != null) {
                id = R.id.iv_favorite_mcqs_practice;
                ImageView ivFavoriteMcqsPractice = ViewBindings.findChildViewById(view, R.id.iv_favorite_mcqs_practice);
                if (ivFavoriteMcqsPractice != null) {
                    id = R.id.progressBarCircle;
                    ProgressBar progressBarCircle = ViewBindings.findChildViewById(view, R.id.progressBarCircle);
                    if (progressBarCircle != null) {
                        id = R.id.radio_a;
                        RadioButton radioA = ViewBindings.findChildViewById(view, R.id.radio_a);
                        if (radioA != null) {
                            id = R.id.radio_b;
                            RadioButton radioB = ViewBindings.findChildViewById(view, R.id.radio_b);
                            if (radioB != null) {
                                id = R.id.radio_c;
                                RadioButton radioC = ViewBindings.findChildViewById(view, R.id.radio_c);
                                if (radioC != null) {
                                    id = R.id.radio_d;
                                    RadioButton radioD = ViewBindings.findChildViewById(view, R.id.radio_d);
                                    if (radioD != null) {
                                        id = R.id.radio_group_mcqs;
                                        RadioGroup radioGroupMcqs = ViewBindings.findChildViewById(view, R.id.radio_group_mcqs);
                                        if (radioGroupMcqs != null) {
                                            id = R.id.tvAttemptedQuestions;
                                            TextView tvAttemptedQuestions = ViewBindings.findChildViewById(view, R.id.tvAttemptedQuestions);
                                            if (tvAttemptedQuestions != null) {
                                                id = R.id.tvCountdownTimer;
                                                TextView tvCountdownTimer = ViewBindings.findChildViewById(view, R.id.tvCountdownTimer);
                                                if (tvCountdownTimer != null) {
                                                    id = R.id.tvLabelAttemptedQuestions;
                                                    TextView tvLabelAttemptedQuestions = ViewBindings.findChildViewById(view, R.id.tvLabelAttemptedQuestions);
                                                    if (tvLabelAttemptedQuestions != null) {
                                                        id = R.id.tvLabelSkippedQuestions;
                                                        TextView tvLabelSkippedQuestions = ViewBindings.findChildViewById(view, R.id.tvLabelSkippedQuestions);
                                                        if (tvLabelSkippedQuestions != null) {
                                                            id = R.id.tvQuestion;
                                                            TextView tvQuestion = ViewBindings.findChildViewById(view, R.id.tvQuestion);
                                                            if (tvQuestion != null) {
                                                                id = R.id.tvSkippedQuestions;
                                                                TextView tvSkippedQuestions = ViewBindings.findChildViewById(view, R.id.tvSkippedQuestions);
                                                                if (tvSkippedQuestions != null) {
                                                                    binding = new QuizFragmentBinding((LinearLayout) view, btnNext, btnSkip, ivFavoriteMcqsPractice, progressBarCircle, radioA, radioB, radioC, radioD, radioGroupMcqs, tvAttemptedQuestions, tvCountdownTimer, tvLabelAttemptedQuestions, tvLabelSkippedQuestions, tvQuestion, tvSkippedQuestions);
                                                                    return binding.getRoot();
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        countDownTimer.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        binding.tvAttemptedQuestions.setText(answeredCount + " / " +
                quizViewModel.quizQuestionsLiveData.getValue().size());

        if (!quizViewModel.cache.mode.equals("default")) {
            binding.ivFavoriteMcqsPractice.setVisibility(View.GONE);
        } else {
            binding.ivFavoriteMcqsPractice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (prefs.getInt(String.valueOf(currentQuestion.getId()), 0) == 0) {
                        currentQuestion.setFavorite(1);
                        prefsEditor.putInt("" + currentQuestion.getId(),
                                currentQuestion.getFavorite());
                        int favoriteCount = prefs.getInt("total_mcqs_in_category", 0);
                        prefsEditor.putInt("total_mcqs_in_category", ++favoriteCount);
                        binding.ivFavoriteMcqsPractice.setImageResource(R.drawable.ic_favorite_filled);
                    } else {
                        currentQuestion.setFavorite(0);
                        prefsEditor.putInt("" + currentQuestion.getId(),
                                currentQuestion.getFavorite());
                        int favoriteCount = prefs.getInt("total_mcqs_in_category", 0);
                        if (--favoriteCount >= 0) {
                            prefsEditor.putInt("total_mcqs_in_category", favoriteCount);
                        }
                        binding.ivFavoriteMcqsPractice.setImageResource(R.drawable.ic_favorite_empty);
                    }
                    prefsEditor.apply();
                }
            });
        }

        binding.btnNext.setEnabled(false);
        binding.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //single debounce implementation
                if ((SystemClock.elapsedRealtime() - lastNextClickTime) < 800){
                    return;
                }
                lastNextClickTime = SystemClock.elapsedRealtime();
                if (quizViewModel.cache.categoryId > 1 && !NetworkUtil.isNetworkAvailable(getContext())) {
                    return;
                }
                advanceQuestion();
            }
        });

        View.OnClickListener choiceClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (attemptingSkipped) {
                    skippedQuestions.remove(0);
                    binding.tvSkippedQuestions.setText(String.valueOf(skippedQuestions.size()));
                }

                answeredCount++;
                    binding.tvAttemptedQuestions.setText(answeredCount + " / " +
                            quizViewModel.quizQuestionsLiveData.getValue().size());

                binding.btnSkip.setEnabled(false);
                binding.radioA.setClickable(false);
                binding.radioB.setClickable(false);
                binding.radioC.setClickable(false);
                binding.radioD.setClickable(false);
                int selectedId = binding.radioGroupMcqs.getCheckedRadioButtonId();
                RadioButton selectedRadio = binding.getRoot().findViewById(selectedId);
                if (!selectedRadio.getText().toString().equals(currentQuestion.getAnswer())) {
                    quizViewModel.wrongCount++;
                } else {
                    quizViewModel.correctCount++;
                }
                selectedRadio.setBackgroundResource(R.drawable.radio_flat_neutral);
                selectedRadio.setTextColor(Color.WHITE);
                binding.btnNext.setEnabled(true);

                int selectedIndex = binding.radioGroupMcqs.indexOfChild(selectedRadio);
                if (!reviewingSkipped) {
                    quizViewModel.answers[currentIndex] = selectedIndex;
                } else {
                    int originalIndex = allQuestions.indexOf(currentQuestion);
                    quizViewModel.answers[originalIndex] = selectedIndex;
                }
                currentIndex++;

                checkQuizEnd();
            }
        };
        binding.radioA.setOnClickListener(choiceClickListener);
        binding.radioB.setOnClickListener(choiceClickListener);
        binding.radioC.setOnClickListener(choiceClickListener);
        binding.radioD.setOnClickListener(choiceClickListener);

        quizViewModel.quizQuestionsLiveData.observe(getViewLifecycleOwner(), new Observer<List<McqQuestion>>() {
            @Override
            public void onChanged(List<McqQuestion> list) {
                questions = new ArrayList<>(list);
                allQuestions = new ArrayList<>(list);
                skippedQuestions = new ArrayList<>();
                currentQuestion = questions.get(currentIndex);
                showCurrentQuestion();
            }
        });

        binding.btnSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //single debounce implementation
                if ((SystemClock.elapsedRealtime() - lastSkipClickTime) < 800){
                    return;
                }
                lastSkipClickTime = SystemClock.elapsedRealtime();

                if (quizViewModel.cache.categoryId > 1 && !NetworkUtil.isNetworkAvailable(getContext())) {
                    return;
                }

                if (!attemptingSkipped) {
                    skippedQuestions.add(currentQuestion);
                    currentIndex++;
                    binding.tvSkippedQuestions.setText(String.valueOf(skippedQuestions.size()));
                } else {
                    currentIndex++;
                }

                advanceQuestion();
            }
        });

        quizViewModel.cache.startTime = LocalDateTime.now();
        long totalQuizTimeMillis = (quizViewModel.cache.durationMinutes) * 1000 * 60;
        binding.progressBarCircle.setMax((int) totalQuizTimeMillis / 1000);
        binding.progressBarCircle.setProgress((int) totalQuizTimeMillis / 1000);

        countDownTimer = new CountDownTimer(totalQuizTimeMillis, 1000) {
            public void onTick(long millisUntilFinished) {
                String quizTime = String.format("%2d:%02d:%02d",
                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));

                binding.tvCountdownTimer.setText(quizTime);
                binding.progressBarCircle.setProgress((int) (millisUntilFinished / 1000));
            }

            public void onFinish() {
                timedOut = true;
                quizViewModel.cache.endTime = LocalDateTime.now();
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle("Quiz Finished!")
                        .setIcon(R.mipmap.ic_launcher)
                        .setMessage("Timeout!")
                    .setCancelable(false)
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                finishQuiz();
                            }
                        })
                        .create()
                        .show();
            }
        }.start();
    }

    public final void checkQuizEnd() {
        if (currentIndex >= questions.size() && !attemptingSkipped && skippedQuestions.size() > 0) {
            attemptingSkipped = true;
            String message = "You have skipped total " + skippedQuestions.size() +
                    " questions. Would you like to attempt those skipped questions before proceeding to finish the quiz?";
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Skipped Questions")
                    .setIcon(R.mipmap.ic_launcher)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Attempt skipped questions
                            inSkippedPhase = true;
                            reviewingSkipped = true;
                            questions.clear();
                            questions.addAll(skippedQuestions);
                            currentIndex = 0;
                            currentQuestion = questions.get(currentIndex);
                            advanceQuestion();
                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Leave the skipped questions unanswered and let the user finish the quiz
                            inSkippedPhase = true;
                            binding.btnSkip.setEnabled(false);
                            binding.btnNext.setText("Finish");
                            binding.btnNext.setBackgroundColor(Color.RED);
                            binding.btnNext.setTextColor(Color.WHITE);
                            quizFinished = true;
                            binding.btnNext.setEnabled(true);
                            binding.radioA.setClickable(false);
                            binding.radioB.setClickable(false);
                            binding.radioC.setClickable(false);
                            binding.radioD.setClickable(false);
                        }
                    })
                    .create()
                    .show();
        } else if (currentIndex >= questions.size()) {
            binding.btnSkip.setEnabled(false);
            binding.btnNext.setText("Finish");
            binding.btnNext.setBackgroundColor(Color.RED);
            binding.btnNext.setTextColor(Color.WHITE);
            quizFinished = true;
            binding.btnNext.setEnabled(true);
            binding.radioA.setClickable(false);
            binding.radioB.setClickable(false);
            binding.radioC.setClickable(false);
            binding.radioD.setClickable(false);
        }
    }

    public final void showCurrentQuestion() {
        if (currentIndex > 0 || attemptingSkipped) {
            binding.radioGroupMcqs.clearCheck();
            binding.radioA.setBackgroundResource(R.drawable.radio_flat_regular);
            binding.radioA.setTextColor(Color.BLACK);
            binding.radioB.setBackgroundResource(R.drawable.radio_flat_regular);
            binding.radioB.setTextColor(Color.BLACK);
            binding.radioC.setBackgroundResource(R.drawable.radio_flat_regular);
            binding.radioC.setTextColor(Color.BLACK);
            binding.radioD.setBackgroundResource(R.drawable.radio_flat_regular);
            binding.radioD.setTextColor(Color.BLACK);
        }
        if (quizViewModel.cache.mode.equals("default")) {
            if (prefs.getInt("" + currentQuestion.getId(), 0) == 1) {
                binding.ivFavoriteMcqsPractice.setImageResource(R.drawable.ic_favorite_filled);
            } else {
                binding.ivFavoriteMcqsPractice.setImageResource(R.drawable.ic_favorite_empty);
            }
        }

        binding.tvQuestion.setText(currentQuestion.getQuestionText());

        if (quizViewModel.cache.difficulty.equalsIgnoreCase("difficult")) {
            Collections.shuffle(currentQuestion.getChoices());
        }
        binding.radioA.setText(currentQuestion.getChoices().get(0));
        binding.radioB.setText(currentQuestion.getChoices().get(1));
        binding.radioC.setText(currentQuestion.getChoices().get(2));
        binding.radioD.setText(currentQuestion.getChoices().get(3));
    }

    public final void finishQuiz() {
        if (!timedOut) {
            quizViewModel.cache.endTime = LocalDateTime.now();
        }
        quizViewModel.cache.attemptedCount = quizViewModel.correctCount + quizViewModel.wrongCount;
        quizViewModel.cache.skippedCount = skippedQuestions.size();
        quizViewModel.cache.correctCount = quizViewModel.correctCount;
        quizViewModel.cache.wrongCount = quizViewModel.wrongCount;
        if (!inSkippedPhase) {
            quizViewModel.cache.remainingCount = questions.size() - currentIndex;
        }
        double totalNegativeRating = 0;
        double negativeMarks = quizViewModel.cache.negativeMarks;

        int wrong = quizViewModel.wrongCount;
        for (int i = 0; i < wrong; i++) {
            totalNegativeRating += negativeMarks;
        }
        quizViewModel.cache.score = quizViewModel.correctCount + totalNegativeRating;
        quizViewModel.cache.percentage = (quizViewModel.cache.score / quizViewModel.cache.totalQuestions) * 100;
        String grade;
        if (quizViewModel.cache.percentage >= 90) {
            grade = "A+";
        } else if (quizViewModel.cache.percentage >= 80) {
            grade = "A";
        } else if (quizViewModel.cache.percentage >= 60) {
            grade = "B";
        } else if (quizViewModel.cache.percentage >= 50) {
            grade = "C";
        } else {
            grade = "F";
        }
        quizViewModel.cache.grade = grade;

        Bundle bundle = new Bundle();
        bundle.putBoolean("is_quiz_summary", true);
        if (quizViewModel.cache.mode.equals("mock") || quizViewModel.cache.mode.equals("quick")) {
            Navigation.findNavController(binding.getRoot()).navigate(R.id.mcqsSummaryFragment, bundle,
                    new NavOptions.Builder().setPopUpTo(
                            R.id.mockTestsDashboardFragment,
                            false).build());
        } else {
            Navigation.findNavController(binding.getRoot()).navigate(R.id.mcqsSummaryFragment, bundle,
                    new NavOptions.Builder().setPopUpTo(
                            R.id.mcqsFragment,
                            false).build());
        }
        ((MainActivity) getActivity()).showAdIfDue();
    }

    public final void advanceQuestion() {
        if (!quizFinished) {
            if (adCounter > 15) {
                if ((SystemClock.elapsedRealtime() - MainActivity.lastAdShownMillis) > MainActivity.adIntervalMillis) {
                    ((MainActivity) getActivity()).showAdIfDue();
                    adCounter = 1;
                }
            } else {
                ((MainActivity) getActivity()).loadInterstitialAd();
            }
            adCounter++;
            binding.btnSkip.setEnabled(true);
            binding.btnNext.setEnabled(false);
            binding.radioA.setClickable(true);
            binding.radioB.setClickable(true);
            binding.radioC.setClickable(true);
            binding.radioD.setClickable(true);
            if (currentIndex >= questions.size()) {
                checkQuizEnd();
            } else {
                currentQuestion = questions.get(currentIndex);
                showCurrentQuestion();
            }
        } else {
            countDownTimer.cancel();
            finishQuiz();
        }

    }
}
