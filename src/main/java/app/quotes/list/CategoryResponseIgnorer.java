package app.quotes.list;

import com.android.volley.Response;

/**
 * Success listener for MoreQuotesAdapter; responses are discarded.
 */
public class CategoryResponseIgnorer implements Response.Listener<String> {

    public CategoryResponseIgnorer(MoreQuotesAdapter host) {
    }

    @Override
    public void onResponse(String response) {
    }
}
