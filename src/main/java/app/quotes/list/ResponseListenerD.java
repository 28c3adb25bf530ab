package app.quotes.list;

import com.android.volley.Response;

/**
 * Ignores the server reply; success needs no further client action.
 */
public class ResponseListenerD implements Response.Listener<String> {

    public ResponseListenerD(StoryAdapter adapter) {
    }

    @Override
    public void onResponse(String response) {

    }
}
