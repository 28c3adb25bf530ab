/*
 * Success listener for Volley string requests on the story view screen that ignores the reply, for
 * calls whose result is not used.
 */
package app.quotes.callbacks;

import com.android.volley.Response;
import com.bralarex.motivationalquotesinhindi.more.StoryViewActivity;

/**
 * Listener - This Method will do nothing with response.
 */
public class StoryViewQuietListener implements Response.Listener<String> {

    public final StoryViewActivity activity;

    public StoryViewQuietListener(StoryViewActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onResponse(String response) {
    }
}
