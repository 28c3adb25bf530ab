package app.fragments;

import android.widget.Toast;

import c.a.b.a_2;
import c.a.b.k;
import c.a.b.m;
import c.a.b.n;
import c.a.b.q;
import c.a.b.s;
import c.a.b.t;
import c.a.b.u;

import com.bralarex.motivationalquotesinhindi.R;

/**
 * Stops the spinner, then always shows a generic toast. A second toast follows if the error
 * matches one of the known types.
 */
public class PopularPostErrorListener implements q.a_2 {

    public final PopularPostFragment fragment;

    @Override
    public void a(u error) {

        // Any failure, including the end of the pages, lands here. The page number has already
        // advanced.
        fragment.swipeRefresh.setRefreshing(false);
        Toast.makeText(fragment.context, "No More Items Available", Toast.LENGTH_SHORT).show();

        if (error instanceof k) {

            Toast.makeText(fragment.context, fragment.getString(R.string.strVolleyError1), Toast.LENGTH_SHORT).show();

        } else if (error instanceof s) {

            Toast.makeText(fragment.context, fragment.getString(R.string.strVolleyError2), Toast.LENGTH_SHORT).show();

        } else if (error instanceof a_2) {

            Toast.makeText(fragment.context, fragment.getString(R.string.strVolleyError3), Toast.LENGTH_SHORT).show();

        } else if (error instanceof n) {

            Toast.makeText(fragment.context, fragment.getString(R.string.strVolleyError4), Toast.LENGTH_SHORT).show();

        } else if (error instanceof m) {

            Toast.makeText(fragment.context, fragment.getString(R.string.strVolleyError5), Toast.LENGTH_SHORT).show();

        } else if (error instanceof t) {

            Toast.makeText(fragment.context, fragment.getString(R.string.strVolleyError6), Toast.LENGTH_SHORT).show();
        }

    }

    public PopularPostErrorListener(PopularPostFragment fragment) {
        this.fragment = fragment;
    }
}
