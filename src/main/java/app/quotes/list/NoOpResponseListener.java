/*
 * Raw-typed Volley success listener whose onResponse does nothing; the host passed to the
 * constructor is ignored.
 */
package app.quotes.list;

import com.android.volley.Response;

public class NoOpResponseListener implements Response.Listener{

    public NoOpResponseListener(CategoryQuotesAdapter host) {
    }

    @Override
    public void onResponse(Object response) {
    }
}
