/*
 * Runnable that, when run, calls d with 3 on the owner's a field.
 */
package snackbar;

public class SnackbarTimeoutRunnable implements Runnable {
    public final com.google.android.material.snackbar.e_2 owner;

    public SnackbarTimeoutRunnable(com.google.android.material.snackbar.e_2 owner) {
        this.owner = owner;
    }

    public void run() {
        this.owner.a.d(3);
    }
}
