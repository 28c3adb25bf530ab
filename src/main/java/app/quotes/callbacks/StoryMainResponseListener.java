package app.quotes.callbacks;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.bralarex.motivationalquotesinhindi.more.StoryMainActivity;

import org.json.JSONException;

/**
 * Listener - This method will be invoked upon successfully getting data from server.
 * This should then parse the JSON response so that the information can be further used.
 */
public class StoryMainResponseListener implements Response.Listener<String> {

    public final StoryMainActivity activity;

    public StoryMainResponseListener(StoryMainActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onResponse(String response) {
        // Assumes a non-null response; a null here would throw before parsing.
        Log.i(StoryMainActivity.TAG, response.toString());
        activity.loading = false;

        // PARSE THE RESPONSE HERE
        try {
            // Parsing may throw JSONException, which is treated as running out of items.
            StoryMainActivity.parseStories(activity,response);

            // STOP REFRESHING
            activity.swipeRefresh.setRefreshing(false);
        } catch (JSONException e) {
            // Both paths stop the refresh indicator, so it never stays spinning after a reply.
            e.printStackTrace();
            activity.swipeRefresh.setRefreshing(false);
            Toast.makeText(activity,"No More Items Available",Toast.LENGTH_SHORT).show();
        }
    }
}
