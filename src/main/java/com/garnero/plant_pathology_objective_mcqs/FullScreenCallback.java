package com.garnero.plant_pathology_objective_mcqs;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/** An interstitial can be shown only once: the held one is dropped as soon as it is shown or fails. */
public class FullScreenCallback extends FullScreenContentCallback {
    /**
     * Kept so the callbacks can clear the activity's held ad.
     */
    private final MainActivity activity;

    public FullScreenCallback(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Dismissal is not handled; the ad is already dropped once it has shown.
     */
    @Override
    public void onAdShowedFullScreenContent() {
        activity.mInterstitialAd = null;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Also dropped on failure, so a failed ad is never held.
        activity.mInterstitialAd = null;
    }
}
