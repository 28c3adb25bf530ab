package app.fragments;

import android.widget.Toast;

import c.a.b.q;
import c.a.b.u;

/**
 * Toasts the error's toString via the host activity.
 */
public class ErrorToastListener2 implements q.a_2 {
    public final ImageSliderFragment fragment;


    @Override
    public void a(u volleyError) {

        Toast.makeText(fragment.h(), volleyError.toString(), Toast.LENGTH_SHORT).show();


    }

    public ErrorToastListener2(ImageSliderFragment fragment) {
        this.fragment = fragment;
    }

}
