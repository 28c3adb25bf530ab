package app.quotes.list;

import c.a.b.q;
import c.a.b.u;

/**
 * Shows errors from the category adapter's requests, using the host's context.
 */
public class ToastErrorListener implements q.a_2 {

    public final CategoryQuotesAdapter host;

    public ToastErrorListener(CategoryQuotesAdapter host) {
        this.host = host;
    }

    @Override
    public void a(u error) {
        c.a.a.a.a_2.a(error, this.host.context, 0);
    }
}
