package app.main.listeners;

import android.view.View;

import com.bralarex.motivationalquotesinhindi.MainActivity;

/**
 * Closes the rating dialog and, when finishOnClose is set, finishes the activity too.
 */
public class DismissDialogFinishListener implements View.OnClickListener {

    public final MainActivity activity;
    public final boolean finishOnClose;

    public DismissDialogFinishListener(MainActivity activity, boolean finishOnClose) {
        this.activity = activity;
        this.finishOnClose = finishOnClose;
    }

    @Override
    public void onClick(View view) {

        // The dialog is dismissed first so it does not outlive the finished activity.
        activity.ratingDialog.dismiss();
        if (finishOnClose) activity.finish();
    }
}
