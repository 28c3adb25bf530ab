package app.quotes;

import android.widget.Toast;
import app.util.ErrorUtils;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error listener that reports the failure as a short toast in the adapter's context.
 */
public class ToastErrorListener5 implements Response.ErrorListener {

    public final QuotesAdapter activity;
    
    
    public ToastErrorListener5(QuotesAdapter activity) {
        this.activity = activity;
    }
    
    
    @Override
    public void onErrorResponse(VolleyError error) {
        ErrorUtils.showError(error, activity.context, Toast.LENGTH_SHORT);
    }

}
