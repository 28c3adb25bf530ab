/*
 * Click handler that closes the activity's rating dialog, and also finishes the activity when it
 * was built with finishOnClose set to true.
 */
package app.main.listeners;

import android.view.View;

import com.bralarex.motivationalquotesinhindi.MainActivity;

public class DismissExitClickListener implements View.OnClickListener{


    public final MainActivity activity;
    public final boolean finishOnClose;

    public DismissExitClickListener(MainActivity activity, boolean finishOnClose) {
        this.activity = activity;
        this.finishOnClose = finishOnClose;
    }


    @Override
    public void onClick(View view) {

        // ratingDialog must already be set on the activity, or this line throws.
        activity.ratingDialog.dismiss();
        if (finishOnClose) activity.finish();
    }
}
