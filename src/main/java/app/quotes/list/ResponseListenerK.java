package app.quotes.list;

import com.android.volley.Response;

/**
 * Ignores the server reply; success needs no further client action.
 */
public class ResponseListenerK implements Response.Listener<String> {

    public ResponseListenerK(CategoryQuotesAdapter adapter) {
    }

    @Override
    public void onResponse(String response) {

    }
}
