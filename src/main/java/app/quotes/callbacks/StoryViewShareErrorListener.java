package app.quotes.callbacks;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bralarex.motivationalquotesinhindi.more.StoryViewActivity;

/**
 * Listener - This method will show the error message if the request was unsuccessful.
 */
public class StoryViewShareErrorListener implements Response.ErrorListener {

    public final StoryViewActivity activity;

    public StoryViewShareErrorListener(StoryViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Displays the error's text in a short toast.
        Toast.makeText(activity, error.toString(), Toast.LENGTH_SHORT).show();
    }
}
