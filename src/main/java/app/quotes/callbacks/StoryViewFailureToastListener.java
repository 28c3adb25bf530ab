package app.quotes.callbacks;

import android.widget.Toast;

import com.bralarex.motivationalquotesinhindi.more.StoryViewActivity;

/**
 * Listener - This will display the error message of the type of error occurred.
 */
public class StoryViewFailureToastListener implements c.a.b.q.a_2 {

    public final StoryViewActivity activity;

    public StoryViewFailureToastListener(StoryViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.a.b.u error) {
        // Displays the error's text in a short toast.
        Toast.makeText(activity, error.toString(), Toast.LENGTH_SHORT).show();
    }
}
