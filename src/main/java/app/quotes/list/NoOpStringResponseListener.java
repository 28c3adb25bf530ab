package app.quotes.list;

import c.a.b.q;

/**
 * Success listener for the QuotesAdapter requests; the reply body is dropped.
 */
public class NoOpStringResponseListener implements q.b_2 {

    public NoOpStringResponseListener(QuotesAdapter host) {
    }

    @Override
    public void a(Object response) {
    }
}
