package app.quotes.list;

import com.android.volley.Response;

/**
 * Success listener for QuotesAdapter3; responses are discarded.
 */
public class ItemResponseIgnorer implements Response.Listener {

    public ItemResponseIgnorer(QuotesAdapter3 host) {
    }

    @Override
    public void onResponse(Object response) {
    }
}
