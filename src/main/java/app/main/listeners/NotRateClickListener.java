/*
 * Click handler for declining to rate. It stores the string "TRUE" under the NOT_RATE_APP key
 * through the preference store's editor, then finishes the activity only when finishAfter is true.
 */
package app.main.listeners;

import android.view.View;

import app.preferences.PreferenceStore;

import com.bralarex.motivationalquotesinhindi.MainActivity;

public class NotRateClickListener implements View.OnClickListener{

    public final MainActivity activity;
    public final PreferenceStore prefs;
    public final boolean finishAfter;

    public NotRateClickListener(MainActivity activity, PreferenceStore prefs, boolean finishAfter) {
        this.activity = activity;
        this.prefs = prefs;
        this.finishAfter = finishAfter;
    }

    @Override
    public void onClick(View view) {

            prefs.editor.putString("NOT_RATE_APP", "TRUE");
            // The commit runs before any finish, so the flag is saved whether or not the activity
            // closes.
            prefs.editor.commit();
            if (finishAfter) {
                activity.finish();
            }
    }
}
