/*
 * Turns a failed Volley counter request into a short toast of the error's message, using the
 * adapter it was built with only for its context.
 */
package app.quotes.list;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import android.widget.Toast;

public class CountErrorListener implements Response.ErrorListener {
    public final CategoryQuotesAdapter outerAdapter;

    public CountErrorListener(CategoryQuotesAdapter categoryQuotesAdapter) {
        this.outerAdapter = categoryQuotesAdapter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(this.outerAdapter.context, error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
