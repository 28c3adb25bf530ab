package app.quotes.list;

import com.android.volley.Response;

/**
 * Success listener for MoreQuotesAdapter; responses are discarded.
 */
public class MoreCopyCountListener implements Response.Listener<String> {

    public MoreCopyCountListener(MoreQuotesAdapter host) {
    }

    @Override
    public void onResponse(String response) {
    }
}
