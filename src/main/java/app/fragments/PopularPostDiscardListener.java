package app.fragments;

import c.a.b.q;

/**
 * Fire-and-forget listener for the view-count request.
 */
public class PopularPostDiscardListener implements q.b_2 {
    @Override
    public void a(Object response) {
    }

    public PopularPostDiscardListener(PopularPostFragment fragment) {
    }
}
