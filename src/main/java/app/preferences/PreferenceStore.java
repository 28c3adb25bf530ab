package app.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own settings, kept in the "status_app" preferences file that the push service reads
 * and writes too.
 */
public class PreferenceStore {

    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    public PreferenceStore(Context context) {
        this.preferences = context.getSharedPreferences("status_app", Context.MODE_PRIVATE);
        this.editor = preferences.edit();
    }

    /** The stored value, or "" when none is stored. */
    public String getString(String key) {
        return preferences.getString(key, "");
    }
}
