package app.quotes.list;

import com.android.volley.Response;

/**
 * Success handler that ignores the server reply; only the request's side effect matters.
 */
public class StringResponseListener2 implements Response.Listener<String> {
    public StringResponseListener2(TextQuotesAdapter adapter) {

    }

    @Override
    public void onResponse(String response) {

    }
}
