/*
 * Volley success listener that takes the string reply and does nothing with it.
 */
package app.quotes.list;

import com.android.volley.Response;

public class MoreShareCountListener implements Response.Listener<String> {

    public MoreShareCountListener(MoreQuotesAdapter adapter) {
    }

    @Override
    public void onResponse(String response) {

    }
}
