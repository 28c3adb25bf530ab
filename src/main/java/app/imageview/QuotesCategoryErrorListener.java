package app.imageview;

import android.widget.Toast;

import com.bralarex.motivationalquotesinhindi.ui.QuotesCategoryActivity;

/**
 * Reports the raw error text in a short toast and changes nothing else.
 */
public class QuotesCategoryErrorListener implements c.a.b.q.a_2 {

    public final QuotesCategoryActivity activity;

    public QuotesCategoryErrorListener(QuotesCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.a.b.u error) {
        Toast.makeText(activity, error.toString(), Toast.LENGTH_SHORT).show();
    }
}
