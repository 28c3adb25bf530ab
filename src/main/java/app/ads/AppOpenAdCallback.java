package app.ads;

import com.bralarex.motivationalquotesinhindi.utils.AppOpenManager;

import c.e.b.b.a.l;

/**
 * Full-screen callback for the app-open ad that keeps AppOpenManager's showing flag in step.
 */
public class AppOpenAdCallback extends l {
    public final AppOpenManager appManager;

    public AppOpenAdCallback(AppOpenManager appManager) {
        this.appManager = appManager;
    }

    @Override
    public void a(c.e.b.b.a.a_2 error) {
    }

    /**
     * Once the ad is dismissed, the used ad is dropped and the flag cleared before a new one is
     * fetched.
     */
    @Override
    public void a() {
        this.appManager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        this.appManager.fetchAd();
    }

    /**
     * Set while the ad is on screen.
     */
    @Override
    public void b() {
        AppOpenManager.isShowingAd = true;
    }
}
