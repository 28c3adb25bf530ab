package app.quotes.list;

import com.android.volley.Response;

/**
 * Success listener for QuotesAdapter2; responses are discarded.
 */
public class CategoryResponseIgnorer implements Response.Listener<String> {

    public CategoryResponseIgnorer(QuotesAdapter2 host) {
    }

    @Override
    public void onResponse(String response) {
    }
}
