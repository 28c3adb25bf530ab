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

import app.fragments.TodayFragment;
import app.main.listeners.CompleteUpdateClickListener;
import app.main.listeners.DismissDialogClickListener;
import app.main.listeners.DismissExitClickListener;
import app.main.listeners.DismissExitKeyListener;
import app.main.listeners.NotRateClickListener;
import app.main.listeners.QuoteErrorListener;
import app.main.listeners.QuoteJsonListener;
import app.main.listeners.StoragePermissionClickListener;
import app.ads.AdPrefs;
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

    public Dialog ratingDialog;
    public int permissionRequestCode = 101;
    public AppUpdateManager appUpdateManager;
    public PreferenceStore preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        preferences = new PreferenceStore(this);

        BottomNavigationView navigation = findViewById(R.id.bottom_navigation);
        navigation.setOnItemSelectedListener(item -> showSection(item.getItemId()));
        if (savedInstanceState == null) showSection(R.id.nav_home);

        ratingDialog = new Dialog(this);
        ratingDialog.setContentView(R.layout.dialog_rating);
        ratingDialog.setOnKeyListener(new DismissExitKeyListener(this, false));
        ratingDialog.findViewById(R.id.btn_close).setOnClickListener(new DismissExitClickListener(this, false));
        ratingDialog.findViewById(R.id.btn_exit).setOnClickListener(new DismissExitClickListener(this, true));
        ratingDialog.findViewById(R.id.btn_not_rate).setOnClickListener(new NotRateClickListener(this, preferences, true));

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.storage_permission)
                    .setPositiveButton(R.string.yes, new StoragePermissionClickListener(this))
                    .setNegativeButton(R.string.no, new DismissDialogClickListener(this))
                    .show();
        }

        appUpdateManager = AppUpdateManagerFactory.create(this);
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(info -> {
            if (info.installStatus() == InstallStatus.DOWNLOADED) {
                Snackbar.make(findViewById(R.id.main_container), R.string.update_downloaded, Snackbar.LENGTH_INDEFINITE)
                        .setAction(R.string.restart, new CompleteUpdateClickListener(this)).show();
            }
        });

        // The house popup ad's record; PopupAdManager decides whether to show it on this launch.
        Volley.newRequestQueue(this).add(new StringRequest(Request.Method.GET,
                "https://backend.example/app/quotesinhindi/admin/fetch_popup_ad.php",
                new QuoteJsonListener(this), new QuoteErrorListener(this)));
        AdPrefs.showRatePrompt(this);
    }

    /** Shows the section of a bottom navigation item; false for one that has none. */
    public boolean showSection(int itemId) {
        Fragment fragment = null;
        if (itemId == R.id.nav_today) fragment = new TodayFragment();
        if (fragment == null) return false;
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).commit();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_favorites) {
            startActivity(new Intent(this, FavoriteActivity.class));
            return true;
        }
        if (item.getItemId() == R.id.action_category_grid) {
            startActivity(new Intent(this, CategoryActivity.class));
            return true;
        }
        if (item.getItemId() == R.id.action_downloads) {
            startActivity(new Intent(this, YourDownloadActivity.class));
            return true;
        }
        if (item.getItemId() == R.id.action_suggest_us) {
            startActivity(new Intent(this, SuggestUsActivity.class));
            return true;
        }
        if (item.getItemId() == R.id.action_more_apps) {
            startActivity(new Intent(this, MoreAppsActivity.class));
            return true;
        }
        if (item.getItemId() == R.id.action_promotion) {
            startActivity(new Intent(this, PromotionActivity.class));
            return true;
        }
        if (item.getItemId() == R.id.action_youtube) {
            startActivity(new Intent(this, YoutubeActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Back asks before leaving, unless the user has said not to be asked to rate. */
    @Override
    public void onBackPressed() {
        if ("TRUE".equals(preferences.getString("NOT_RATE_APP"))) {
            super.onBackPressed();
        } else {
            ratingDialog.show();
        }
    }
}
