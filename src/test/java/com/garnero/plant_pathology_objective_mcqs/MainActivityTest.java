/*
 * Robolectric tests that start the real main activity and check its navigation, its exit prompt,
 * the in-app update flow and the timing of interstitial ads. Each test calls start, which builds a
 * resumed activity and drains the main looper. currentDestination reads the id of the navigation
 * graph's current destination, and showsText searches a view tree for a given string. After any
 * call that posts work, such as a menu action, a back press or a fake update event, the test idles
 * the main looper again before it asserts.
 */
package com.garnero.plant_pathology_objective_mcqs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.Navigation;

import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import main.UpdateInfoListener;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setup() runs the activity through create, start and resume, and the idle afterwards runs the
     * fragment and navigation work they posted, so the dashboard is in place when the helper
     * returns.
     */
    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private int currentDestination(MainActivity activity) {
        return Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId();
    }

    /**
     * Depth-first search that returns true at the first TextView whose whole text equals the given
     * string. A partial match does not count, and a tree holding no such TextView yields false.
     */
    static boolean showsText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (showsText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void startsOnTheDashboardWithTheAppName() {
        MainActivity activity = start();
        assertEquals(R.id.dashboardFragment, currentDestination(activity));
        assertEquals("Plant Pathology MCQs", activity.toolbar.getTitle().toString());
        assertNotNull(activity.findViewById(R.id.cardViewMcqs));
    }

    @Test
    public void drawerItemNavigatesAndBackReturnsToTheDashboard() {
        MainActivity activity = start();
        // The drawer menu item's id equals the destination id, so running its action takes the
        // same route a tap on the drawer would.
        activity.navigationView.getMenu().performIdentifierAction(R.id.privacyPolicyFragment, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.privacyPolicyFragment, currentDestination(activity));

        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.dashboardFragment, currentDestination(activity));
    }

    @Test
    public void backOnTheDashboardAsksBeforeExiting() {
        MainActivity activity = start();
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(showsText(dialog.getWindow().getDecorView(), "Do you want to exit?"));
        // Back on the dashboard only opens the confirmation dialog; the activity must still be
        // running until the user answers.
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void updateDownloadShowsProgressThenTheInstallSnackbar() {
        MainActivity activity = start();
        // Replaces the activity's update manager with the fake and registers the activity's own
        // listener on it, so the install-state events the fake emits below reach the activity's
        // progress and snackbar code.
        FakeAppUpdateManager fake = new FakeAppUpdateManager(activity);
        activity.appUpdateManager = fake;
        fake.registerListener(activity.updateListener);
        fake.setUpdateAvailable(2, AppUpdateType.FLEXIBLE);
        // Calls the update-info success callback directly with the fake's info for a flexible
        // update to version code 2; the fake records the resulting flow as a visible confirmation
        // dialog.
        new UpdateInfoListener(activity).onSuccess(fake.getAppUpdateInfo().getResult());
        assertTrue(fake.isConfirmationDialogVisible());

        fake.userAcceptsUpdate();
        fake.downloadStarts();
        fake.setTotalBytesToDownload(20_000_000);
        // Worked numbers: 5,000,000 of 20,000,000 bytes show as 5.0/20.0 Mbs, and 5/20 gives
        // 25.00%.
        fake.setBytesDownloaded(5_000_000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.downloadProgressLayout.getVisibility());
        assertEquals("Downloading update... 5.0/20.0 Mbs [25.00%]", activity.downloadStatusView.getText().toString());

        // Once the download completes, the progress bar is hidden and the install prompt appears
        // as a snackbar inside the coordinator layout.
        fake.downloadCompletes();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.downloadProgressLayout.getVisibility());
        assertTrue(showsText(activity.findViewById(R.id.coordinatorLayout), "An update has just been downloaded."));
    }

    @Test
    public void interstitialIsShownOnlyAfterTheIntervalAndThenEvery130Seconds() {
        MainActivity activity = start();
        // Interval of 60 s with the last ad shown just now: 0 s have passed, so no ad is loaded
        // yet.
        MainActivity.adIntervalMillis = 60_000;
        MainActivity.lastAdShownMillis = SystemClock.elapsedRealtime();
        activity.showAdIfDue();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("nothing loads early in the interval", activity.mInterstitialAd);

        // 25 s have passed, leaving 35 s, which falls inside the last 40 s of the interval. The ad
        // is loaded but not shown, and the interval stays at 60 s.
        MainActivity.lastAdShownMillis = SystemClock.elapsedRealtime() - 25_000;
        activity.showAdIfDue();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(60_000, MainActivity.adIntervalMillis);
        assertNotNull("preloaded 40 s before the interval ends", activity.mInterstitialAd);

        // 61 s have passed, beyond the 60 s interval. The loaded ad is shown and its field
        // cleared, and the next interval becomes 130 s.
        MainActivity.lastAdShownMillis = SystemClock.elapsedRealtime() - 61_000;
        activity.showAdIfDue();
        assertNull("a shown interstitial is dropped", activity.mInterstitialAd);
        assertEquals(130_000, MainActivity.adIntervalMillis);
    }
}
