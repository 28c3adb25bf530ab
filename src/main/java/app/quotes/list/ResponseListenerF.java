package app.quotes.list;

import com.android.volley.Response;

/**
 * Ignores the server reply; success needs no further client action.
 */
public class ResponseListenerF implements Response.Listener<String> {

    public ResponseListenerF(QuotesAdapter adapter) {
    }

    @Override
    public void onResponse(String response) {

    }
}
