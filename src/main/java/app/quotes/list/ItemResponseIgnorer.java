package app.quotes.list;

import com.android.volley.Response;

/**
 * Success listener for TextQuotesAdapter; responses are discarded.
 */
public class ItemResponseIgnorer implements Response.Listener {

    public ItemResponseIgnorer(TextQuotesAdapter host) {
    }

    @Override
    public void onResponse(Object response) {
    }
}
