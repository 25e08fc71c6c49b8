/*
 * Holds one finished quiz attempt as plain public fields, one per quiz_details column, with no
 * logic beyond the constructor. The constructor copies every other column in declaration order and
 * derives nothing, so score, percentage and grade are kept exactly as passed, not worked out from
 * the right and wrong counts.
 */
package app.mocktest.data;

import java.time.LocalDateTime;

/**
 * Row of quiz_details: one finished quiz attempt. quizId is the row key, set by the DAO after
 * construction.
 */
public class QuizAttempt {
    /**
     * Not a constructor parameter, so it keeps Java's default of 0 until something assigns it.
     */
    public int quizId;
    public int categoryId;
    public String title;
    public String categoryFileName;
    public String quizType;
    /**
     * An int flag rather than a boolean, copied as given with no range check.
     */
    public int isRandomMcqs;
    public int numberOfQuestions;
    public int quizTime;
    public double negativeMarks;
    public String difficulty;
    /**
     * Local date-times carry no zone or offset, and the constructor does not check that the finish
     * comes after the start.
     */
    public LocalDateTime quizStartDateTime;
    public LocalDateTime quizFinishDateTime;
    public int attemptedQuestions;
    public int unattemptedQuestions;
    public int skippedQuestions;
    public int questionsAnsweredRight;
    public int questionsAnsweredWrong;
    public double score;
    public double percentage;
    public String grade;

    public QuizAttempt(int categoryId, String title, String categoryFileName, String quizType, int isRandomMcqs,
                       int numberOfQuestions, int quizTime, double negativeMarks, String difficulty,
                       LocalDateTime quizStartDateTime, LocalDateTime quizFinishDateTime, int attemptedQuestions,
                       int unattemptedQuestions, int skippedQuestions, int questionsAnsweredRight,
                       int questionsAnsweredWrong, double score, double percentage, String grade) {
        this.categoryId = categoryId;
        this.title = title;
        this.categoryFileName = categoryFileName;
        this.quizType = quizType;
        this.isRandomMcqs = isRandomMcqs;
        this.numberOfQuestions = numberOfQuestions;
        this.quizTime = quizTime;
        this.negativeMarks = negativeMarks;
        this.difficulty = difficulty;
        this.quizStartDateTime = quizStartDateTime;
        this.quizFinishDateTime = quizFinishDateTime;
        this.attemptedQuestions = attemptedQuestions;
        this.unattemptedQuestions = unattemptedQuestions;
        this.skippedQuestions = skippedQuestions;
        this.questionsAnsweredRight = questionsAnsweredRight;
        this.questionsAnsweredWrong = questionsAnsweredWrong;
        this.score = score;
        this.percentage = percentage;
        this.grade = grade;
    }
}
