package app.quotes.list;

import com.android.volley.Response;

/**
 * Ignores the server reply; success needs no further client action.
 */
public class ResponseListenerE implements Response.Listener<String> {

    public ResponseListenerE(CategoryQuotesAdapter adapter) {
    }

    @Override
    public void onResponse(String response) {

    }
}
