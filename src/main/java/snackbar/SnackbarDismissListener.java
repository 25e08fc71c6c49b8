/*
 * Animator listener that, when its animation ends, passes the event code given at construction to
 * the bar's d method. Nothing happens when the animation starts.
 */
package snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public class SnackbarDismissListener extends AnimatorListenerAdapter {

    public final BaseTransientBottomBar bar;
    public final int dismissEvent;

    public SnackbarDismissListener(BaseTransientBottomBar baseTransientBottomBar, int i) {
        this.bar = baseTransientBottomBar;
        this.dismissEvent = i;
    }

    public void onAnimationEnd(Animator animator) {
        this.bar.d(this.dismissEvent);
    }
}
