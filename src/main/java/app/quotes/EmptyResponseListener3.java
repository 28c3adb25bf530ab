package app.quotes;

import com.android.volley.Response;

/**
 * Success listener that keeps nothing and ignores the reply.
 */
public class EmptyResponseListener3 implements Response.Listener<String> {

    public EmptyResponseListener3(QuotesAdapter adapter) {
    }

    @Override
    public void onResponse(String response) {
        // the response is not used
    }
}
