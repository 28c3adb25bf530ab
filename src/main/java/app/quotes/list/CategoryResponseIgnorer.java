package app.quotes.list;

import c.a.b.q;

/**
 * Success listener for QuotesAdapter2; responses are discarded.
 */
public class CategoryResponseIgnorer implements q.b_2 {

    public CategoryResponseIgnorer(QuotesAdapter2 host) {
    }

    @Override
    public void a(Object response) {
    }
}
