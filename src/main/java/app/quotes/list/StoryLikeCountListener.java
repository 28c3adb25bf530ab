/*
 * Volley success listener that takes the string reply and ignores it.
 */
package app.quotes.list;

import com.android.volley.Response;

public class StoryLikeCountListener implements Response.Listener<String> {

    public StoryLikeCountListener(StoryAdapter adapter) {
    }

    @Override
    public void onResponse(String response) {

    }
}
