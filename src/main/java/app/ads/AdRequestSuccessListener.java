package app.ads;

import c.a.b.q.b_2;

/**
 * Success callback for the ad-close report; the reply is ignored.
 */
public final class AdRequestSuccessListener implements b_2<String> {
    public AdRequestSuccessListener() {
    }

    @Override
    public void a(String response) {

    }
}
