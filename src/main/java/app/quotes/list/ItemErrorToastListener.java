package app.quotes.list;

import c.a.b.q;
import c.a.b.u;

/**
 * Shows errors from the QuotesAdapter3 requests, using the host's context.
 */
public class ItemErrorToastListener implements q.a_2 {

    public final QuotesAdapter3 host;

    public ItemErrorToastListener(QuotesAdapter3 host) {
        this.host = host;
    }

    @Override
    public void a(u error) {
        c.a.a.a.a_2.a(error, this.host.context, 0);
    }
}
