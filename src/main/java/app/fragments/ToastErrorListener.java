package app.fragments;

import android.widget.Toast;

/**
 * Shows any request error as a short toast with the error's own text.
 */
public class ToastErrorListener implements c.a.b.q.a_2 {

    public final ImageSliderFragment fragment;

    public ToastErrorListener(ImageSliderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(c.a.b.u error) {
        Toast.makeText(fragment.h(), error.toString(), Toast.LENGTH_SHORT).show();
    }
}
