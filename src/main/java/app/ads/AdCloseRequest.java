/*
 * Volley POST body for the ad close count: getParams returns a fresh map holding only "id", the ad
 * id in decimal, so ad 42 is sent as id=42.
 */
package app.ads;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public final class AdCloseRequest extends StringRequest {
    public final int adId;

    public AdCloseRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, int adId) {
        super(method, url, listener, errorListener);
        this.adId = adId;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(adId));
        return params;
    }
}
