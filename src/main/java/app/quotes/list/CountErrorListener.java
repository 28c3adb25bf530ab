package app.quotes.list;

import android.widget.Toast;

/**
 * Shows the request error message as a toast.
 */
public class CountErrorListener implements c.a.b.q.a_2 {
    public final CategoryQuotesAdapter outerAdapter;

    public CountErrorListener(CategoryQuotesAdapter categoryQuotesAdapter) {
        this.outerAdapter = categoryQuotesAdapter;
    }

    @Override
    public void a(c.a.b.u error) {
        // The toast text can be null if the error carries no message.
        Toast.makeText(this.outerAdapter.context, error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
