/*
 * Mirror of the hide listener. As the animation starts, the content's i child, and its j child if
 * visible, fade from transparent to opaque. When the animation ends, the bar's e is called.
 */
package snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;

public class SnackbarShowStartListener extends AnimatorListenerAdapter {
    public final BaseTransientBottomBar bar;

    public void onAnimationStart(Animator animator) {
        SnackbarContentLayout snackbarContentLayout = (SnackbarContentLayout) this.bar.d;
        snackbarContentLayout.i.setAlpha(0.0f);
        // Both fades last 180 ms and begin 70 ms after the animation starts.
        long j = 30 + 150;
        long j2 = 70;
        snackbarContentLayout.i.animate().alpha(1.0f).setDuration(j).setStartDelay(j2).start();
        if (snackbarContentLayout.j.getVisibility() == 0) {
            snackbarContentLayout.j.setAlpha(0.0f);
            snackbarContentLayout.j.animate().alpha(1.0f).setDuration(j).setStartDelay(j2).start();
        }
    }

    public SnackbarShowStartListener(BaseTransientBottomBar baseTransientBottomBar) {
        this.bar = baseTransientBottomBar;
    }

    public void onAnimationEnd(Animator animator) {
        this.bar.e();
    }
}
