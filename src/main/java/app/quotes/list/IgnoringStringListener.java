/*
 * An untyped Volley listener that drops every response; the StoryAdapter passed in is not stored.
 */
package app.quotes.list;

import com.android.volley.Response;

public class IgnoringStringListener implements Response.Listener {
    public IgnoringStringListener(StoryAdapter story) {
    }

    // The response is ignored
    @Override
    public void onResponse(Object result) {

    }
}
