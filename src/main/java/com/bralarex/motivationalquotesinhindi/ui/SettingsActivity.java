/*
 * Shows the notifications switch and a row for rating the app. The switch starts from the stored
 * "notifications" value and passes changes to NotificationsCheckedListener. The rate row has
 * SettingsButtonClickListener. rateApp builds the rating dialog, whose buttons and close view each
 * get their own listener.
 */
package com.bralarex.motivationalquotesinhindi.ui;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import app.ads.DimenUtils;
import app.imageview.NoopDialogClickListener;
import app.imageview.NotificationsCheckedListener;
import app.imageview.RateAppClickListener;
import app.imageview.SettingsButtonClickListener;
import app.imageview.SettingsDialogDismissListener;
import app.preferences.PreferenceStore;

import com.bralarex.motivationalquotesinhindi.R;

/**
 * Settings: the notifications switch (stored as "notifications" in "status_app", which the push
 * service reads) and rating the app on the store.
 */
public class SettingsActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public ActionBar actionBar;
    /**
     * Reads the stored "notifications" value when the screen opens.
     */
    public PreferenceStore preferences;
    public SwitchCompat notificationsSwitch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_back_orange);
        // The localized settings title is wrapped in a font tag so the toolbar shows it in that
        // colour.
        actionBar.setTitle(Html.fromHtml("<font color='#FF5722'>" + getString(R.string.strSettings) + "</font>"));

        DimenUtils.setStatusBarColor(this, R.color.grey_5);
        DimenUtils.setLightStatusBar(this);
        preferences = new PreferenceStore(this);
        notificationsSwitch = findViewById(R.id.switch_notifications);
        // The push service shows notifications unless the stored value is "false".
        notificationsSwitch.setChecked(!preferences.getString("notifications").equals("false"));
        // The initial state is set before the listener is attached, so restoring it does not fire
        // a change.
        notificationsSwitch.setOnCheckedChangeListener(new NotificationsCheckedListener(this));
        findViewById(R.id.lyt_rate).setOnClickListener(new SettingsButtonClickListener(this));
    }

    /** Asks whether to rate the app; "Rate now" opens its store page. */
    public static void rateApp(SettingsActivity activity) {
        // The layout is inflated with no parent and then becomes the dialog's own content view.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_rate_app, null);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(view)
                .setPositiveButton(R.string.rate_now, new RateAppClickListener(activity))
                .setNegativeButton(R.string.later, new NoopDialogClickListener(activity))
                .create();
        // The close view's listener receives the dialog itself as well as the activity.
        view.findViewById(R.id.btn_close).setOnClickListener(new SettingsDialogDismissListener(activity, dialog));
        dialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up behaves the same as Back.
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
