package app.quotes.list;

import com.android.volley.Response;

/**
 * Ignores successful counter responses.
 */
public class CountResponseListener implements Response.Listener {

    public CountResponseListener(CategoryQuotesAdapter categoryQuotesAdapter) {
    }

    @Override
    public void onResponse(Object response) {
        // the server reply is not used
    }
}
