package app.quotes.list;

import android.widget.Toast;

/**
 * Shows any request failure as a short toast in the adapter's context.
 */
public class AdapterErrorListener implements c.a.b.q.a_2 {
    public final QuotesAdapter adapter;

    public AdapterErrorListener(QuotesAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void a(c.a.b.u error) {
        Toast.makeText(adapter.context, error.toString(), Toast.LENGTH_SHORT).show();
    }
}
