/*
 * Tapping the full-screen image leaves the screen through FullImageActivity's back dispatcher, so
 * registered back callbacks run just as they do for the back key.
 */
package app.imageview;

import android.view.View;

import com.bralarex.motivationalquotesinhindi.ui.FullImageActivity;

public class FullImageClickListener implements View.OnClickListener
{

    public final FullImageActivity activity;

    public FullImageClickListener(FullImageActivity activity)
    {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		// on click on full screen image
		activity.getOnBackPressedDispatcher().onBackPressed();
	}
}
