package app.fragments;

import android.widget.Toast;

/**
 * Shows the raw error text for the home fragment's tap request.
 */
public class HomeErrorToastListener implements c.a.b.q.a_2 {
    public final HomeFragment fragment;
    public HomeErrorToastListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(c.a.b.u error) {
        // Reads fragment.context, which is null after detach.
        Toast.makeText(this.fragment.context, error.toString(), Toast.LENGTH_SHORT).show();
    }

}
