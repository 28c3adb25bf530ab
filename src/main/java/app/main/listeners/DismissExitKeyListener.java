/*
 * Key handler for the rating dialog. The back key dismisses the activity's own ratingDialog rather
 * than the dialog passed in, and finishes the activity when finishOnBack is true.
 */
package app.main.listeners;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.bralarex.motivationalquotesinhindi.MainActivity;

public class DismissExitKeyListener implements DialogInterface.OnKeyListener {
    public final MainActivity activity;
    public final boolean finishOnBack;

    public DismissExitKeyListener(MainActivity activity, boolean finishOnBack) {
        this.activity = activity;
        this.finishOnBack = finishOnBack;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // The dialog is dismissed before any finish, so it is not left showing over a
            // finishing activity.
            activity.ratingDialog.dismiss();
            if (finishOnBack) activity.finish();

        }
        // Only the back key is consumed; other keys (volume, navigation) keep the dialog's default
        // handling.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
