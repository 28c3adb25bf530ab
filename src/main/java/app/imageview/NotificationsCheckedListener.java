/*
 * Persists the SettingsActivity notifications switch as the string "true" or "false" under the key
 * notifications, committing through the activity's preferences editor on every change.
 */
package app.imageview;

import android.widget.CompoundButton;

import com.bralarex.motivationalquotesinhindi.ui.SettingsActivity;

public class NotificationsCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingsActivity activity;

    public NotificationsCheckedListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The value is stored as text rather than a boolean, so any reader of this key has to
        // compare strings.
        if (isChecked) {
            activity.preferences.editor.putString("notifications", "true");
            activity.preferences.editor.commit();
        } else {
            activity.preferences.editor.putString("notifications", "false");
            activity.preferences.editor.commit();
        }
    }
}
