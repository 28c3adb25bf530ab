/*
 * Volley success listener that takes the string reply and does nothing with it.
 */
package app.quotes.list;

import com.android.volley.Response;

public class AuthorShareCountListener implements Response.Listener<String> {

    public AuthorShareCountListener(QuotesAdapter adapter) {
    }

    @Override
    public void onResponse(String response) {

    }
}
