package app.ads;

import c.a.b.q.b_2;

/**
 * Success callback for the ad-view report; the reply is ignored.
 */
public final class AdRequestSuccessListenerAlt implements b_2<String> {
    public AdRequestSuccessListenerAlt() {
    }

    @Override
    public void a(String response) {

    }
}
