/*
 * Raw-typed Volley success listener that discards every response; the host argument is unused.
 */
package app.quotes.list;

import com.android.volley.Response;

public class EmptyResponseIgnorer implements Response.Listener {

    public EmptyResponseIgnorer(CategoryQuotesAdapter host) {
    }

    @Override
    public void onResponse(Object response) {
    }
}
