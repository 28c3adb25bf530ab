package app.quotes.callbacks;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bralarex.motivationalquotesinhindi.more.StoryMainActivity;

/**
 * Listener - Responsible for showing error toast should an error occur while getting data.
 */
public class StoryMainErrorToastListener implements Response.ErrorListener {

    public final StoryMainActivity activity;

    public StoryMainErrorToastListener(StoryMainActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Shows the raw error text in a short toast.
        Toast.makeText(activity, error.toString(), Toast.LENGTH_SHORT).show();
    }
}
