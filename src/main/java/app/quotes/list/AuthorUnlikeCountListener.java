/*
 * Volley success listener that takes the string reply and does nothing with it.
 */
package app.quotes.list;

import com.android.volley.Response;

public class AuthorUnlikeCountListener implements Response.Listener<String> {

    public AuthorUnlikeCountListener(QuotesAdapter adapter) {
    }

    @Override
    public void onResponse(String response) {

    }
}
