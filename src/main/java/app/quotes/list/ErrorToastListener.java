/*
 * Volley error listener that turns each failure into a short toast through ErrorUtils. It uses the
 * TextQuotesAdapter host's context at the time of the error.
 */
package app.quotes.list;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util.ErrorUtils;

public class ErrorToastListener implements Response.ErrorListener {

    public final TextQuotesAdapter host;

    public ErrorToastListener(TextQuotesAdapter host) {
        this.host = host;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ErrorUtils.showError(error, this.host.context, Toast.LENGTH_SHORT);
    }
}
