/*
 * Robolectric tests for the two menu screens. fromMenu starts MainActivity, taps a menu item and
 * returns the intent the tap started; each test then builds the screen from that intent. More Apps
 * should list the apps from the server and open a store page on a tap, and show the no-connection
 * view when offline. Promotion should load its page, and when offline it shows a try-again button
 * that loads the page once the network is back.
 */
package com.bralarex.motivationalquotesinhindi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.bralarex.motivationalquotesinhindi.ui.MoreAppsActivity;
import com.bralarex.motivationalquotesinhindi.ui.PromotionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {

    /**
     * The page PromotionActivity should load, both at start and after a retry.
     */
    private static final String PROMOTION = "https://backend.example/app/others/promotion.php";

    /** Starts the app, taps a main menu item and opens the screen it starts. */
    private static Intent fromMenu(int itemId, Class<?> screen) {
        // Each call builds a new MainActivity, and the assert checks that the tapped item started
        // the expected screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(itemId);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void moreAppsListsTheAppsAndATapOpensItsStorePage() {
        Intent intent = fromMenu(R.id.action_more_apps, MoreAppsActivity.class);
        MoreAppsActivity apps = Robolectric.buildActivity(MoreAppsActivity.class, intent).setup().get();
        // appsAdapter stays null until the list arrives, and the spinner stopping marks the load
        // as finished.
        AppRun.until("the apps", () -> apps.appsAdapter != null && !apps.swipeRefresh.isRefreshing());
        // The server's list holds two apps; the first row's name and description are checked
        // below.
        assertEquals(2, apps.recyclerView.getAdapter().getItemCount());
        View row = apps.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Hindi Shayari", ((TextView) row.findViewById(R.id.appName)).getText().toString());
        assertEquals("Roz nayi shayari, dosto ke saath share karein.",
                ((TextView) row.findViewById(R.id.appDesc)).getText().toString());
        row.performClick();
        // A row tap opens the market URI built from that app's package name.
        assertEquals("market://details?id=com.example.hindishayari",
                shadowOf(apps).getNextStartedActivity().getDataString());
    }

    @Test
    public void promotionLoadsItsPageAndOfflineShowsTryAgainWhichShowsIt() {
        Intent intent = fromMenu(R.id.action_promotion, PromotionActivity.class);
        PromotionActivity online = Robolectric.buildActivity(PromotionActivity.class, intent).setup().get();
        assertEquals(PROMOTION, shadowOf(online.webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, online.webView.getVisibility());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The connected network is kept so it can be restored before the retry.
        NetworkInfo connected = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // The same menu intent is reused, now with no active network.
        PromotionActivity offline = Robolectric.buildActivity(PromotionActivity.class, intent).setup().get();
        WebView web = offline.webView;
        assertEquals(View.VISIBLE, offline.noConnectionLayout.getVisibility());
        assertEquals(View.GONE, web.getVisibility());
        // Offline, the WebView is hidden and never asked to load anything.
        assertEquals(null, shadowOf(web).getLastLoadedUrl());
        shadowOf(cm).setActiveNetworkInfo(connected);
        // With the network restored, try again loads the page into the same WebView and swaps the
        // views back.
        offline.tryAgainButton.performClick();
        assertEquals(PROMOTION, shadowOf(web).getLastLoadedUrl());
        assertEquals("the retried page is shown", View.VISIBLE, web.getVisibility());
        // The no-connection view becomes INVISIBLE, whereas offline the WebView was GONE.
        assertEquals(View.INVISIBLE, offline.noConnectionLayout.getVisibility());
    }

    @Test
    public void moreAppsOfflineShowsTheNoConnectionView() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        MoreAppsActivity apps = Robolectric.buildActivity(MoreAppsActivity.class).setup().get();
        // Runs any work the start posted before the views are checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, apps.noConnectionLayout.getVisibility());
        assertEquals(View.GONE, apps.recyclerView.getVisibility());
        // With no connection, no adapter is ever created.
        assertEquals(null, apps.appsAdapter);
    }
}
