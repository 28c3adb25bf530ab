/*
 * Success callback for the close request; the server's reply is ignored.
 */
package app.ads;

import com.android.volley.Response;

public final class AdCloseSuccessListener implements Response.Listener<String> {
    public AdCloseSuccessListener() {
    }

    @Override
    public void onResponse(String response) {

    }
}
