package app.quotes.callbacks;

import android.widget.Toast;

import com.bralarex.motivationalquotesinhindi.more.StoryViewActivity;

/**
 * Listener - This method will show the error message if the request was unsuccessful.
 */
public class StoryViewRetryToastListener implements c.a.b.q.a_2 {

    public final StoryViewActivity activity;

    public StoryViewRetryToastListener(StoryViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.a.b.u error) {
        // Displays the error's text; no retry is performed here.
        Toast.makeText(activity, error.toString(), Toast.LENGTH_SHORT).show();
    }
}
