/*
 * Volley success listener that takes the string reply and does nothing with it.
 */
package app.quotes.list;

import com.android.volley.Response;

public class CategoryShareCountListener implements Response.Listener<String> {

    public CategoryShareCountListener(CategoryQuotesAdapter adapter) {
    }

    @Override
    public void onResponse(String response) {

    }
}
