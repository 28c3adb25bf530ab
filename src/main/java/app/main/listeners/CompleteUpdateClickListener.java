/*
 * Button handler that tells the activity's app update manager to complete an update. A click does
 * nothing while that manager is still null.
 */
package app.main.listeners;

import android.view.View;

import com.bralarex.motivationalquotesinhindi.MainActivity;

public class CompleteUpdateClickListener implements View.OnClickListener{

    public final MainActivity activity;

    public CompleteUpdateClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        if (activity.appUpdateManager != null) {
            activity.appUpdateManager.completeUpdate();
        }
    }
}
