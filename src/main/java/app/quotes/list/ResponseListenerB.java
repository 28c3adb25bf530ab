package app.quotes.list;

import com.android.volley.Response;

/**
 * Ignores the server reply; success needs no further client action.
 */
public class ResponseListenerB implements Response.Listener<String> {

    public ResponseListenerB(MoreQuotesAdapter adapter) {
    }

    @Override
    public void onResponse(String response) {

    }
}
