package app.quotes.list;

import c.a.b.q.b_2;

/**
 * Success handler that ignores the server reply; only the request's side effect matters.
 */
public class StringResponseListener2 implements b_2<String> {
    public StringResponseListener2(QuotesAdapter3 idle) {

    }

    @Override
    public void a(String s) {

    }
}
