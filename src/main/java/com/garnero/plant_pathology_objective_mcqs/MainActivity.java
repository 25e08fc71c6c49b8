package com.garnero.plant_pathology_objective_mcqs;

import a3.k_2;
import a3.v_2;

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

import navigation.NavDeepLinkBuilder;
import navigation.NavDeepLinkRequest;
import navigation.NavOptions;

import b3.j1_2;

import b6.j_2;
import b6.m_2;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.material.snackbar.SnackbarManager;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.review.ReviewException;
import com.garnero.plant_pathology_objective_mcqs.mcqs_quiz.McqQuestion;

import f.i_2;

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

import assets.AssetPaths;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

import kotlin.Pair;

import u2.f_2;
import u2.h_2;

import w5.w_2;

import y3.aq;
import y3.bq;
import y3.cq;
import y3.d7_2;
import y3.gr;
import y3.ho;
import y3.ku0;
import y3.lz0;
import y3.n00;
import y3.nn;
import y3.q00;
import y3.q80;
import y3.zp;

public class MainActivity extends i_2
        implements FactsCategoryAdapter.CategoryHost,
        CategoryAdapter.CategoryHost,
        CategoriesAdapter.ChapterHost,
        SubjectChapterAdapter.ChapterHost,
        McqCategoryAdapter.CategoryListener {


    private static final int RC_APP_UPDATE = 33;
    public q5.b_2 appUpdateManager;
    public e1.b_2 appBarConfiguration;
    public NavController navController;
    public DrawerLayout drawerLayout;
    public static final int ZERO = 0;
    public TextToSpeech textToSpeech;
    public FrameLayout adViewContainer;
    public NavigationView navigationView;
    public f_2 bannerAdView;
    public c3.a_2 mInterstitialAd;
    /**
     * Static, so it is shared by every instance in the process and starts at class load: the first
     * interstitial can be shown no sooner than 60 seconds after that.
     */
    public static long lastAdShownMillis = SystemClock.elapsedRealtime();
    /**
     * Starts at 60 seconds and is raised to 130 seconds once the first ad is shown.
     */
    public static long adIntervalMillis = 60_000;

    public Toolbar toolbar;
    public boolean atDashboard;
    public boolean quizInProgress;
    public DetailViewModel viewModel;
    public TextView downloadStatusView;
    public LinearLayout downloadProgressLayout;
    /**
     * Receives install state changes from the update manager registered in checkForAppUpdate and
     * drives the download bar and the install snackbar.
     */
    public u5.a_2 updateListener = new u5.a_2() {
        public void a(Object obj) {
            InstallState state = (InstallState) obj;
            if (state.c() == 2) {
                if (downloadProgressLayout.getVisibility() != View.VISIBLE) {
                    downloadProgressLayout.setVisibility(View.VISIBLE);
                }

                // Byte counts are turned into decimal megabytes. For example, 5,000,000 of
                // 20,000,000 bytes reads "Downloading update... 5.0/20.0 Mbs [25.00%]".
                long totalBytes = state.e();
                long downloadedBytes = state.a();

                double downloadedMbs = downloadedBytes / (1000.0 * 1000.0);
                double totalMbs = totalBytes / (1000.0 * 1000.0);

                String status = String.format("Downloading update... %.1f/%.1f Mbs [%.2f",
                        downloadedMbs, totalMbs, downloadedMbs / totalMbs * 100.0) + "%]";

                downloadStatusView.setText(status);
            } else if (state.c() == 11) {
                // Hide download progress bar
                downloadProgressLayout.setVisibility(View.GONE);
                // The snackbar stays up until the user acts on it, so the install is never started
                // without their choice.
                showUpdateSnackbar();
            } else if (state.c() == 4) {
                // Unregisters once this state arrives, so no further state changes reach a
                // finished download.
                if (appUpdateManager != null) {
                    appUpdateManager.b(updateListener);
                }
            }
        }
    };

    /**
     * Order matters here. An open drawer is closed first. Otherwise the dashboard asks before
     * exiting, a running quiz asks before leaving, and anywhere else the back press goes through
     * directly.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = drawerLayout;
        final View drawerView = drawer.f(GravityCompat.START);
        if (drawerView != null ? drawer.n(drawerView) : false) {
            drawerLayout.c(GravityCompat.START);
        } else {

            if (atDashboard) {
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.d(R.string.app_name);
                builder.a.c = R.mipmap.ic_launcher;
                builder.a.g = "Do you want to exit?";
                // The dialog is not cancelable, so the user must pick Yes or No.
                builder.a.l = false;
                builder.a.h = "Yes";
                builder.a.i = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                        MainActivity.super.onBackPressed();
                    }
                };
                builder.a.j = "No";
                builder.a.k = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                };
                AlertDialog alertDeleteVideo = builder.a();
                alertDeleteVideo.show();
            } else {
                if (!quizInProgress) {
                    super.onBackPressed();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                    builder.d(R.string.app_name);
                    builder.a.c = R.mipmap.ic_launcher;
                    builder.a.g = "Are you sure, you want to leave the current Quiz un-finished?";
                    builder.a.l = false;
                    builder.a.h = "Yes";
                    builder.a.i = new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Clears the flag before going back, so a later back press does not
                            // ask again.
                            quizInProgress = false;
                            MainActivity.super.onBackPressed();
                        }
                    };
                    builder.a.j = "No";
                    builder.a.k = new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    };
                    AlertDialog alertDeleteVideo = builder.a();
                    alertDeleteVideo.show();
                }

            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        viewModel = new ViewModelProvider(this).get(DetailViewModel.class);
        toolbar = findViewById(R.id.toolbar);
        r().y(toolbar);

        // The toolbar title follows the shared view model, so fragments can change it by posting a
        // new value.
        viewModel.title.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                String title = (String) o;
                toolbar.setTitle(title);
            }
        });


        downloadStatusView = findViewById(R.id.downloadStatus);
        downloadProgressLayout = findViewById(R.id.linearLayoutDownloadProgress);

        // Check for app update through Play Store
        checkForAppUpdate();


        // Review Flow
        SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
        // The counters are read back right after apply() in the checks below. apply() updates the
        // in-memory values at once, so those reads see the new count.
        SharedPreferences.Editor spEditor = sharedPref.edit();
        int dialog_shown = 0;

        // Written once, with the value 1, on the first launch only.
        if (!sharedPref.contains("dialog_shown")) {
            spEditor.putInt("dialog_shown", ++dialog_shown);
            spEditor.apply();
        }

        // Counts launches. The first launch stores 1 and each later launch adds one.
        if (!sharedPref.contains("times_opened_app")) {
            spEditor.putInt("times_opened_app", 1).apply();
        } else {
            spEditor.putInt("times_opened_app", sharedPref.getInt("times_opened_app", 0) + 1).apply();

        }

        // Asks for an in-app review on every tenth launch: 10, 20, 30 and so on.
        if (sharedPref.contains("times_opened_app") && sharedPref.getInt("times_opened_app", 0) > 0 &&
                (sharedPref.getInt("times_opened_app", 0) % 10) == 0) {

            Context context = getApplicationContext();
            // Falls back to the activity if no application context is available.
            if (context == null) {
                context = MainActivity.this;
            }
            y5.d_2 reviewManager = new y5.d_2(new y5.g_2(context));
            y5.g_2 reviewService = reviewManager.a;
            lz0 logger = y5.g_2.c;
            logger.e("requestInAppReview (%s)", new Object[]{reviewService.b});
            m_2 reviewTask;
            // Without the Play Store service, the task fails with code -1 rather than showing
            // anything.
            if (reviewService.a == null) {
                logger.c("Play Store app is either not installed or not the official version");
                reviewTask = e.a_2.o(new ReviewException(-1));
            } else {
                j_2 taskSource = new j_2();
                reviewService.a.b(new y5.e_2(reviewService, taskSource, taskSource), taskSource);
                reviewTask = taskSource.a;
            }
            reviewTask.a(new ReviewFlowListener(this, reviewManager));
        }

        /* Start AdMob */

        y2.b_2 listener = new y2.b_2() {
            @Override
            public void a(y2.a_2 initializationStatus) {
                showInterstitialAd();
            }
        };
        cq settingManager = cq.b();
        // Ads initialization runs at most once per process. A listener arriving while it is
        // running is queued. One arriving after it has finished is called at once with the stored
        // status.
        synchronized (settingManager.b) {
            if (settingManager.d) {
                cq.b().a.add(listener);
            } else if (settingManager.e) {
                listener.a(settingManager.a());
            } else {
                settingManager.d = true;
                cq.b().a.add(listener);
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }

                    if (n00.b == null) {
                        n00.b = new n00();
                    }
                    n00.b.a(this, null);

                    settingManager.d(this);
                    settingManager.c.v2(new bq(settingManager));
                    settingManager.c.J2(new q00());
                    settingManager.c.i();
                    settingManager.c.l3(null, new w3.b_2<Runnable>(null));

                    Objects.requireNonNull(settingManager.f);
                    Objects.requireNonNull(settingManager.f);
                    gr.c(this);
                    if (!((Boolean) nn.d.c.a(gr.n3)).booleanValue() && !settingManager.c().endsWith("0")) {
                        j1_2.g("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");

                        settingManager.g = new d7_2(settingManager, 1);
                        q80.b.post(new aq(settingManager, listener, 0));
                    }
                } catch (RemoteException e) {
                    j1_2.k("MobileAdsSettingManager initialization failed", e);
                }
            }
        }


        adViewContainer = findViewById(R.id.adViewContainer);

        // Posted so that it runs after layout, when the container has a measured width.
        adViewContainer.post(new Runnable() {
            @Override
            public void run() {

                bannerAdView = new f_2(MainActivity.this);
                String adUnitID = getString(R.string.banner_id);
                bannerAdView.setAdUnitId(adUnitID);

                // Clears any earlier banner, so the container holds only one ad view.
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
                // Converts the width to dp. For example, 1080 px at density 3.0 gives 360 dp.
                int adWidth = (int) (adWidthPixels / density);

                // Compute the adaptive ad size and set it on the ad view.
                u2.e_2 adSize =
                        u2.e_2.i;
                Handler mHandler = q80.b;
                Context applicationContext = MainActivity.this;
                Context applicationContext2 = applicationContext.getApplicationContext();
                if (applicationContext2 != null) {
                    applicationContext = applicationContext.getApplicationContext();
                }
                Resources resources = applicationContext.getResources();
                // Stays -1 when no resources or metrics are available. That selects the fallback
                // size below.
                int height = -1;
                if (resources != null) {
                    DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                    if (displayMetrics != null && resources.getConfiguration() != null) {
                        height = Math.round(((float) displayMetrics.heightPixels) / displayMetrics.density);
                    }
                }
                if (height == -1) {
                    adSize = u2.e_2.q;
                } else {
                    // The height is capped at 15% of the screen height, and never above 90 dp.
                    // Across the width bands below, the result is then kept at 50 dp or more. For
                    // example, 360 dp wide on a 640 dp tall screen gives 360/320*50 = 56.25,
                    // rounded to 56. The cap is min(90, 96) = 90, so the height is 56. At 700 dp
                    // wide, 700/728*90 = 86.5 rounds to 87, which is under the cap.
                    int round = Math.min(90, Math.round(((float) height) * 0.15f));
                    int adHeight;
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
                    adHeight = Math.max(Math.min(adHeight, round), 50);
                    adSize = new u2.e_2(adWidth, adHeight);
                }

                adSize.d = true;

                bannerAdView.setAdSize(adSize);

                u2.d_2.a_2 builder = new u2.d_2.a_2();
                u2.d_2 adRequest = new u2.d_2(builder);
                bannerAdView.a(adRequest);
            }
        });


        /* END AdMob */
        textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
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
        // A null tint keeps the menu icons in their own colors.
        navigationView.setItemIconTintList(null);

        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        e1.b_2.a_2 builder = new e1.b_2.a_2(R.id.dashboardFragment, R.id.share, R.id.send);
        builder.b = drawerLayout;
        // The dashboard, share and send entries count as top level, so Up opens the drawer there
        // instead of navigating.
        appBarConfiguration = new e1.b_2(builder.a, builder.b, null, null);
        navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        navController.addOnDestinationChangedListener(new e1.a_2(this, appBarConfiguration));
        NavigationView navigationView = this.navigationView;
        // This listener is replaced by the one set further down, because the setter keeps only the
        // last listener.
        navigationView.setNavigationItemSelectedListener(new e1.c_2(navController, navigationView));
        navController.addOnDestinationChangedListener(new e1.d_2(new WeakReference(navigationView), navController));

        navController.addOnDestinationChangedListener(new NavController.OnDestinationChangedListener() {
            @Override
            public void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {

                if (destination.p == R.id.dashboardFragment) {
                    atDashboard = true;
                    viewModel.title.k(getString(R.string.app_name));
                } else {
                    atDashboard = false;
                }

                // While a quiz runs, the action bar is hidden and the drawer is locked closed. Any
                // other destination undoes both and clears quizInProgress.
                if (destination.p == R.id.quizFragment) {
                    quizInProgress = true;
                    s().f();

                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                    if (getActionBar() != null) {
                        getActionBar().hide();
                    }
                } else {
                    quizInProgress = false;
                    s().t();
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                }
            }
        });

        // Menu entries navigate with popUpTo the dashboard. The back stack therefore stays
        // dashboard plus one screen, however many entries are picked.
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {


                switch (item.getItemId()) {

                    case R.id.about:
                        navController.navigate(R.id.about, null, new NavOptions(false, false, R.id.dashboardFragment, false, false, -1, -1, -1, -1));
                        // Navigating to this screen also counts as a chance to show an
                        // interstitial. The glossary and favorites entries do not.
                        showAdIfDue();
                        break;

                    case R.id.send:
                        sendFeedback(MainActivity.this);
                        break;
                    case R.id.dashboardFragment:
                        navController.navigate(R.id.dashboardFragment, null, null);
                        break;
                    case R.id.mcqsFragment:
                        navController.navigate(R.id.mcqsFragment, new Bundle(), new NavOptions(false, false, R.id.dashboardFragment, false, false, -1, -1, -1, -1));
                        showAdIfDue();
                        break;
                    case R.id.mockTestsDashboardFragment:
                        navController.navigate(R.id.mockTestsDashboardFragment, new Bundle(), new NavOptions(false, false, R.id.dashboardFragment, false, false, -1, -1, -1, -1));
                        showAdIfDue();
                        break;
                    case R.id.glossaryFragment:
                        navController.navigate(R.id.glossaryFragment, null, new NavOptions(false, false, R.id.dashboardFragment, false, false, -1, -1, -1, -1));
                        break;
                    case R.id.favoriteWordsFragment:
                        navController.navigate(R.id.favoriteWordsFragment, null, new NavOptions(false, false, R.id.dashboardFragment, false, false, -1, -1, -1, -1));
                        break;
                    case R.id.privacyPolicyFragment:
                        navController.navigate(R.id.privacyPolicyFragment, null, new NavOptions(false, false, R.id.dashboardFragment, false, false, -1, -1, -1, -1));
                        showAdIfDue();
                        break;
                    case R.id.share:
                        shareApp();
                        break;
                    case R.id.facebook:
                        MainActivity mA = MainActivity.this;
                        try {
                            // The app page is opened only when the Facebook app is installed. Any
                            // failure falls back to the web page.
                            mA.getPackageManager().getPackageInfo("com.facebook.katana", ZERO);
                            MainActivity.this.startActivity(new Intent("android.intent.action.VIEW",
                                    Uri.parse("fb://page/100000000000001")));
                        } catch (Exception e) {
                            MainActivity.this.startActivity(new Intent("android.intent.action.VIEW",
                                    Uri.parse("https://www.facebook.com/examplepublisher")));
                        }
                        break;

                }

                //close navigation drawer
                DrawerLayout drawer = drawerLayout;
                View drawerView = drawer.f(GravityCompat.START);
                if (drawerView != null ? drawer.n(drawerView) : false) {
                    drawerLayout.c(GravityCompat.START);
                }
                // Returning false leaves the tapped item unchecked in the drawer.
                return false;
            }
        });

    }

    /**
     * Registers the install listener and asks for the current update info. UpdateInfoListener
     * decides whether to start an update.
     */
    public final void checkForAppUpdate() {

        // Check for updates
        ku0 updateComponent;
        // The update component is created once per process, under the class lock, from the
        // application context, so it does not hold on to this activity.
        synchronized (q5.d_2.class) {
            if (q5.d_2.a == null) {
                Context applicationContext = getApplicationContext();
                if (applicationContext == null) {
                    applicationContext = this;
                }
                q5.d_2.a = new ku0(new q5.h_2(applicationContext));
            }
            updateComponent = q5.d_2.a;
        }
        appUpdateManager = (q5.b_2) ((w_2) updateComponent.g).zza();
        // Registered here and removed in onDestroy or after the install completes. Calling this
        // method again, as onActivityResult does, registers it once more.
        appUpdateManager.d(updateListener);

        // Request the current update info.
        m_2 appUpdateInfoTaskX = appUpdateManager.c();


        UpdateInfoListener updateInfoListener = new UpdateInfoListener(MainActivity.this);
        appUpdateInfoTaskX.b(b6.d_2.a, updateInfoListener);
    }

    /**
     * Only preloads an interstitial, when none is held. Loading starts 40 seconds before the
     * interval runs out. With the 60 second interval that is after 20 seconds, and with 130
     * seconds it is after 90.
     */
    public void showInterstitialAd() {
        boolean shouldShowAd = true;
        long timeSinceLastAd = SystemClock.elapsedRealtime() - lastAdShownMillis;

        if ((timeSinceLastAd + 40000) < adIntervalMillis) {
            shouldShowAd = false;

        }

        if (shouldShowAd) {
            if (mInterstitialAd == null) {
                u2.d_2.a_2 builder = new u2.d_2.a_2();
                u2.d_2 build = new u2.d_2(builder);
                c3.a_2.a(this, getString(R.string.interstitial_id), build, new c3.b_2() {
                    @Override
                    public void a(u2.j_2 loadAdError) {
                        // A failed load leaves the field null, so the next call tries again.
                        mInterstitialAd = null;
                    }

                    @Override
                    public void b(Object o) {
                        c3.a_2 interstitialAd = (c3.a_2) o;
                        mInterstitialAd = interstitialAd;
                        interstitialAd.b(new FullScreenCallback(this));
                    }
                });
            }

        }
    }


    /**
     * Releases the banner's ad service and drops the held interstitial before the activity is
     * destroyed.
     */
    @Override
    public void onDestroy() {

        h_2 bannerAdView = this.bannerAdView;
        if (bannerAdView != null) {
            zp adManager = bannerAdView.i;
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                ho adService = adManager.i;
                if (adService != null) {
                    adService.O();
                }
            } catch (RemoteException e) {
                j1_2.l("#007 Could not call remote method.", e);
            }
        }

        if (mInterstitialAd != null) {
            mInterstitialAd = null;
        }
        super.onDestroy();

        // Cancel listeners so they aren't active while destroyed
        if (appUpdateManager != null) {
            appUpdateManager.b(updateListener);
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

        switch (item.getItemId()) {
            case R.id.menu_about:
                navController.navigate(R.id.about, null, new NavOptions(false, false, R.id.dashboardFragment, false, false, -1, -1, -1, -1));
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
        // Menu items are also offered to navigation, so an item whose id matches a destination
        // navigates there as well.
        return v_2.i(item, navController)
                || super.onOptionsItemSelected(item);
    }


    /**
     * Returns true when Up was handled here. Otherwise it falls back to the superclass.
     */
    @Override
    public boolean u() {
        // Navigate up: open the drawer at a top level destination, otherwise go to the
        // parent destination or rebuild the back stack of a deep link.
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        this.navController = navController;
        e1.b_2 configuration = this.appBarConfiguration;
        s0.c_2 openableLayout = configuration.b;
        NavDestination currentDestination = navController.g();
        Set<Integer> topLevelDestinations = configuration.a;
        boolean navigatedUp;
        if (openableLayout == null || currentDestination == null
                || !v_2.e(currentDestination, topLevelDestinations)) {
            // A back stack of one entry means there is nothing to pop. Up then either rebuilds a
            // parent task or, for a deep link, recreates its start destination.
            if (navController.h() == 1) {
                Activity activity = navController.b;
                Intent intent;
                Bundle extras;
                if (activity != null && (intent = activity.getIntent()) != null) {
                    extras = intent.getExtras();
                } else {
                    extras = null;
                }
                upNavigation:
                {
                    // This branch runs when the activity was not started from a deep link.
                    if ((extras == null ? null : extras.getIntArray("android-support-nav:controller:deepLinkIds")) == null) {
                        NavDestination destination = navController.g();
                        int destinationId;
                        NavGraph parent;
                        // Climbs past graphs whose start destination is the current node, so Up
                        // targets a real parent and not the same screen.
                        do {
                            destinationId = destination.p;
                            parent = destination.j;
                            destination = parent;
                            if (destination == null) {
                                break upNavigation;
                            }
                        } while (parent.t == destinationId);
                        Bundle args = new Bundle();
                        Activity hostActivity = navController.b;
                        if (hostActivity != null && hostActivity.getIntent() != null) {
                            // Forwards the launch intent and any matched deep-link arguments, so
                            // the parent screen receives the same data.
                            if (navController.b.getIntent().getData() != null) {
                                args.putParcelable("android-support-nav:controller:deepLinkIntent", navController.b.getIntent());
                                NavGraph graph = navController.c;
                                Intent hostIntent = navController.b.getIntent();
                                NavDestination.DeepLinkMatch match = graph.o(new NavDeepLinkRequest(hostIntent));
                                if (match != null) {
                                    args.putAll(match.i.h(match.j));
                                }
                            }
                        }
                        NavDeepLinkBuilder deepLinkBuilder = new NavDeepLinkBuilder(navController);
                        int parentId = destination.p;
                        deepLinkBuilder.d.clear();
                        deepLinkBuilder.d.add(new NavDeepLinkBuilder.a_2(parentId, null));
                        if (deepLinkBuilder.c != null) {
                            deepLinkBuilder.c();
                        }
                        deepLinkBuilder.b.putExtra("android-support-nav:controller:deepLinkExtras", args);
                        // Starts a new task at the parent and finishes this activity. Up therefore
                        // leaves the current task.
                        deepLinkBuilder.a().i();
                        Activity finishingActivity = navController.b;
                        if (finishingActivity != null) {
                            finishingActivity.finish();
                        }
                        return true;
                    }
                    // This branch runs for an activity opened by a deep link that carries its own
                    // destination ids.
                    if (navController.f) {
                        Activity deepLinkActivity = navController.b;
                        Intent intent2 = deepLinkActivity.getIntent();
                        Bundle intentExtras = intent2.getExtras();
                        int[] deepLinkIds = intentExtras.getIntArray("android-support-nav:controller:deepLinkIds");
                        ArrayList arrayList = new ArrayList(deepLinkIds.length);
                        for (int id : deepLinkIds) {
                            arrayList.add(Integer.valueOf(id));
                        }
                        ArrayList parcelableArrayList = intentExtras.getParcelableArrayList("android-support-nav:controller:deepLinkArgs");
                        int intValue = ((Number) t6.h_2.o(arrayList)).intValue();
                        Bundle firstArgs = parcelableArrayList == null ? null : (Bundle) t6.h_2.o(parcelableArrayList);
                        if (!arrayList.isEmpty()) {
                            NavDestination found = navController.e(navController.i(), intValue);
                            int startId = found instanceof NavGraph
                                    ? NavGraph.w((NavGraph) found).p : intValue;
                            NavDestination current = navController.g();
                            // The stack is rebuilt only when the deep link's first destination, or
                            // that graph's start, is what is showing now. The ids and per-step
                            // arguments are paired by index.
                            if (current != null && startId == current.p) {
                                NavDeepLinkBuilder deepLinkBuilder = new NavDeepLinkBuilder(navController);
                                Bundle deepLinkExtras = k_2.a(new Pair("android-support-nav:controller:deepLinkIntent", intent2));
                                Bundle bundle3 = intentExtras.getBundle("android-support-nav:controller:deepLinkExtras");
                                if (bundle3 != null) {
                                    deepLinkExtras.putAll(bundle3);
                                }
                                deepLinkBuilder.b.putExtra("android-support-nav:controller:deepLinkExtras", deepLinkExtras);
                                int i2 = 0;
                                for (Object destinationValue : arrayList) {
                                    int i3 = i2 + 1;
                                    if (i2 < 0) {
                                        e.b_2.h();
                                        throw null;
                                    }

                                    int targetId = ((Number) destinationValue).intValue();
                                    Bundle targetArgs = parcelableArrayList == null ? null : (Bundle) parcelableArrayList.get(i2);
                                    deepLinkBuilder.d.add(new NavDeepLinkBuilder.a_2(targetId, targetArgs));
                                    if (deepLinkBuilder.c != null) {
                                        deepLinkBuilder.c();
                                    }
                                    i2 = i3;
                                }
                                deepLinkBuilder.a().i();
                                Activity finishingActivity = navController.b;
                                if (finishingActivity != null) {
                                    finishingActivity.finish();
                                }
                                return true;
                            }
                        }
                    }
                }
                // Nothing was done. The superclass gets a chance to handle Up.
                navigatedUp = false;
            } else {
                navigatedUp = navController.n();
            }
        } else {
            // At a top level destination with a drawer, Up opens the drawer.
            openableLayout.a();
            navigatedUp = true;
        }
        return navigatedUp || super.u();
    }


    /**
     * The banner is paused before the superclass, and resumed after it in onResume.
     */
    @Override
    public void onPause() {
        h_2 bannerAdView = this.bannerAdView;
        if (bannerAdView != null) {
            zp adManager = bannerAdView.i;
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                ho adService = adManager.i;
                if (adService != null) {
                    adService.J();
                }
            } catch (RemoteException e) {
                j1_2.l("#007 Could not call remote method.", e);
            }
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        h_2 bannerAdView = this.bannerAdView;
        if (bannerAdView != null) {
            zp adManager = bannerAdView.i;
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                ho adService = adManager.i;
                if (adService != null) {
                    adService.B();
                }
            } catch (RemoteException e) {
                j1_2.l("#007 Could not call remote method.", e);
            }
        }

        // Recheck the app update state
        m_2 appUpdateInfoTask = appUpdateManager.c();
        UpdateResumeListener updateResumeListener = new UpdateResumeListener(this);
        appUpdateInfoTask.b(b6.d_2.a, updateResumeListener);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that carry no Intent are ignored, including results of the update flow.
        if (data == null) {
            return;
        }

        if (requestCode == RC_APP_UPDATE) {
            if (resultCode == RESULT_OK) {
                Toast.makeText(MainActivity.this, "Downloading update...", Toast.LENGTH_SHORT).show();
                downloadProgressLayout.setVisibility(View.VISIBLE);
            } else if (resultCode == 1) {
                Toast.makeText(MainActivity.this, "Update failed!", Toast.LENGTH_SHORT).show();
                // If the update fails, request it again.
                checkForAppUpdate();

            }
        }
    }

    /**
     * Opens a mail chooser addressed to the feedback address. If the app's own package info cannot
     * be read, nothing is sent.
     */
    public final void sendFeedback(MainActivity mainActivity) {
        try {
            String version = mainActivity.getPackageManager().getPackageInfo(mainActivity.getPackageName(), ZERO).versionName;
            Intent sendIntent = new Intent("android.intent.action.SEND");
            sendIntent.setType("message/rfc822");
            sendIntent.putExtra("android.intent.extra.EMAIL", new String[]{mainActivity.getResources().getString(R.string.feedback_mail)});
            sendIntent.putExtra("android.intent.extra.SUBJECT", "Feedback for " + mainActivity.getString(R.string.app_name));
            try {
                mainActivity.startActivity(Intent.createChooser(sendIntent, "Send mail..."));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(mainActivity, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
            }
        } catch (PackageManager.NameNotFoundException e2) {
            e2.printStackTrace();
        }
    }

    public final void showUpdateSnackbar() {

        // The search starts from the coordinator layout. A CoordinatorLayout found on the way up
        // is used. Otherwise the highest FrameLayout up to the content view is used. It throws if
        // neither is found.
        View view = findViewById(R.id.coordinatorLayout);
        ViewGroup parentGroup = null;
        // Walk up to the nearest CoordinatorLayout, falling back to the last FrameLayout
        // found on the way up to the content view
        do {
            if (view instanceof CoordinatorLayout) {
                parentGroup = (ViewGroup) view;
                break;
            }
            if (view instanceof FrameLayout) {
                parentGroup = (ViewGroup) view;
                if (view.getId() == android.R.id.content) {
                    break;
                }
            }
            if (view != null) {
                ViewParent parent = view.getParent();
                view = parent instanceof View ? (View) parent : null;
            }
        } while (view != null);
        if (parentGroup == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }
        Context context = parentGroup.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Picks the Material layout only when both theme attributes resolve. Otherwise the older
        // design layout is used.
        TypedArray array = context.obtainStyledAttributes(Snackbar.s);
        int resourceId = array.getResourceId(0, -1);
        int resourceId1 = array.getResourceId(1, -1);
        array.recycle();
        SnackbarContentLayout contentLayout = (SnackbarContentLayout) inflater.inflate(
                resourceId != -1 && resourceId1 != -1
                        ? R.layout.mtrl_layout_snackbar_include : R.layout.design_layout_snackbar_include,
                parentGroup, false);
        Snackbar snackbar = new Snackbar(context, parentGroup, contentLayout, contentLayout);
        ((SnackbarContentLayout) snackbar.c.getChildAt(0)).getMessageView()
                .setText("An update has just been downloaded.");
        // -2 is the indefinite duration, so the snackbar stays until dismissed or replaced.
        snackbar.e_3 = -2;
        InstallAction installAction = new InstallAction(this);
        TextView actionView = ((SnackbarContentLayout) snackbar.c.getChildAt(0)).getActionView();
        if (!TextUtils.isEmpty("Install")) {
            snackbar.r = true;
            actionView.setVisibility(View.VISIBLE);
            actionView.setText("Install");
            actionView.setOnClickListener(new k5.g_2(snackbar, installAction));
        } else {
            actionView.setVisibility(View.GONE);
            actionView.setOnClickListener(null);
            snackbar.r = false;
        }
        int color = getResources().getColor(R.color.colorAccent);
        ((SnackbarContentLayout) snackbar.c.getChildAt(0)).getActionView().setTextColor(color);
        SnackbarManager manager = SnackbarManager.b();
        int duration = snackbar.i();
        SnackbarManager.b_2 callback = snackbar.m;
        Object lock = manager.a;
        // A snackbar already showing gets its duration updated and its timeout restarted. A new
        // one is queued as next, and the current one is dismissed if it cannot be kept.
        synchronized (lock) {
            if (manager.c(callback)) {
                SnackbarManager.c_2 record = manager.c;
                record.b = duration;
                manager.b.removeCallbacksAndMessages(record);
                manager.g(manager.c);
            } else {
                if (manager.d(callback)) {
                    manager.d.b = duration;
                } else {
                    manager.d = new SnackbarManager.c_2(duration, callback);
                }
                SnackbarManager.c_2 current = manager.c;
                if (current == null || !manager.a(current, 4)) {
                    manager.c = null;
                    manager.h();
                }
            }
        }

    }

    public final void openPlayStore() {
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
            // Targets the Play Store app first. Without it, the same link opens in any handler.
            intent.setPackage("com.android.vending");
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    /**
     * The choices are shuffled in place, so the question's own list order changes too. They are
     * lettered A, B, C and so on from 65 ('A'). More than 26 choices would go past 'Z'.
     */
    public void shareMcq(McqQuestion mcq) {
        Collections.shuffle(mcq.getChoices());
        String mcqWithAnswersStr = "";
        String mcqQuestion = k0.b_2.a(mcq.getQuestionText(), 63) + "\n";
        for (int i = 0; i < mcq.getChoices().size(); i++) {
            char choice = (char) (65 + i);

            mcqWithAnswersStr =
                    StringUtils.appendTo(mcqQuestion, "\n(").append(choice)
                            .append(") ").append((String) mcq.getChoices().get(i)).toString();

            mcqQuestion = mcqWithAnswersStr;

        }
        mcqWithAnswersStr = AssetPaths.withSeparator(mcqQuestion, "\n\n");

        Intent sendIntent = new Intent("android.intent.action.SEND");
        sendIntent.setType("text/plain");
        // 524288 is FLAG_ACTIVITY_NEW_DOCUMENT, so the share target opens as its own document
        // task.
        sendIntent.addFlags(524288);
        sendIntent.putExtra("android.intent.extra.SUBJECT", getString(R.string.app_name));

        sendIntent.putExtra("android.intent.extra.TEXT",
                mcqWithAnswersStr + "Reference: " + getString(R.string.app_name) + " app.\n" + getString(R.string.SHARE_APP_LINK) + getPackageName());
        startActivity(Intent.createChooser(sendIntent, "Share MCQ!"));
    }

    public void shareApp() {
        Intent sendIntent = new Intent("android.intent.action.SEND");
        sendIntent.setType("text/plain");
        sendIntent.addFlags(524288);
        sendIntent.putExtra("android.intent.extra.SUBJECT", getString(R.string.app_name));
        sendIntent.putExtra("android.intent.extra.TEXT",
                "Download " + getString(R.string.app_name) + " app.\n" + getString(R.string.SHARE_APP_LINK) + getPackageName());
        startActivity(Intent.createChooser(sendIntent, "Share Link!"));
    }


    /**
     * Shows a held interstitial once the interval has passed, then restarts the clock and widens
     * the interval to 130 seconds. In every case, an ad is preloaded if none is held.
     */
    public void showAdIfDue() {
        boolean shouldShowAd = false;
        long timeSinceLastAd = SystemClock.elapsedRealtime() - lastAdShownMillis;

        if (timeSinceLastAd > adIntervalMillis) {
            shouldShowAd = true;
        }

        if (shouldShowAd) {

            if (mInterstitialAd != null) {
                mInterstitialAd.d(this);
            } else {
                showInterstitialAd();
            }

            // The timestamp is reset even when no ad was loaded and only a load was started.
            lastAdShownMillis = SystemClock.elapsedRealtime();
            adIntervalMillis = 130_000;

        } else {
            showInterstitialAd();

        }
    }

}
