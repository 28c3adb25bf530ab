package app.ads;

import java.util.HashMap;
import java.util.Map;

import c.a.b.q.a_2;
import c.a.b.q.b_2;
import c.a.b.w.j;

/**
 * Posts the ad id, as form field "id", for the ad-close call.
 */
public final class AdRequest extends j {
    public final int adId;

    public AdRequest(int method, String url, b_2<String> listener, a_2 errorListener, int adId) {
        super(method, url, listener, errorListener);
        this.adId = adId;
    }

    /**
     * The only parameter sent is the id.
     */
    @Override
    public Map<String, String> j() {
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(adId));
        return params;
    }
}
