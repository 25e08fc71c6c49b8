/*
 * Wraps a click listener for a Snackbar action: the wrapped listener runs first, and then the
 * Snackbar's b is called with 1.
 */
package snackbar;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public class SnackbarActionClickListener implements View.OnClickListener {


    public final Snackbar snackbar;
    public final View.OnClickListener listener;

    public SnackbarActionClickListener(Snackbar snackbar, View.OnClickListener onClickListener) {
        this.snackbar = snackbar;
        this.listener = onClickListener;
    }

    public void onClick(View view) {
        this.listener.onClick(view);
        this.snackbar.b(1);
    }
}
