/*
 * Volley error listener that shows the error's string form in a short toast on the story view
 * screen.
 */
package app.quotes.callbacks;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bralarex.motivationalquotesinhindi.more.StoryViewActivity;

/**
 * Listener :
 *         Responsible for showing an error toast message, should an error occur
 */
public class StoryViewFetchErrorListener implements Response.ErrorListener {

    public final StoryViewActivity activity;

    public StoryViewFetchErrorListener(StoryViewActivity activity) {
        this.activity = activity;
    }

    /**
     * Volley delivers this callback on the main thread, so the toast is built directly without
     * switching threads.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity, error.toString(), Toast.LENGTH_SHORT).show();
    }
}
