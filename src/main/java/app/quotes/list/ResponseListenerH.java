package app.quotes.list;

import com.android.volley.Response;

/**
 * Ignores the server reply; success needs no further client action.
 */
public class ResponseListenerH implements Response.Listener<String> {

    public ResponseListenerH(StoryAdapter adapter) {
    }

    @Override
    public void onResponse(String response) {

    }
}
