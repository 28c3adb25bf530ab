package app.quotes.list;

import c.a.b.q;

/**
 * Success listener for the CategoryQuotesAdapter requests that ignores the reply.
 */
public class EmptyResponseIgnorer implements q.b_2 {

    public EmptyResponseIgnorer(CategoryQuotesAdapter host) {
    }

    @Override
    public void a(Object response) {
    }
}
