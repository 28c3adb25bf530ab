/*
 * A Volley string listener that accepts a response and does nothing; the adapter argument is not
 * kept.
 */
package app.quotes.list;

import com.android.volley.Response;

public class IgnoringResponseListener implements Response.Listener<String> {
    public IgnoringResponseListener(MoreQuotesAdapter adapter) {
    }

    // The response is ignored
    @Override
    public void onResponse(String result) {

    }
}
