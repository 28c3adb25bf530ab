/*
 * Volley success listener that accepts the string reply and ignores it.
 */
package app.quotes.list;

import com.android.volley.Response;

public class AuthorLikeCountListener implements Response.Listener<String> {

    public AuthorLikeCountListener(QuotesAdapter adapter) {
    }

    @Override
    public void onResponse(String response) {

    }
}
