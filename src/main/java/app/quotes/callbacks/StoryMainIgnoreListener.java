/*
 * Success listener for Volley string requests that drops the server's reply, for calls whose
 * result the story list does not use.
 */
package app.quotes.callbacks;

import com.android.volley.Response;
import com.bralarex.motivationalquotesinhindi.more.StoryMainActivity;

/**
 * Listener - This Method will do nothing with response.
 */
public class StoryMainIgnoreListener implements Response.Listener<String> {

    public final StoryMainActivity activity;

    public StoryMainIgnoreListener(StoryMainActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onResponse(String response) {
    }
}
