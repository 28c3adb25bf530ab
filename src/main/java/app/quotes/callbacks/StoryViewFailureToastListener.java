package app.quotes.callbacks;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bralarex.motivationalquotesinhindi.more.StoryViewActivity;

/**
 * Listener - This will display the error message of the type of error occurred.
 */
public class StoryViewFailureToastListener implements Response.ErrorListener {

    public final StoryViewActivity activity;

    public StoryViewFailureToastListener(StoryViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Displays the error's text in a short toast.
        Toast.makeText(activity, error.toString(), Toast.LENGTH_SHORT).show();
    }
}
