/*
 * Volley error listener for the popup ad request. It drops every error, so a failed request shows
 * no popup and raises no message.
 */
package app.main.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.bralarex.motivationalquotesinhindi.MainActivity;

public class PopupAdErrorListener implements Response.ErrorListener {

    public final MainActivity activity;

    public PopupAdErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // errors are ignored
    }
}
