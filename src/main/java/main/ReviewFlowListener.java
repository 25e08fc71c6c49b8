/*
 * Completion callback for a review-info request. On success it passes the resulting ReviewInfo,
 * with the stored activity, to launchReviewFlow on the stored ReviewManager. A failed task is
 * dropped without a message, so no review is shown and nothing is retried.
 */
package main;

import com.garnero.plant_pathology_objective_mcqs.MainActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

/** Launches the review flow once the request for it has succeeded. */
public class ReviewFlowListener implements OnCompleteListener<ReviewInfo> {
    private final MainActivity activity;
    private final ReviewManager reviewManager;

    public ReviewFlowListener(MainActivity activity, ReviewManager reviewManager) {
        this.activity = activity;
        this.reviewManager = reviewManager;
    }

    @Override
    public void onComplete(Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(activity, task.getResult());
        }
    }
}
