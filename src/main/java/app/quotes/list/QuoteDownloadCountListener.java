/*
 * Volley success listener that takes the string reply and does nothing with it.
 */
package app.quotes.list;

import com.android.volley.Response;

public class QuoteDownloadCountListener implements Response.Listener<String> {

    public QuoteDownloadCountListener(TextQuotesAdapter adapter) {
    }

    @Override
    public void onResponse(String response) {

    }
}
