package app.quotes.list;

import com.android.volley.Response;

/**
 * Ignores the server reply; success needs no further client action.
 */
public class ResponseListenerJ implements Response.Listener<String> {

    public ResponseListenerJ(QuotesAdapter adapter) {
    }

    @Override
    public void onResponse(String response) {

    }
}
