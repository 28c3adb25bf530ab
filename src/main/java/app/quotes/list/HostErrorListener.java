/*
 * Shows a failed Volley request's error text as a short toast in the context of the
 * CategoryQuotesAdapter given at construction.
 */
package app.quotes.list;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import android.widget.Toast;

public class HostErrorListener implements Response.ErrorListener {
    public final CategoryQuotesAdapter host;

    public HostErrorListener(CategoryQuotesAdapter host) {
        this.host = host;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(host.context, error.toString(), Toast.LENGTH_SHORT).show();
    }
}
