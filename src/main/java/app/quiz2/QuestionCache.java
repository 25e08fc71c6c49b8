package app.quiz2;

import java.time.LocalDateTime;

/**
 * The settings and results of the current quiz, one field per quiz_details column (QuizFragment's
 * names). QuizViewModel holds it; the quiz screen fills it and the summary saves it as a
 * QuizAttempt.
 */
public class QuestionCache {
    /** category_id: the MCQ set id (1-10), or a mock test id (from 1001). */
    public int categoryId;
    public String title;
    /** category_file_name: the set's file, also the name of its favourites preferences. */
    public String fileName;
    /** quiz_type: "default", "mock", "quick", ... */
    public String mode;
    /** is_random_mcqs. */
    public boolean isRandom;
    /**
     * At least 1 and at most the pool size whenever Start is enabled.
     */
    public int totalQuestions;
    /**
     * One of the settings screen's choices, 5 to 60 in steps of 5.
     */
    public int durationMinutes;
    /** negative_marks: added once per wrong answer, so 0 or below. */
    public double negativeMarks;
    public String difficulty;
    /**
     * The settings screen leaves startTime and endTime unset.
     */
    public LocalDateTime startTime;
    public LocalDateTime endTime;
    public int attemptedCount;
    /** unattempted_questions. */
    public int remainingCount;
    public int skippedCount;
    public int correctCount;
    public int wrongCount;
    public double score;
    public double percentage;
    public String grade;
}
