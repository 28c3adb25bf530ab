/*
 * Click handler in SettingsActivity that hands off to the activity's static rateApp method,
 * passing the activity itself.
 */
package app.imageview;

import android.view.View;

import com.bralarex.motivationalquotesinhindi.ui.SettingsActivity;

public class SettingsButtonClickListener implements View.OnClickListener {

    public final SettingsActivity activity;

    public SettingsButtonClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SettingsActivity.rateApp(activity);
    }
}
