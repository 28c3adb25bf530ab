/*
 * Success listener for Volley string requests on the story view screen that discards the reply,
 * for calls whose result is not used.
 */
package app.quotes.callbacks;

import com.android.volley.Response;
import com.bralarex.motivationalquotesinhindi.more.StoryViewActivity;

public class StoryViewNoOpListener implements Response.Listener<String> {

    public final StoryViewActivity activity;

    public StoryViewNoOpListener(StoryViewActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onResponse(String response) {
        /*  response is discarded as it is not needed */
    }
}
