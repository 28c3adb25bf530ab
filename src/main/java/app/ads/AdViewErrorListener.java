/*
 * Shows the Volley error text of a failed view request as a short toast over
 * PopupAdManager.activity, which must already be set.
 */
package app.ads;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class AdViewErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(PopupAdManager.activity, error.toString(), Toast.LENGTH_SHORT).show();
    }
}
