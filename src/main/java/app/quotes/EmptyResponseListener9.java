package app.quotes;

import com.android.volley.Response;

/**
 * Success listener that keeps nothing and ignores the reply.
 */
public class EmptyResponseListener9 implements Response.Listener<String> {

    public EmptyResponseListener9(QuotesAdapter adapter) {
    }

    @Override
    public void onResponse(String response) {
        // the response is not used
    }
}
