package app.ads;

import com.android.volley.Response;

/**
 * Success callback for the ad-view report; the reply is ignored.
 */
public final class AdRequestSuccessListenerAlt implements Response.Listener<String> {
    public AdRequestSuccessListenerAlt() {
    }

    @Override
    public void onResponse(String response) {

    }
}
