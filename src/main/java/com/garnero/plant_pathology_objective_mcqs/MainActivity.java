/*
 * Runs the app's single activity, which hosts the navigation graph, the drawer and the toolbar,
 * and adds Play in-app updates, a review prompt, banner and interstitial ads, text-to-speech and
 * share and feedback intents around it. The toolbar title follows viewModel.title, and the
 * destination listener keeps atDashboard and quizInProgress current so onBackPressed can ask
 * before leaving the app or a running quiz. The static fields lastAdShownMillis and
 * adIntervalMillis are shared by loadInterstitialAd and showAdIfDue, which decide together when an
 * interstitial is preloaded and when it is shown. onCreate must run checkForAppUpdate before
 * onResume, because onResume reads appUpdateManager without a null check.
 */
package com.garnero.plant_pathology_objective_mcqs;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.Navigation;

import androidx.navigation.NavOptions;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import androidx.core.text.HtmlCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.ActivityResult;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.garnero.plant_pathology_objective_mcqs.mcqs_quiz.McqQuestion;

import androidx.appcompat.app.AppCompatActivity;

import app.questions.CategoriesAdapter;
import app.quiz.McqCategoryAdapter;
import app.quiz.CategoryAdapter;
import app.recycler.FactsCategoryAdapter;
import app.recycler.SubjectChapterAdapter;

import main.DetailViewModel;
import main.InstallAction;
import main.ReviewFlowListener;
import main.StringUtils;
import main.UpdateInfoListener;

import updates.UpdateResumeListener;

import java.util.Collections;
import java.util.Locale;

public class MainActivity extends AppCompatActivity
        implements FactsCategoryAdapter.CategoryHost,
        CategoryAdapter.CategoryHost,
        CategoriesAdapter.ChapterHost,
        SubjectChapterAdapter.ChapterHost,
        McqCategoryAdapter.CategoryListener {


    /**
     * Request code compared in onActivityResult to pick out results of the in-app update flow.
     */
    public static final int RC_APP_UPDATE = 33;
    public AppUpdateManager appUpdateManager;
    public AppBarConfiguration appBarConfiguration;
    public NavController navController;
    public DrawerLayout drawerLayout;
    public TextToSpeech textToSpeech;
    public FrameLayout adViewContainer;
    public NavigationView navigationView;
    public AdView bannerAdView;
    public InterstitialAd mInterstitialAd;
    /**
     * Static, so the ad timer keeps its value across activity recreation, such as a rotation,
     * within one process. It starts when the class is loaded, so the first interstitial can come
     * no sooner than the initial 60 s interval after that.
     */
    public static long lastAdShownMillis = SystemClock.elapsedRealtime();
    public static long adIntervalMillis = 60_000;

    public Toolbar toolbar;
    /**
     * Written by the destination listener and read by onBackPressed to choose between the exit
     * dialog and the other back handling.
     */
    public boolean atDashboard;
    /**
     * True only while the quiz destination is shown; it makes back ask before leaving the quiz.
     */
    public boolean quizInProgress;
    public DetailViewModel viewModel;
    public TextView downloadStatusView;
    public LinearLayout downloadProgressLayout;
    /**
     * Registered in checkForAppUpdate and removed in onDestroy, or earlier by itself once the
     * update reports INSTALLED.
     */
    public InstallStateUpdatedListener updateListener = new InstallStateUpdatedListener() {
        public void onStateUpdate(InstallState state) {
            if (state.installStatus() == InstallStatus.DOWNLOADING) {
                // Shows the progress row on the first DOWNLOADING event, since onActivityResult
                // may not have shown it.
                if (downloadProgressLayout.getVisibility() != View.VISIBLE) {
                    downloadProgressLayout.setVisibility(View.VISIBLE);
                }

                long totalBytes = state.totalBytesToDownload();
                long downloadedBytes = state.bytesDownloaded();

                // Converts with decimal megabytes, 1,000,000 bytes each, not 1,048,576.
                double downloadedMbs = downloadedBytes / (1000.0 * 1000.0);
                double totalMbs = totalBytes / (1000.0 * 1000.0);

                // For 5,000,000 of 20,000,000 bytes this yields "Downloading update... 5.0/20.0
                // Mbs [25.00%]". The percent sign is appended outside the format string, so it
                // needs no escaping there.
                String status = String.format("Downloading update... %.1f/%.1f Mbs [%.2f",
                        downloadedMbs, totalMbs, downloadedMbs / totalMbs * 100.0) + "%]";

                downloadStatusView.setText(status);
            } else if (state.installStatus() == InstallStatus.DOWNLOADED) {
                // Hide download progress bar
                downloadProgressLayout.setVisibility(View.GONE);
                // Once the download finishes, the snackbar offers the user the install step.
                showUpdateSnackbar();
            } else if (state.installStatus() == InstallStatus.INSTALLED) {
                if (appUpdateManager != null) {
                    // After installation the listener removes itself, so it stops getting state
                    // updates.
                    appUpdateManager.unregisterListener(updateListener);
                }
            }
        }
    };

    @Override
    public void onBackPressed() {
        // An open drawer takes the first back press and is only closed, with no navigation.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {

            // At the dashboard, back asks before leaving the app. Cancel is disabled, so the
            // dialog closes only through one of its buttons.
            if (atDashboard) {
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setTitle(R.string.app_name);
                builder.setIcon(R.mipmap.ic_launcher);
                builder.setMessage("Do you want to exit?");
                builder.setCancelable(false);
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // finish ends the activity, and the super call then runs the default back
                        // handling.
                        finish();
                        MainActivity.super.onBackPressed();
                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            } else {
                // Back away from the dashboard and outside a quiz falls straight through to the
                // normal back stack.
                if (!quizInProgress) {
                    super.onBackPressed();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                    builder.setTitle(R.string.app_name);
                    builder.setIcon(R.mipmap.ic_launcher);
                    builder.setMessage("Are you sure, you want to leave the current Quiz un-finished?");
                    builder.setCancelable(false);
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // The flag is cleared before the default back handling pops the quiz;
                            // the destination listener also clears it once the next destination is
                            // shown.
                            quizInProgress = false;
                            MainActivity.super.onBackPressed();
                        }
                    });
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }

            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The provider is scoped to this activity, so the same view model, and with it the title,
        // survives configuration changes.
        viewModel = new ViewModelProvider(this).get(DetailViewModel.class);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The observer is bound to this activity's lifecycle, so title changes reach the toolbar
        // only while the activity is active.
        viewModel.title.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String title) {
                toolbar.setTitle(title);
            }
        });


        // These views have to be found before checkForAppUpdate registers updateListener, because
        // that listener writes to both of them.
        downloadStatusView = findViewById(R.id.downloadStatus);
        downloadProgressLayout = findViewById(R.id.linearLayoutDownloadProgress);

        // Check for app update through Play Store
        checkForAppUpdate();


        // Review Flow
        SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor spEditor = sharedPref.edit();
        int dialog_shown = 0;

        // Stores 1 under this key only the first time; later launches keep the value already
        // stored.
        if (!sharedPref.contains("dialog_shown")) {
            spEditor.putInt("dialog_shown", ++dialog_shown);
            spEditor.apply();
        }

        // Counts each onCreate, so recreation after a configuration change also increases the
        // count. apply updates the in-memory preferences at once, so the read below already sees
        // the new count.
        if (!sharedPref.contains("times_opened_app")) {
            spEditor.putInt("times_opened_app", 1).apply();
        } else {
            spEditor.putInt("times_opened_app", sharedPref.getInt("times_opened_app", 0) + 1).apply();

        }

        // Asks for the review flow only when the count is a positive multiple of ten: the 10th,
        // 20th, 30th launch and so on. A count of 9 or 11 gives a nonzero remainder and skips it.
        if (sharedPref.contains("times_opened_app") && sharedPref.getInt("times_opened_app", 0) > 0 &&
                (sharedPref.getInt("times_opened_app", 0) % 10) == 0) {

            Context context = getApplicationContext();
            // Falls back to the activity itself if no application context is available.
            if (context == null) {
                context = MainActivity.this;
            }
            ReviewManager reviewManager = ReviewManagerFactory.create(context);
            Task<ReviewInfo> reviewTask = reviewManager.requestReviewFlow();
            // ReviewFlowListener receives the request result together with the manager that
            // started it.
            reviewTask.addOnCompleteListener(new ReviewFlowListener(this, reviewManager));
        }

        /* Start AdMob */

        OnInitializationCompleteListener listener = new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                loadInterstitialAd();
            }
        };
        // The first interstitial is loaded only after the ads SDK reports that it has finished
        // initializing.
        MobileAds.initialize(this, listener);


        adViewContainer = findViewById(R.id.adViewContainer);

        // Posting to the container delays the work until after layout, so getWidth usually returns
        // the real width and not 0.
        adViewContainer.post(new Runnable() {
            @Override
            public void run() {

                bannerAdView = new AdView(MainActivity.this);
                String adUnitID = getString(R.string.banner_id);
                bannerAdView.setAdUnitId(adUnitID);

                // Clears the container before adding the banner, so it never holds more than one
                // ad view.
                adViewContainer.removeAllViews();
                adViewContainer.addView(bannerAdView);

                // Determine the screen width to use for the ad width.
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);

                float density = outMetrics.density;

                float adWidthPixels = adViewContainer.getWidth();

                // If the ad hasn't been laid out, default to the full screen width.
                if (adWidthPixels == 0) {
                    adWidthPixels = outMetrics.widthPixels;
                }
                // Converts pixels to dp. A 1080 px container at density 2.75 gives (int) 392.7 =
                // 392 dp.
                int adWidth = (int) (adWidthPixels / density);

                // Compute the adaptive ad size and set it on the ad view.
                AdSize adSize;
                // Prefers the application context's resources and keeps the activity only if
                // getApplicationContext returns null.
                Context applicationContext = MainActivity.this;
                Context applicationContext2 = applicationContext.getApplicationContext();
                if (applicationContext2 != null) {
                    applicationContext = applicationContext.getApplicationContext();
                }
                Resources resources = applicationContext.getResources();
                int height = -1;
                if (resources != null) {
                    DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                    if (displayMetrics != null && resources.getConfiguration() != null) {
                        // Screen height in dp. For example, 2340 px at density 2.75 rounds to 851
                        // dp.
                        height = Math.round(((float) displayMetrics.heightPixels) / displayMetrics.density);
                    }
                }
                if (height == -1) {
                    // With no resources or display metrics, the banner gets AdSize.INVALID and not
                    // a computed size.
                    adSize = AdSize.INVALID;
                } else {
                    // Limits the banner to 15% of screen height and never more than 90 dp. With
                    // 851 dp, 15% is 128, so the limit is 90.
                    int round = Math.min(90, Math.round(((float) height) * 0.15f));
                    int adHeight;
                    // Scales height from width by banner class: 728x90 above 655 dp, a fixed 81 dp
                    // above 632, 468x60 above 526, a fixed 68 dp above 432, and 320x50 otherwise.
                    // For 392 dp the last branch gives round(392 / 320 * 50) = 61.
                    if (adWidth > 655) {
                        adHeight = Math.round(((float) adWidth) / 728.0f * 90.0f);
                    } else if (adWidth > 632) {
                        adHeight = 81;
                    } else if (adWidth > 526) {
                        adHeight = Math.round(((float) adWidth) / 468.0f * 60.0f);
                    } else if (adWidth > 432) {
                        adHeight = 68;
                    } else {
                        adHeight = Math.round(((float) adWidth) / 320.0f * 50.0f);
                    }
                    // Applies the height limit, then a floor of 50 dp. In the example, min(61, 90)
                    // = 61 and max(61, 50) = 61, giving a 392x61 banner.
                    adHeight = Math.max(Math.min(adHeight, round), 50);
                    adSize = new AdSize(adWidth, adHeight);
                }

                bannerAdView.setAdSize(adSize);

                AdRequest.Builder builder = new AdRequest.Builder();
                AdRequest adRequest = builder.build();
                bannerAdView.loadAd(adRequest);
            }
        });


        /* END AdMob */
        textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // On successful init the voice is set to English and a progress listener is
                // attached, though each of its callbacks is empty. Any other status is only
                // logged.
                if (status == TextToSpeech.SUCCESS) {
                    textToSpeech.setLanguage(Locale.ENGLISH);
                    textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                        @Override
                        public void onStart(String utteranceId) {

                        }

                        @Override
                        public void onDone(String utteranceId) {

                        }

                        @Override
                        public void onError(String utteranceId) {

                        }
                    });
                } else {
                    Log.i("TextToSpeech", "Initialization Failed");
                }
            }
        });

        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        // A null tint list makes the drawer show menu icons in their own colors and not tinted.
        navigationView.setItemIconTintList(null);

        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        AppBarConfiguration.Builder builder = new AppBarConfiguration.Builder(R.id.dashboardFragment, R.id.share, R.id.send);
        // At the top-level destinations named above, this lets the toolbar's navigation button
        // open the drawer in place of an up arrow.
        builder.setOpenableLayout(drawerLayout);
        appBarConfiguration = builder.build();
        navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
        // The item listener set here is replaced by the one set further down, because the setter
        // keeps only the last listener.
        NavigationUI.setupWithNavController(navigationView, navController);

        navController.addOnDestinationChangedListener(new NavController.OnDestinationChangedListener() {
            @Override
            public void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {

                // Runs on every destination change and keeps atDashboard, quizInProgress, the
                // action bar and the drawer lock in step with the screen being shown.
                if (destination.getId() == R.id.dashboardFragment) {
                    atDashboard = true;
                    // Going back to the dashboard resets the toolbar title to the app name, in
                    // case another screen changed it.
                    viewModel.title.setValue(getString(R.string.app_name));
                } else {
                    atDashboard = false;
                }

                // The quiz runs without a toolbar and with the drawer locked shut, so back is the
                // only way out and it goes through the confirmation dialog.
                if (destination.getId() == R.id.quizFragment) {
                    quizInProgress = true;
                    getSupportActionBar().hide();

                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                    // Also hides the framework action bar if the activity has one alongside the
                    // support toolbar.
                    if (getActionBar() != null) {
                        getActionBar().hide();
                    }
                } else {
                    quizInProgress = false;
                    getSupportActionBar().show();
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                }
            }
        });

        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {


                // Items with no case here, and share and send, change nothing in the navigation
                // stack.
                switch (item.getItemId()) {

                    case R.id.about:
                        // popUpTo the dashboard, not inclusive, clears the stack down to the
                        // dashboard and keeps it, so back from About returns to the dashboard.
                        navController.navigate(R.id.about, null, new NavOptions.Builder().setPopUpTo(R.id.dashboardFragment, false).build());
                        // Only some destinations give showAdIfDue the chance to show an
                        // interstitial; the glossary and favorites pages never do.
                        showAdIfDue();
                        break;

                    case R.id.send:
                        sendFeedback(MainActivity.this);
                        break;
                    case R.id.dashboardFragment:
                        navController.navigate(R.id.dashboardFragment, null, null);
                        break;
                    case R.id.mcqsFragment:
                        navController.navigate(R.id.mcqsFragment, new Bundle(), new NavOptions.Builder().setPopUpTo(R.id.dashboardFragment, false).build());
                        showAdIfDue();
                        break;
                    case R.id.mockTestsDashboardFragment:
                        navController.navigate(R.id.mockTestsDashboardFragment, new Bundle(), new NavOptions.Builder().setPopUpTo(R.id.dashboardFragment, false).build());
                        showAdIfDue();
                        break;
                    case R.id.glossaryFragment:
                        navController.navigate(R.id.glossaryFragment, null, new NavOptions.Builder().setPopUpTo(R.id.dashboardFragment, false).build());
                        break;
                    case R.id.favoriteWordsFragment:
                        navController.navigate(R.id.favoriteWordsFragment, null, new NavOptions.Builder().setPopUpTo(R.id.dashboardFragment, false).build());
                        break;
                    case R.id.privacyPolicyFragment:
                        navController.navigate(R.id.privacyPolicyFragment, null, new NavOptions.Builder().setPopUpTo(R.id.dashboardFragment, false).build());
                        showAdIfDue();
                        break;
                    case R.id.share:
                        shareApp();
                        break;
                    case R.id.facebook:
                        try {
                            // getPackageInfo throws when the app's package is not installed, and
                            // the catch then opens the web page in its place.
                            getPackageManager().getPackageInfo("com.facebook.katana", 0);
                            MainActivity.this.startActivity(new Intent("android.intent.action.VIEW",
                                    Uri.parse("fb://page/100000000000001")));
                        } catch (Exception e) {
                            MainActivity.this.startActivity(new Intent("android.intent.action.VIEW",
                                    Uri.parse("https://www.facebook.com/examplepublisher")));
                        }
                        break;

                }

                //close navigation drawer
                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.closeDrawer(GravityCompat.START);
                }
                // Returning false tells NavigationView not to show the tapped item as checked.
                return false;
            }
        });

    }

    public final void checkForAppUpdate() {

        // Check for updates
        appUpdateManager = AppUpdateManagerFactory.create(this);
        // The listener is registered before update info is requested, so progress events of a flow
        // started from that result are not missed.
        appUpdateManager.registerListener(updateListener);

        // Request the current update info.
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();


        UpdateInfoListener updateInfoListener = new UpdateInfoListener(MainActivity.this);
        // The success listener runs on the main thread, so it can touch views and start the update
        // flow directly.
        appUpdateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, updateInfoListener);
    }

    public void loadInterstitialAd() {
        boolean shouldShowAd = true;
        long timeSinceLastAd = SystemClock.elapsedRealtime() - lastAdShownMillis;

        // Preloads only when the next ad is due within 40 s. With a 130 s interval, 95 s since the
        // last ad gives 135,000 ≥ 130,000 and loads; 80 s gives 120,000 < 130,000 and skips.
        if ((timeSinceLastAd + 40000) < adIntervalMillis) {
            shouldShowAd = false;

        }

        if (shouldShowAd) {
            // An ad already loaded and not yet shown is kept, so repeated calls start no new
            // requests.
            if (mInterstitialAd == null) {
                AdRequest.Builder builder = new AdRequest.Builder();
                AdRequest adRequest = builder.build();
                InterstitialAd.load(this, getString(R.string.interstitial_id), adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A failed load leaves the field null, so the next call to this method or
                        // to showAdIfDue tries again.
                        mInterstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        // FullScreenCallback is attached to each loaded ad and receives its
                        // full-screen events with this activity.
                        interstitialAd.setFullScreenContentCallback(new FullScreenCallback(MainActivity.this));
                    }
                });
            }

        }
    }


    @Override
    public void onDestroy() {

        // Releases the banner and the speech engine before the super call tears down the activity.
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }

        if (mInterstitialAd != null) {
            mInterstitialAd = null;
        }
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        super.onDestroy();

        // Cancel listeners so they aren't active while destroyed
        if (appUpdateManager != null) {
            // Unregisters the update listener so it can no longer touch the views of a destroyed
            // activity.
            appUpdateManager.unregisterListener(updateListener);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle menu item selection
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);

        // Handles the overflow menu. These cases only start actions; navigation to About uses the
        // same pop-to-dashboard options as the drawer.
        switch (item.getItemId()) {
            case R.id.menu_about:
                navController.navigate(R.id.about, null, new NavOptions.Builder().setPopUpTo(R.id.dashboardFragment, false).build());
                break;

            case R.id.menu_share:
                shareApp();
                break;

            case R.id.menu_rate_app:
            case R.id.menu_update:
                openPlayStore();
                break;

            case R.id.menu_feedback:
                sendFeedback(MainActivity.this);
                break;

            case R.id.menu_more_apps:
                try {
                    startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("https://play.google.com/store/apps/developer?id=ExamplePublisher")));
                } catch (ActivityNotFoundException activityNotFoundException) {
                    Log.e("MainActivity", "Publisher account parse error", activityNotFoundException);
                }

                break;


            default:
                break;
        }
        // Runs after the switch for every item. Items whose ids are destinations in the graph are
        // navigated there as well; the rest go to the superclass.
        return NavigationUI.onNavDestinationSelected(item, navController)
                || super.onOptionsItemSelected(item);
    }


    @Override
    public boolean onSupportNavigateUp() {
        // Navigate up: open the drawer at a top level destination, otherwise go to the
        // parent destination.
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        // Stores the controller just looked up back into the field used elsewhere.
        this.navController = navController;
        return NavigationUI.navigateUp(navController, appBarConfiguration) || super.onSupportNavigateUp();
    }


    @Override
    public void onPause() {
        // Pauses the banner while the activity is paused, and onResume resumes it in the matching
        // order.
        if (bannerAdView != null) {
            bannerAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerAdView != null) {
            bannerAdView.resume();
        }

        // Recheck the app update state
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        // Each return to the foreground checks the update state again, and UpdateResumeListener
        // gets the result on the main thread.
        UpdateResumeListener updateResumeListener = new UpdateResumeListener(this);
        appUpdateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, updateResumeListener);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result that arrives without an intent is ignored, whatever its request code.
        if (data == null) {
            return;
        }

        if (requestCode == RC_APP_UPDATE) {
            // An accepted update starts downloading. The progress row is shown at once, and
            // updateListener then fills in its text.
            if (resultCode == RESULT_OK) {
                Toast.makeText(MainActivity.this, "Downloading update...", Toast.LENGTH_SHORT).show();
                downloadProgressLayout.setVisibility(View.VISIBLE);
            } else if (resultCode == ActivityResult.RESULT_IN_APP_UPDATE_FAILED) {
                // After a failed update the whole check runs again with a new update manager.
                Toast.makeText(MainActivity.this, "Update failed!", Toast.LENGTH_SHORT).show();
                // If the update fails, request it again.
                checkForAppUpdate();

            }
        }
    }

    public final void sendFeedback(MainActivity mainActivity) {
        try {
            // Reading package info is the call that can throw NameNotFoundException, which the
            // outer catch only logs.
            String version = mainActivity.getPackageManager().getPackageInfo(mainActivity.getPackageName(), 0).versionName;
            Intent sendIntent = new Intent("android.intent.action.SEND");
            // The message/rfc822 type limits the chooser to apps that handle email.
            sendIntent.setType("message/rfc822");
            sendIntent.putExtra("android.intent.extra.EMAIL", new String[]{mainActivity.getResources().getString(R.string.feedback_mail)});
            sendIntent.putExtra("android.intent.extra.SUBJECT", "Feedback for " + mainActivity.getString(R.string.app_name));
            try {
                // With no app able to handle the intent, the user gets a toast in place of a
                // crash.
                mainActivity.startActivity(Intent.createChooser(sendIntent, "Send mail..."));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(mainActivity, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
            }
        } catch (PackageManager.NameNotFoundException e2) {
            e2.printStackTrace();
        }
    }

    public final void showUpdateSnackbar() {

        // The snackbar stays until dismissed or replaced.
        InstallAction installAction = new InstallAction(this);
        int color = getResources().getColor(R.color.colorAccent);
        // Attached to the coordinator layout so the snackbar lays out with it; LENGTH_INDEFINITE
        // keeps it visible until dismissed or replaced.
        Snackbar.make(findViewById(R.id.coordinatorLayout), "An update has just been downloaded.", Snackbar.LENGTH_INDEFINITE)
                .setAction("Install", installAction).setActionTextColor(color).show();
    }

    public final void openPlayStore() {
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
            // Pins the intent to the Play Store app. If that app is missing, startActivity throws
            // ActivityNotFoundException.
            intent.setPackage("com.android.vending");
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Fallback with the same URL and no target package, so any app that handles the link,
            // such as a browser, can open it.
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    /**
     * The choices are shuffled in place, so the question's own list order changes too. They are
     * lettered A, B, C and so on. More than 26 choices would go past 'Z'.
     */
    public void shareMcq(McqQuestion mcq) {
        // Choices are shuffled each time before being lettered, so sharing the same question twice
        // can give different letters.
        Collections.shuffle(mcq.getChoices());
        String mcqWithChoicesStr = "";
        // Turns the HTML question text into plain text; joining it with a String drops any
        // formatting spans.
        String mcqQuestion = HtmlCompat.fromHtml(mcq.getQuestionText(), HtmlCompat.FROM_HTML_MODE_COMPACT) + "\n";
        for (int i = 0; i < mcq.getChoices().size(); i++) {
            // Letters come from the index: i = 0 gives 'A' and i = 2 gives 'C'.
            char choice = (char) ('A' + i);

            mcqWithChoicesStr =
                    StringUtils.appendTo(mcqQuestion, "\n(").append(choice)
                            .append(") ").append(mcq.getChoices().get(i)).toString();

            // The new text becomes the input of the next pass, so lettered lines pile up in choice
            // order.
            mcqQuestion = mcqWithChoicesStr;

        }
        // Two newlines separate the choices from the reference line added below.
        mcqWithChoicesStr = mcqQuestion + "\n\n";

        Intent sendIntent = new Intent("android.intent.action.SEND");
        sendIntent.setType("text/plain");
        // NEW_DOCUMENT lets the share target open as its own entry in recents.
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        sendIntent.putExtra("android.intent.extra.SUBJECT", getString(R.string.app_name));

        // The store link is the SHARE_APP_LINK string followed directly by this app's package
        // name.
        sendIntent.putExtra("android.intent.extra.TEXT",
                mcqWithChoicesStr + "Reference: " + getString(R.string.app_name) + " app.\n" + getString(R.string.SHARE_APP_LINK) + getPackageName());
        startActivity(Intent.createChooser(sendIntent, "Share MCQ!"));
    }

    public void shareApp() {
        Intent sendIntent = new Intent("android.intent.action.SEND");
        sendIntent.setType("text/plain");
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        sendIntent.putExtra("android.intent.extra.SUBJECT", getString(R.string.app_name));
        // Same link as shareMcq, with no question text in front of it.
        sendIntent.putExtra("android.intent.extra.TEXT",
                "Download " + getString(R.string.app_name) + " app.\n" + getString(R.string.SHARE_APP_LINK) + getPackageName());
        startActivity(Intent.createChooser(sendIntent, "Share Link!"));
    }


    /**
     * Called when the user opens certain drawer destinations. It either shows an interstitial or
     * preloads one, depending on the time since the last ad.
     */
    public void showAdIfDue() {
        boolean shouldShowAd = false;
        long timeSinceLastAd = SystemClock.elapsedRealtime() - lastAdShownMillis;

        // An ad is due only after more than the full interval. With the starting 60 s, 61 s
        // qualifies and 60 s does not.
        if (timeSinceLastAd > adIntervalMillis) {
            shouldShowAd = true;
        }

        if (shouldShowAd) {

            // If no ad is loaded when one is due, a load starts in its place.
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            } else {
                loadInterstitialAd();
            }

            // The timer restarts and the interval grows to 130 s whenever an ad is due, even when
            // none was ready to show.
            lastAdShownMillis = SystemClock.elapsedRealtime();
            adIntervalMillis = 130_000;

        } else {
            // When not yet due, the call only hands over to loadInterstitialAd, which preloads
            // within 40 s of the due time.
            loadInterstitialAd();

        }
    }

}
