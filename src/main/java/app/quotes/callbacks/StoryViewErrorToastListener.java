package app.quotes.callbacks;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bralarex.motivationalquotesinhindi.more.StoryViewActivity;

/**
 * Listener - Responsible for showing an error toast message, should an error occur
 * while getting data from the server.
 */
public class StoryViewErrorToastListener implements Response.ErrorListener {

    public final StoryViewActivity activity;

    public StoryViewErrorToastListener(StoryViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The error's toString text goes straight to the user; the activity must still be a valid
        // context.
        Toast.makeText(activity, error.toString(), Toast.LENGTH_SHORT).show();
    }
}
