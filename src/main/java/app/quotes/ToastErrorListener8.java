package app.quotes;

import android.widget.Toast;

/**
 * Error listener that reports the failure as a short toast in the adapter's context.
 */
public class ToastErrorListener8 implements c.a.b.q.a_2 {

    public final QuotesAdapter activity;
    
    
    public ToastErrorListener8(QuotesAdapter activity) {
        this.activity = activity;
    }
    
    
    @Override
    public void a(c.a.b.u error) {
        c.a.a.a.a_2.a(error, activity.context, Toast.LENGTH_SHORT);
    }

}
