package app.quotes.list;

import c.a.b.q;

/**
 * Success listener for QuotesAdapter3; responses are discarded.
 */
public class ItemResponseIgnorer implements q.b_2 {

    public ItemResponseIgnorer(QuotesAdapter3 host) {
    }

    @Override
    public void a(Object response) {
    }
}
