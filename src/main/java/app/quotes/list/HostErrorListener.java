package app.quotes.list;

import android.widget.Toast;

/**
 * Shows the error's text as a short toast using the host's context.
 */
public class HostErrorListener implements c.a.b.q.a_2 {
    public final CategoryQuotesAdapter host;

    public HostErrorListener(CategoryQuotesAdapter host) {
        this.host = host;
    }

    @Override
    public void a(c.a.b.u error) {
        Toast.makeText(host.context, error.toString(), Toast.LENGTH_SHORT).show();
    }
}
