/*
 * Turns a failed Volley request into a short toast showing the error's text, using the context of
 * the QuotesAdapter it was built with.
 */
package app.quotes.list;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class AdapterErrorListener implements Response.ErrorListener {
    public final QuotesAdapter adapter;

    public AdapterErrorListener(QuotesAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(adapter.context, error.toString(), Toast.LENGTH_SHORT).show();
    }
}
