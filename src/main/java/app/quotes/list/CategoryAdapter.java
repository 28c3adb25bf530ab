/*
 * RecyclerView adapter for the category list. Each bound row gets a CategoryClickListener, which
 * counts taps on this adapter's shared clickCount and then either shows the interstitial ad or
 * calls openItem. openItem picks a screen from the entry's category string, reports a view of that
 * entry to the backend and starts the screen. Every bind creates and starts loading a new
 * interstitial, which replaces the one stored here.
 */
package app.quotes.list;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.quotes.model.MoreCategoryEntry;

import app.util.ErrorUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import com.bralarex.motivationalquotesinhindi.R;
import com.bralarex.motivationalquotesinhindi.more.AuthorActivity;
import com.bralarex.motivationalquotesinhindi.more.BookActivity;
import com.bralarex.motivationalquotesinhindi.more.QuoteMainActivity;
import com.bralarex.motivationalquotesinhindi.more.StoryMainActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<MoreCategoryEntry> items;
    public Context context;

    /**
     * Number of taps since the last interstitial was shown. All rows share it, and
     * CategoryClickListener increments it and resets it.
     */
    public int clickCount = 0;
    /**
     * Reassigned on every onBindViewHolder, so it holds the ad from the most recent bind.
     */
    public InterstitialAd interstitialAd;

    public CategoryAdapter(Context context, List<MoreCategoryEntry> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * "story" and "quotes" pass id and titlename, "book" passes only titlename, and "author" opens
     * AuthorActivity with no extras. Any other value returns with no report and no navigation. For
     * example, a "quotes" entry with id 7 reports id 7 and opens QuoteMainActivity with id 7. A
     * null category throws at the first equals.
     */
    public static void openItem(CategoryAdapter category, MoreCategoryEntry item) {
        Intent intent;
        if (item.category.equals("story")) {
            category.reportCategoryView(item.id);
            intent = new Intent(category.context, StoryMainActivity.class);
            intent.putExtra("id", item.id);
        } else if (item.category.equals("quotes")) {
            category.reportCategoryView(item.id);
            intent = new Intent(category.context, QuoteMainActivity.class);
            intent.putExtra("id", item.id);
        } else if (item.category.equals("author")) {
            category.reportCategoryView(item.id);
            Intent intent1 = new Intent(category.context, AuthorActivity.class);
            category.context.startActivity(intent1);
            return;
        } else if (item.category.equals("book")) {
            category.reportCategoryView(item.id);
            intent = new Intent(category.context, BookActivity.class);
        } else {
            return;
        }
        // Reached only by the story, quotes and book branches.
        intent.putExtra("titlename", item.text);
        category.context.startActivity(intent);

    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_more_category, parent, false);
        CategoryViewHolder vh = new CategoryViewHolder(v);
        return vh;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
        final MoreCategoryEntry item = items.get(pos);

        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = builder.build();


        // Each bind builds and starts loading a fresh ad and drops the reference to the previous
        // one.
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(R.string.interstitial_full_screen));
        interstitialAd.loadAd(adRequest);

        if (viewHolder instanceof CategoryViewHolder) {
            CategoryViewHolder catVH = (CategoryViewHolder) viewHolder;
            catVH.title.setText(item.text);

            catVH.container.setOnClickListener(new CategoryClickListener(this, item));
        }


    }

    /**
     * POST that records a view of an entry. The success response is ignored, and a failure is
     * shown as a short toast through ErrorUtils.
     */
    public final void reportCategoryView(int id) {
        // A POST, so the id goes in the form body built in getParams.
        StringRequest request = new StringRequest(Request.Method.POST,
                "https://quotes-backend.example/app/quotesinhindi/admin/ViewApi.php?apicall=morecatview", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ErrorUtils.showError(error, CategoryAdapter.this.context, Toast.LENGTH_SHORT);
            }
        }) {
            //修改发往服务器的请求参数
            @Override
            public Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();
                params.put("id", String.valueOf(id));
                return params;
            }
        };

        // A new request queue is created for each report, from the adapter's context.
        Volley.newRequestQueue(context).add(request);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public LinearLayout container;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.more1);
            title = itemView.findViewById(R.id.moretitle);
        }
    }

}
