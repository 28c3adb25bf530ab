/*
 * Sets up the launcher screen once in onCreate, then reacts to navigation, menu and back events.
 * onCreate wires the bottom navigation to showSection, builds the rating dialog that onBackPressed
 * later shows, asks about storage access when it is not granted, offers a restart when an app
 * update has already downloaded, and starts the popup ad request. showSection swaps the fragment
 * in main_container, while onOptionsItemSelected starts a separate activity for each known menu
 * item. onBackPressed relies on onCreate having already set preferences and ratingDialog.
 */
package com.bralarex.motivationalquotesinhindi;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.ads.AdPrefs;
import app.fragments.HomeFragment;
import app.fragments.HomeTabsFragment;
import app.fragments.MoreFragment;
import app.fragments.StoryFragment;
import app.fragments.TodayFragment;
import app.main.listeners.CompleteUpdateClickListener;
import app.main.listeners.DismissDialogClickListener;
import app.main.listeners.DismissExitClickListener;
import app.main.listeners.DismissExitKeyListener;
import app.main.listeners.NotRateClickListener;
import app.main.listeners.PopupAdErrorListener;
import app.main.listeners.PopupAdResponseListener;
import app.main.listeners.StoragePermissionClickListener;
import app.preferences.PreferenceStore;
import com.bralarex.motivationalquotesinhindi.ui.CategoryActivity;
import com.bralarex.motivationalquotesinhindi.ui.FavoriteActivity;
import com.bralarex.motivationalquotesinhindi.ui.YourDownloadActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bralarex.motivationalquotesinhindi.more.YoutubeActivity;
import com.bralarex.motivationalquotesinhindi.ui.MoreAppsActivity;
import com.bralarex.motivationalquotesinhindi.ui.PromotionActivity;
import com.bralarex.motivationalquotesinhindi.ui.SuggestUsActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.InstallStatus;

/**
 * The launcher screen: hosts the app's sections under the bottom navigation, and opens from its
 * menu the screens that no section opens.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Built once in onCreate and reused on every back press instead of being rebuilt each time.
     */
    public Dialog ratingDialog;
    public int permissionRequestCode = 101;
    /**
     * Kept on the activity because the restart action's listener is given only this activity.
     */
    public AppUpdateManager appUpdateManager;
    /**
     * The same store is handed to the not-rate button's listener and read by onBackPressed.
     */
    public PreferenceStore preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // Must be set before the dialog listeners below receive it.
        preferences = new PreferenceStore(this);

        BottomNavigationView navigation = findViewById(R.id.bottom_navigation);
        // The lambda returns showSection's result, so an item with no section is not marked as
        // selected.
        navigation.setOnItemSelectedListener(item -> showSection(item.getItemId()));
        // Only on a fresh start: after recreation the fragment manager restores the current
        // section, and replacing it here would discard that state.
        if (savedInstanceState == null) showSection(R.id.nav_home);

        ratingDialog = new Dialog(this);
        ratingDialog.setContentView(R.layout.dialog_rating);
        // The key listener handles keys pressed while the dialog is open; only the exit button's
        // listener gets true.
        ratingDialog.setOnKeyListener(new DismissExitKeyListener(this, false));
        ratingDialog.findViewById(R.id.btn_close).setOnClickListener(new DismissExitClickListener(this, false));
        ratingDialog.findViewById(R.id.btn_exit).setOnClickListener(new DismissExitClickListener(this, true));
        ratingDialog.findViewById(R.id.btn_not_rate).setOnClickListener(new NotRateClickListener(this, preferences, true));

        // The question is asked only when the permission is missing, so users who granted it see
        // nothing.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.storage_permission)
                    .setPositiveButton(R.string.yes, new StoragePermissionClickListener(this))
                    .setNegativeButton(R.string.no, new DismissDialogClickListener(this))
                    .show();
        }

        appUpdateManager = AppUpdateManagerFactory.create(this);
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(info -> {
            // Only the DOWNLOADED status shows the restart prompt; any other status does nothing.
            if (info.installStatus() == InstallStatus.DOWNLOADED) {
                Snackbar.make(findViewById(R.id.main_container), R.string.update_downloaded, Snackbar.LENGTH_INDEFINITE)
                        .setAction(R.string.restart, new CompleteUpdateClickListener(this)).show();
            }
        });

        // The house popup ad's record; PopupAdManager decides whether to show it on this launch.
        Volley.newRequestQueue(this).add(new StringRequest(Request.Method.GET,
                "https://backend.example/app/quotesinhindi/admin/fetch_popup_ad.php",
                new PopupAdResponseListener(this), new PopupAdErrorListener(this)));
        // Runs on every creation, including recreation after rotation.
        AdPrefs.showRatePrompt(this);
    }

    /** Shows the section of a bottom navigation item; false for one that has none. */
    public boolean showSection(int itemId) {
        Fragment fragment = null;
        if (itemId == R.id.nav_home) fragment = new HomeFragment();
        if (itemId == R.id.nav_today) fragment = new TodayFragment();
        if (itemId == R.id.nav_story) fragment = new StoryFragment();
        if (itemId == R.id.nav_popular) fragment = new HomeTabsFragment();
        if (itemId == R.id.nav_more) fragment = new MoreFragment();
        // An unknown id, for example 0, leaves fragment null, so no transaction is started.
        if (fragment == null) return false;
        // Replace removes whatever section was shown; commit runs asynchronously, not before this
        // method returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).commit();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /** Opens the screen of a menu item. */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        Class<?> screen = null;
        if (id == R.id.action_favorites) screen = FavoriteActivity.class;
        if (id == R.id.action_category_grid) screen = CategoryActivity.class;
        if (id == R.id.action_downloads) screen = YourDownloadActivity.class;
        if (id == R.id.action_suggest_us) screen = SuggestUsActivity.class;
        if (id == R.id.action_more_apps) screen = MoreAppsActivity.class;
        if (id == R.id.action_promotion) screen = PromotionActivity.class;
        if (id == R.id.action_youtube) screen = YoutubeActivity.class;
        // Items not in the list go to the superclass, which handles items such as home.
        if (screen == null) return super.onOptionsItemSelected(item);
        startActivity(new Intent(this, screen));
        return true;
    }

    /** Back asks before leaving, unless the user has said not to be asked to rate. */
    @Override
    public void onBackPressed() {
        // Writing the constant first makes a missing key (null) fall through to the dialog; the
        // match is case-sensitive, so "true" still shows it.
        if ("TRUE".equals(preferences.getString("NOT_RATE_APP"))) {
            super.onBackPressed();
        } else {
            ratingDialog.show();
        }
    }
}
