/*
 * Turns a failed MoreQuotesAdapter request into a short toast on the adapter's context that shows
 * the VolleyError text.
 */
package app.quotes.list;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error handler for MoreQuotesAdapter requests.
 */
public class MainErrorListener implements Response.ErrorListener {
    public final MoreQuotesAdapter owner;

    /**
     * Volley delivers errors on the main thread by default, so the toast can be shown directly
     * from this callback.
     */
    @Override
    public void onErrorResponse(VolleyError err) {
        Toast.makeText(owner.context, err.toString(), Toast.LENGTH_SHORT).show();
    }

    public MainErrorListener(MoreQuotesAdapter owner) {
        super();
        this.owner = owner;
    }
}
