package app.fragments;

import app.util.ErrorUtils;

import c.a.b.q;
import c.a.b.u;

/**
 * Passes errors to ErrorUtils with code 0, using the fragment's context, which may be null after
 * detach.
 */
public class VolleyErrorHandler implements q.a_2 {

    public final PopularPostFragment fragment;


    @Override
    public void a(u volleyError) {
        ErrorUtils.showError(volleyError, fragment.context, 0);
    }

    public VolleyErrorHandler(PopularPostFragment fragment) {
        this.fragment = fragment;
    }
}
