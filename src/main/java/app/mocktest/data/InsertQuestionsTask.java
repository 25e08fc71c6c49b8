/*
 * Runnable that hands its whole question list to insertAll, which MockTestQuestionDaoImpl writes
 * in one transaction, so a failing row leaves none of that list stored.
 */
package app.mocktest.data;

import entity.MockTestQuestion;

import java.util.List;

public class InsertQuestionsTask implements Runnable {
    public final MockTestQuestionRepository repository;
    public final List<MockTestQuestion> questions;

    public InsertQuestionsTask(MockTestQuestionRepository repository, List<MockTestQuestion> questions) {
        this.repository = repository;
        this.questions = questions;
    }

    @Override
    public void run() {
        repository.dao.insertAll(questions);
    }
}
