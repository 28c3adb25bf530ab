/*
 * String success listener that drops every Volley response; the QuotesAdapter passed in is not
 * stored.
 */
package app.quotes.list;

import com.android.volley.Response;

public class NoOpStringResponseListener implements Response.Listener<String> {

    public NoOpStringResponseListener(QuotesAdapter host) {
    }

    @Override
    public void onResponse(String response) {
    }
}
