/*
 * Volley error listener that shows the failure's toString text in a short Toast. It reads the
 * owning CategoryQuotesAdapter's context when the error arrives, so that context must be set by
 * then.
 */
package app.quotes.list;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class CategoryShareErrorListener implements Response.ErrorListener {

    public final CategoryQuotesAdapter owner;

    public CategoryShareErrorListener(CategoryQuotesAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(owner.context, error.toString(), Toast.LENGTH_SHORT).show();
    }
}
