/*
 * Volley error listener that hands each failed request's error to ErrorUtils.showError, with the
 * adapter's context and a short toast length.
 */
package app.quotes;

import android.widget.Toast;
import app.util.ErrorUtils;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ToastErrorListener implements Response.ErrorListener {

    public final QuotesAdapter adapter;
    
    
    public ToastErrorListener(QuotesAdapter adapter) {
        this.adapter = adapter;
    }
    
    
    @Override
    public void onErrorResponse(VolleyError error) {
        ErrorUtils.showError(error, adapter.context, Toast.LENGTH_SHORT);
    }

}
