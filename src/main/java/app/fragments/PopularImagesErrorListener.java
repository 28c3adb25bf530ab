package app.fragments;

import android.widget.Toast;

import com.bralarex.motivationalquotesinhindi.R;

public class PopularImagesErrorListener implements c.a.b.q.a_2 {

    public final PopularImageFragment fragment;

    public PopularImagesErrorListener(PopularImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(c.a.b.u error) {
        // The "No More Items Available" toast shows for every error, followed by the type-specific
        // message when one matches.
        fragment.swipeRefresh.setRefreshing(false);
        Toast.makeText(fragment.context, "No More Items Available", Toast.LENGTH_SHORT).show();
        if (error instanceof c.a.b.k) {
            Toast.makeText(fragment.context, fragment.getString(R.string.strVolleyError1), Toast.LENGTH_SHORT).show();
        } else if (error instanceof c.a.b.s) {
            Toast.makeText(fragment.context, fragment.getString(R.string.strVolleyError2), Toast.LENGTH_SHORT).show();
        } else if (error instanceof c.a.b.a_2) {
            Toast.makeText(fragment.context, fragment.getString(R.string.strVolleyError3), Toast.LENGTH_SHORT).show();
        } else if (error instanceof c.a.b.n) {
            Toast.makeText(fragment.context, fragment.getString(R.string.strVolleyError4), Toast.LENGTH_SHORT).show();
        } else if (error instanceof c.a.b.m) {
            Toast.makeText(fragment.context, fragment.getString(R.string.strVolleyError5), Toast.LENGTH_SHORT).show();
        } else if (error instanceof c.a.b.t) {
            Toast.makeText(fragment.context, fragment.getString(R.string.strVolleyError6), Toast.LENGTH_SHORT).show();
        }
    }
}
