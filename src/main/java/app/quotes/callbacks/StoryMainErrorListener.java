package app.quotes.callbacks;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bralarex.motivationalquotesinhindi.more.StoryMainActivity;

/**
 * Listener - Stops the refreshing indicator and tells the user that no more items are available.
 */

public class StoryMainErrorListener implements Response.ErrorListener {

    public final StoryMainActivity activity;

    public StoryMainErrorListener(StoryMainActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Any network error is reported as the end of the list, not as a failure.
        activity.swipeRefresh.setRefreshing(false);
        activity.loading = false;
        activity.page--;
        Toast.makeText(activity,"No More Items Available",Toast.LENGTH_SHORT).show();
    }
}
