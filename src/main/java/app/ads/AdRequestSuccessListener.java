package app.ads;

import com.android.volley.Response;

/**
 * Success callback for the ad-close report; the reply is ignored.
 */
public final class AdRequestSuccessListener implements Response.Listener<String> {
    public AdRequestSuccessListener() {
    }

    @Override
    public void onResponse(String response) {

    }
}
