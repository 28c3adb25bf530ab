/*
 * Success listener for Volley string requests on the story view screen that drops the server's
 * reply, so only errors reach the user.
 */
package app.quotes.callbacks;

import com.android.volley.Response;
import com.bralarex.motivationalquotesinhindi.more.StoryViewActivity;

/**
 * Listener - This method will do nothing with the response.
 */
public class StoryViewIgnoreListener implements Response.Listener<String> {

    public final StoryViewActivity activity;

    public StoryViewIgnoreListener(StoryViewActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onResponse(String response) {
    }
}
