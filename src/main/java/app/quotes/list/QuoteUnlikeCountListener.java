/*
 * Volley success listener that accepts the server reply and takes no action on it.
 */
package app.quotes.list;

import com.android.volley.Response;

public class QuoteUnlikeCountListener implements Response.Listener<String> {
    public QuoteUnlikeCountListener(TextQuotesAdapter adapter) {

    }

    @Override
    public void onResponse(String response) {

    }
}
