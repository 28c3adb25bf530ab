package app.quotes.list;

import com.android.volley.Response;

/**
 * Ignores the server reply; success needs no further client action.
 */
public class ResponseListenerA implements Response.Listener<String> {

    public ResponseListenerA(QuotesAdapter adapter) {
    }

    @Override
    public void onResponse(String response) {

    }
}
