/*
 * Error handler for QuotesCategoryActivity requests that shows the Volley error's toString text in
 * a short toast; the activity's state is left unchanged.
 */
package app.imageview;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import android.widget.Toast;

import com.bralarex.motivationalquotesinhindi.ui.QuotesCategoryActivity;

public class QuotesCategoryErrorListener implements Response.ErrorListener {

    public final QuotesCategoryActivity activity;

    public QuotesCategoryErrorListener(QuotesCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity, error.toString(), Toast.LENGTH_SHORT).show();
    }
}
