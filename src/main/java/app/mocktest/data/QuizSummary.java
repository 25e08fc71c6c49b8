/*
 * Plain holder for one per-category summary row: the top percentage with its attempt's details,
 * plus counts of A+, A, B and C grades.
 */
package app.mocktest.data;

import java.time.LocalDateTime;

public class QuizSummary {
    public int categoryId;
    public String title;
    public double score;
    public double percentage;
    public int numberOfQuestions;
    public LocalDateTime startDateTime;
    public int best, goldCups, silverCups, bronzeCups;


    public QuizSummary() {
    }



}
