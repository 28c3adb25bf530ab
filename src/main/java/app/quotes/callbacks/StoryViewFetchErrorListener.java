package app.quotes.callbacks;

import android.widget.Toast;

import com.bralarex.motivationalquotesinhindi.more.StoryViewActivity;

/**
 * Listener :
 *         Responsible for showing an error toast message, should an error occur
 */
public class StoryViewFetchErrorListener implements c.a.b.q.a_2 {

    public final StoryViewActivity activity;

    public StoryViewFetchErrorListener(StoryViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.a.b.u error) {
        // Displays the error's text in a short toast.
        Toast.makeText(activity, error.toString(), Toast.LENGTH_SHORT).show();
    }
}
