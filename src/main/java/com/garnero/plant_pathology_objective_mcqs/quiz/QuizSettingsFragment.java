/*
 * Drives the quiz settings screen in three steps, with the activity-scoped QuizViewModel's
 * stateLiveData as the shared signal. First, onCreate picks a mode from the arguments and
 * loadQuestions starts the matching loader. Second, the view's observer answers GONE by calling
 * showSettings, which takes that mode's list as the pool, fills the spinners and seeds both range
 * values through validateRangeAndSetup. Third, startQuiz copies the choices into a new
 * QuestionCache, resets the view model's quiz state, picks the questions and navigates to the quiz
 * screen.
 */
package com.garnero.plant_pathology_objective_mcqs.quiz;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.garnero.plant_pathology_objective_mcqs.R;
import com.garnero.plant_pathology_objective_mcqs.mcqs_quiz.McqQuestion;
import com.garnero.plant_pathology_objective_mcqs.mock_tests.CreateMockTestViewModel;

import app.mocktest.data.MockTestQuestionRepository;
import app.quiz2.AnswerArrayFactory;
import app.quiz2.FavoriteQuestionsLoader;
import app.quiz2.CategoryQuestionsLoader;
import app.quiz2.ChoiceArrayFactory;
import app.quiz2.QuizTimeSelectedListener;
import app.quiz2.MockTestQuestionsLoader;
import app.quiz2.OptionArrayFactory;
import app.quiz2.QuestionCache;
import app.quiz2.QuizViewModel;
import app.quiz2.QuestionCountSelectedListener;

import entity.MockTestQuestion;

import main.DetailViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;

/**
 * Loads the questions of the entry's mode (a set, the favourites, a saved mock test or a quick
 * random test), offers the quiz's number of questions, random order, time, difficulty and negative
 * marks, and starts a new quiz in the activity's QuizViewModel.
 */
public class QuizSettingsFragment extends Fragment {
    /** The position every spinner opens on. */
    public static int defaultIndex = 0;

    public QuizViewModel viewModel;
    public DetailViewModel titleViewModel;
    /**
     * One of "default", "favorite", "mock" or "quick"; set once in onCreate, it picks both the
     * loader and the pool.
     */
    public String mode;
    /**
     * The set id from category_id, replaced by mock_test_id in mock mode, where loadQuestions
     * looks that test up.
     */
    public int categoryId;
    public String title;
    /**
     * Set only in default and mock modes; it stays null for favourite and quick quizzes and goes
     * into the cache as is.
     */
    public String fileName;
    /**
     * After showSettings this is the view model's own list, not a copy, which is why startQuiz
     * shuffles a copy.
     */
    public List<McqQuestion> pool = new ArrayList<>();
    public int numberOfQuestions;
    public int quizMinutes;

    public ProgressBar progressBar;
    public View settingsLayout;
    public Spinner spinnerQuestions;
    public Spinner spinnerRandom;
    public Spinner spinnerTime;
    public Spinner spinnerDifficulty;
    public Spinner spinnerNegativeMarks;
    public Button buttonStart;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so this instance and what startQuiz stores in it outlive this
        // fragment and are shared with other fragments asking the activity for it.
        viewModel = new ViewModelProvider(requireActivity()).get(QuizViewModel.class);
        titleViewModel = new ViewModelProvider(requireActivity()).get(DetailViewModel.class);

        Bundle args = getArguments();
        categoryId = args.getInt("category_id");
        title = args.getString("category_name");
        // Flags are tested in this order, so if several are set the first wins; with none set, the
        // entry is a default set quiz.
        if (args.getBoolean("is_quiz_for_favorite_mcqs")) {
            mode = "favorite";
            title = "Favorite MCQs";
        } else if (args.getBoolean("is_quiz_for_mock_tests")) {
            mode = "mock";
            categoryId = args.getInt("mock_test_id");
            title = args.getString("mock_test_title");
            fileName = args.getString("mock_test_file_name");
        } else if (args.getBoolean("is_quick_random_test")) {
            mode = "quick";
        } else {
            mode = "default";
            fileName = args.getString("mcq_chapter_file_name");
        }
        loadQuestions();
    }

    /** Loads the mode's questions off the main thread; stateLiveData turns GONE once they are in. */
    public void loadQuestions() {
        // stateLiveData may still hold GONE from an earlier load; setting VISIBLE first keeps the
        // observer from calling showSettings on old lists.
        viewModel.stateLiveData.setValue(View.VISIBLE);
        viewModel.favoriteQuestions = new ArrayList<>();
        if (mode.equals("default")) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    QuizViewModel.loadQuestions(viewModel, "mcqs_2/" + fileName);
                    // Posted through the view model's handler rather than set on this worker
                    // thread, since LiveData.setValue is meant for the main thread.
                    viewModel.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            viewModel.stateLiveData.setValue(View.GONE);
                        }
                    });
                }
            }).start();
        } else if (mode.equals("favorite")) {
            new Thread(new FavoriteQuestionsLoader(viewModel)).start();
        } else if (mode.equals("mock")) {
            // The test's questions are the "setId_questionId" keys saved in mock_test_questions.
            final LiveData<List<MockTestQuestion>> rows = new MockTestQuestionRepository(requireActivity().getApplication())
                    .dao.getQuestionsByMockTestId(categoryId);
            rows.observe(this, new Observer<List<MockTestQuestion>>() {
                @Override
                public void onChanged(List<MockTestQuestion> list) {
                    // Removed on the first delivery, so later table changes do not start another
                    // loader thread.
                    rows.removeObserver(this);
                    // categories maps each set id to itself, leaving the distinct sets, while keys
                    // holds one entry per question. For rows (3,12), (3,40) and (5,7), categories
                    // is {3,5} and keys holds 3_12, 3_40 and 5_7.
                    Map<Integer, Integer> categories = new HashMap<>();
                    Map<String, Integer> keys = new HashMap<>();
                    for (MockTestQuestion question : list) {
                        categories.put(question.categoryId, question.categoryId);
                        keys.put(question.categoryId + "_" + question.questionId, question.questionId);
                    }
                    new Thread(new CategoryQuestionsLoader(viewModel, categories, keys, new ArrayList<McqQuestion>())).start();
                }
            });
        } else {
            // The quick test's selections are in the mock-test view model, whose visibility LiveData
            // the loader turns GONE when done; it starts GONE too, hence VISIBLE first.
            CreateMockTestViewModel mockTests = new ViewModelProvider(requireActivity()).get(CreateMockTestViewModel.class);
            mockTests.progressVisibilityLiveData.setValue(View.VISIBLE);
            // Tied to the fragment rather than its view, this copies each value (the VISIBLE above
            // and the loader's final GONE) into stateLiveData.
            mockTests.progressVisibilityLiveData.observe(this, viewModel.stateLiveData::setValue);
            new Thread(new MockTestQuestionsLoader(viewModel, mockTests, new ArrayList<McqQuestion>())).start();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quiz_settings, container, false);
        progressBar = view.findViewById(R.id.progress_quiz_settings);
        settingsLayout = view.findViewById(R.id.layout_quiz_settings);
        spinnerQuestions = view.findViewById(R.id.spinner_quiz_questions);
        spinnerRandom = view.findViewById(R.id.spinner_quiz_random);
        spinnerTime = view.findViewById(R.id.spinner_quiz_time);
        spinnerDifficulty = view.findViewById(R.id.spinner_quiz_difficulty);
        spinnerNegativeMarks = view.findViewById(R.id.spinner_quiz_negative_marks);
        buttonStart = view.findViewById(R.id.button_start_quiz);
        titleViewModel.title.setValue(title);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Observed with the view's lifecycle, so a GONE set before the view existed, or still held
        // when the view is recreated, is delivered on start and still leads to showSettings.
        viewModel.stateLiveData.observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer state) {
                progressBar.setVisibility(state);
                if (state == View.GONE) {
                    showSettings();
                }
            }
        });
        buttonStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startQuiz(v);
            }
        });
    }

    public void showSettings() {
        if (mode.equals("default")) {
            // Mock and quick modes both read questionsLiveData, and no branch copies the list.
            pool = viewModel.questions;
        } else if (mode.equals("favorite")) {
            pool = viewModel.favoriteQuestions;
        } else {
            pool = viewModel.questionsLiveData.getValue();
        }
        // Counts run from poolSize down to 1: for 3 questions, i = 1, 2, 3 maps to 3, 2, 1. An
        // empty pool gives an empty array.
        final int poolSize = pool.size();
        // Most questions first, so a quiz opens on the whole pool.
        Integer[] questionCounts = (Integer[]) IntStream.rangeClosed(1, poolSize).map(i -> poolSize + 1 - i)
                .boxed().toArray(AnswerArrayFactory.INSTANCE);
        Integer[] minutes = (Integer[]) IntStream.rangeClosed(1, 12).map(i -> i * 5)
                .boxed().toArray(ChoiceArrayFactory.INSTANCE);
        // Hundredths of a mark taken off per wrong answer.
        Integer[] negativeMarks = (Integer[]) IntStream.of(0, 25, 50, 100)
                .boxed().toArray(OptionArrayFactory.INSTANCE);

        spinnerQuestions.setAdapter(spinnerAdapter(questionCounts));
        spinnerRandom.setAdapter(spinnerAdapter(new String[]{"No", "Yes"}));
        spinnerTime.setAdapter(spinnerAdapter(minutes));
        spinnerDifficulty.setAdapter(spinnerAdapter(new String[]{"Normal", "Difficult"}));
        spinnerNegativeMarks.setAdapter(spinnerAdapter(negativeMarks));
        spinnerQuestions.setSelection(defaultIndex);
        spinnerRandom.setSelection(defaultIndex);
        spinnerTime.setSelection(defaultIndex);
        spinnerDifficulty.setSelection(defaultIndex);
        spinnerNegativeMarks.setSelection(defaultIndex);
        // The two direct calls below seed both range values without waiting for a selection event.
        spinnerQuestions.setOnItemSelectedListener(new QuestionCountSelectedListener(this, questionCounts));
        spinnerTime.setOnItemSelectedListener(new QuizTimeSelectedListener(this, minutes));
        // Index 0 seeds the whole pool; an empty pool seeds 0, which keeps Start disabled. The
        // minutes argument is ignored here, and the questions argument is ignored on the next
        // call.
        validateRangeAndSetup(this, questionCounts.length > 0 ? questionCounts[defaultIndex] : 0, 0, true);
        validateRangeAndSetup(this, 0, minutes[defaultIndex], false);
        settingsLayout.setVisibility(View.VISIBLE);
    }

    public <T> ArrayAdapter<T> spinnerAdapter(T[] values) {
        ArrayAdapter<T> adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_item, values);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    /**
     * The two range spinners report here: the number of questions (first slot, questionsChosen) or
     * the quiz time in minutes (second slot). Start is offered while both are in range.
     */
    public static void validateRangeAndSetup(QuizSettingsFragment fragment, int questions, int minutes, boolean questionsChosen) {
        // Only the slot named by questionsChosen is written, so each spinner updates its own value
        // without clearing the other.
        if (questionsChosen) {
            fragment.numberOfQuestions = questions;
        } else {
            fragment.quizMinutes = minutes;
        }
        // For a 40-question pool, 40 questions and 5 minutes enable Start; 0 questions, more than
        // 40, or 0 minutes disable it.
        fragment.buttonStart.setEnabled(fragment.numberOfQuestions >= 1
                && fragment.numberOfQuestions <= fragment.pool.size() && fragment.quizMinutes >= 1);
    }

    /** A new quiz: fresh settings and results, one answer slot per question, counters and saved flag reset. */
    public void startQuiz(View view) {
        QuestionCache cache = new QuestionCache();
        cache.categoryId = categoryId;
        cache.title = title;
        cache.fileName = fileName;
        cache.mode = mode;
        // getSelectedItem returns an Object; equals on the literal needs no cast and gives false
        // when nothing is selected.
        cache.isRandom = "Yes".equals(spinnerRandom.getSelectedItem());
        cache.totalQuestions = numberOfQuestions;
        cache.durationMinutes = quizMinutes;
        cache.difficulty = (String) spinnerDifficulty.getSelectedItem();
        // Added to the score once per wrong answer, so it is 0 or below.
        cache.negativeMarks = 0 - (Integer) spinnerNegativeMarks.getSelectedItem() / 100.0;
        viewModel.cache = cache;
        viewModel.answers = new Integer[numberOfQuestions];
        // These live in the activity-scoped view model, so values left from an earlier quiz would
        // otherwise carry into this one.
        viewModel.correctCount = 0;
        viewModel.wrongCount = 0;
        viewModel.isResultSaved = false;
        // A random quiz draws its questions from a shuffled copy of the pool.
        List<McqQuestion> questions = new ArrayList<>(pool);
        if (cache.isRandom) {
            Collections.shuffle(questions);
        }
        // Without the shuffle, the quiz takes the first numberOfQuestions in pool order; the
        // sublist is copied so the published list stands apart from the local one.
        viewModel.quizQuestionsLiveData.setValue(new ArrayList<>(questions.subList(0, numberOfQuestions)));
        Navigation.findNavController(view).navigate(R.id.quizFragment);
    }
}
