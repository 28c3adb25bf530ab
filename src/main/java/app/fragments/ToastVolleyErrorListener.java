package app.fragments;

import android.widget.Toast;

import c.a.b.q;
import c.a.b.u;

/**
 * Shows the raw error text through the host activity.
 */
public class ToastVolleyErrorListener implements q.a_2 {
    public final ImageSliderFragment fragment;


    @Override
    public void a(u volleyError) {

        Toast.makeText(fragment.h(), volleyError.toString(), Toast.LENGTH_SHORT).show();
    }

    public ToastVolleyErrorListener(ImageSliderFragment fragment) {
        this.fragment = fragment;
    }
}
