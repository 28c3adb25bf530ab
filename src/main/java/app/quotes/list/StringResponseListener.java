/*
 * Success listener for QuotesAdapter requests; the cast holds because StringRequest responses are
 * Strings.
 */
package app.quotes.list;

import com.android.volley.Response;

public class StringResponseListener implements Response.Listener {
    public StringResponseListener(QuotesAdapter owner) {
        super();
    }

    @Override
    public void onResponse(Object response) {
        String res = (String)response;
    }
}
