package app.ads;

import android.widget.Toast;

import c.a.b.q.a_2;
import c.a.b.u;

/**
 * Shows the close-report error in a short toast on PopupAdManager.activity.
 */
public final class AdRequestErrorListener implements a_2 {
    @Override
    public void a(u error) {
        Toast.makeText(PopupAdManager.activity, error.toString(), Toast.LENGTH_SHORT).show();
    }
}
