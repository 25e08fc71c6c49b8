/*
 * Animator listener that, as its animation starts, fades the content views of a bottom bar from
 * opaque to transparent. When the animation ends, it passes the stored event code to the bar's d.
 * The bar's d field must hold a SnackbarContentLayout, or the cast throws.
 */
package snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;

public class SnackbarHideStartListener extends AnimatorListenerAdapter {
    public final BaseTransientBottomBar bar;
    public final int event;

    public void onAnimationStart(Animator animator) {
        SnackbarContentLayout snackbarContentLayout = (SnackbarContentLayout) this.bar.d;
        snackbarContentLayout.i.setAlpha(1.0f);
        // Each fade lasts 180 ms with no start delay. Child j fades only when its visibility is 0,
        // which is View.VISIBLE.
        long j = 30 + 150;
        long j2 = 0;
        snackbarContentLayout.i.animate().alpha(0.0f).setDuration(j).setStartDelay(j2).start();
        if (snackbarContentLayout.j.getVisibility() == 0) {
            snackbarContentLayout.j.setAlpha(1.0f);
            snackbarContentLayout.j.animate().alpha(0.0f).setDuration(j).setStartDelay(j2).start();
        }
    }

    public SnackbarHideStartListener(BaseTransientBottomBar baseTransientBottomBar, int i) {
        this.bar = baseTransientBottomBar;
        this.event = i;
    }

    public void onAnimationEnd(Animator animator) {
        this.bar.d(this.event);
    }
}
