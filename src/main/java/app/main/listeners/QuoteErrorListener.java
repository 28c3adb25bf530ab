package app.main.listeners;

import c.a.b.q;
import c.a.b.u;

import com.bralarex.motivationalquotesinhindi.MainActivity;

/**
 * Error listener for the popup ad request; every failure is dropped without any message to the
 * user.
 */
public class QuoteErrorListener implements q.a_2 {

    public final MainActivity activity;

    public QuoteErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(u error) {
        // errors are ignored
    }
}
