/*
 * Keeps at most one loaded app-open ad and shows it whenever any activity of the application
 * starts. The constructor registers for lifecycle callbacks and starts the first load. A start
 * with no ad held, or while isShowingAd is set, goes to fetchAd instead. isShowingAd is static,
 * and this class only reads it.
 */
package com.bralarex.motivationalquotesinhindi.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import app.ads.AppOpenAdCallback;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Loads an app-open ad and shows it when an activity of the app comes to the front.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000003";

    /**
     * Static, so every instance sees the same value; it gates showing in onActivityStarted.
     */
    public static boolean isShowingAd = false;

    /**
     * Set only by a successful load; nothing in this class clears it, so once set, fetchAd returns
     * early.
     */
    public AppOpenAd appOpenAd = null;
    private final Application application;

    public AppOpenManager(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
        fetchAd();
    }

    public void fetchAd() {
        // Skips loading while an ad is already held.
        if (appOpenAd != null) return;
        AppOpenAd.load(application, AD_UNIT_ID, new AdRequest.Builder().build(), AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                    }
                });
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Showing needs both conditions; if either fails, control falls to fetchAd, which is a
        // no-op when an ad is already held.
        if (!isShowingAd && appOpenAd != null) {
            // The content callback is attached before show so it receives this manager for the
            // ad's full-screen events.
            appOpenAd.setFullScreenContentCallback(new AppOpenAdCallback(this));
            appOpenAd.show(activity);
        } else {
            fetchAd();
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }
}
