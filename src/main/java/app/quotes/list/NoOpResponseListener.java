package app.quotes.list;

import c.a.b.q;

/**
 * Success listener that ignores the server reply; only the request being sent matters.
 */
public class NoOpResponseListener implements q.b_2{

    public NoOpResponseListener(CategoryQuotesAdapter host) {
    }

    @Override
    public void a(Object response) {
    }
}
