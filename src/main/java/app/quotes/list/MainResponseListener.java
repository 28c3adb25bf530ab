/*
 * Success listener for MoreQuotesAdapter requests; the cast holds because StringRequest delivers
 * String responses.
 */
package app.quotes.list;

import com.android.volley.Response;

public class MainResponseListener implements Response.Listener {
    public MainResponseListener(MoreQuotesAdapter owner) {
        super();
    }

    @Override
    public void onResponse(Object response) {
        String res = (String)response;
    }
}
