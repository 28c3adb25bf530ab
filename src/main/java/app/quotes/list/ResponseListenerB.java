package app.quotes.list;

import com.android.volley.Response;

/**
 * Ignores the server reply; success needs no further client action.
 */
public class ResponseListenerB implements Response.Listener<String> {

    public ResponseListenerB(QuotesAdapter2 adapter) {
    }

    @Override
    public void onResponse(String response) {

    }
}
