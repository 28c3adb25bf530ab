/*
 * Success callback for the view request; the server's reply is ignored.
 */
package app.ads;

import com.android.volley.Response;

public final class AdViewSuccessListener implements Response.Listener<String> {
    public AdViewSuccessListener() {
    }

    @Override
    public void onResponse(String response) {

    }
}
