/*
 * Click handler that steps a CategoryQuotesAdapter row's text background through ten drawables,
 * one per click. The position is kept in the adapter's viewType field, so all rows of one adapter
 * advance a single shared counter.
 */
package app.quotes.list;

import android.view.View;

import com.bralarex.motivationalquotesinhindi.R;

public class CategoryImageCycleListener implements View.OnClickListener {
    public final CategoryQuotesAdapter owner;
    public final CategoryQuotesAdapter.QuotesViewHolder holder;

    @Override
    public void onClick(View view) {
        // The ten-entry array is rebuilt on every click, so its length is always 10 when it is
        // indexed and checked below.
        owner.quoteIds = new int[]{
                R.drawable.img1,
                R.drawable.img2,
                R.drawable.img3,
                R.drawable.img4,
                R.drawable.img5,
                R.drawable.img6,
                R.drawable.img7,
                R.drawable.img8,
                R.drawable.img9,
                R.drawable.img10};
        // viewType must be between 0 and 9 here; the image at that index is shown first, and the
        // counter then moves on for the next click.
        holder.textBackground.setBackgroundResource(owner.quoteIds[owner.viewType]);
        owner.viewType++;
        // Wraps after the last image: at viewType 9 img10 is shown, the counter becomes 10 and is
        // reset to 0, so the next click shows img1.
        if (owner.viewType == owner.quoteIds.length) {
            owner.viewType = 0;
        }
    }

    public CategoryImageCycleListener(CategoryQuotesAdapter owner, CategoryQuotesAdapter.QuotesViewHolder holder) {
        super();
        this.owner = owner;
        this.holder = holder;
    }
}
