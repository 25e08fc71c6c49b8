/*
 * Runnable that saves one QuizAttempt through the repository's DAO, for use on a worker thread
 * such as the repository's executor.
 */
package app.mocktest.data;

public class InsertQuizTask implements Runnable{
    public final QuizRepository repository;
    public final QuizAttempt quiz;

    public InsertQuizTask(QuizRepository repository, QuizAttempt quiz) {
        this.repository = repository;
        this.quiz = quiz;
    }

    @Override
    public void run() {
        repository.dao.insert(quiz);
    }
}
