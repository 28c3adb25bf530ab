package app.quotes.list;

import c.a.b.q.a_2;
import c.a.b.u;

/**
 * Forwards request errors to the shared error helper, using the owner's context.
 */
public class ErrorResponseHandler implements a_2 {
    public final QuotesAdapter3 owner;

    public ErrorResponseHandler(QuotesAdapter3 idle) {
        this.owner = idle;
    }

    @Override
    public void a(u quotesAdapter2) {
        c.a.a.a.a_2.a(quotesAdapter2, owner.context, 0);
    }
}
