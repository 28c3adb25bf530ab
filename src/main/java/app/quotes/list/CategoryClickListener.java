/*
 * Row click handler that uses the category adapter's shared clickCount to choose between showing
 * the adapter's interstitial ad and opening the tapped entry.
 */
package app.quotes.list;

import android.view.View;

import app.quotes.model.MoreCategoryEntry;

import com.google.android.gms.ads.AdRequest;

public class CategoryClickListener implements View.OnClickListener{

    public final CategoryAdapter category;
    public final MoreCategoryEntry item;

    public CategoryClickListener(CategoryAdapter category, MoreCategoryEntry item) {
        this.category = category;
        this.item = item;
    }


    @Override
    public void onClick(View view) {

        // every third click shows the interstitial if it is loaded
        if (category.clickCount == 2) {
            // A shown ad takes the place of opening the entry and resets clickCount to 0. When the
            // ad is not ready, a new load starts, the entry opens and clickCount stays at 2, so
            // the next tap checks again.
            if (category.interstitialAd.isLoaded()) {
                category.interstitialAd.show();
                category.clickCount = 0;
            } else {
                AdRequest.Builder builder = new AdRequest.Builder();
                AdRequest adRequest = builder.build();
                category.interstitialAd.loadAd(adRequest);
                CategoryAdapter.openItem(category, item);
            }
        } else {
            category.clickCount++;
            CategoryAdapter.openItem(category, item);
        }
    }
}
