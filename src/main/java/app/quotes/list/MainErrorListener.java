package app.quotes.list;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error handler for QuotesAdapter2 requests.
 */
public class MainErrorListener implements Response.ErrorListener {
    public final QuotesAdapter2 owner;

    @Override
    public void onErrorResponse(VolleyError err) {
        // Toasts Volley's error string briefly.
        Toast.makeText(owner.context, err.toString(), Toast.LENGTH_SHORT).show();
    }

    public MainErrorListener(QuotesAdapter2 owner) {
        super();
        this.owner = owner;
    }
}
