/*
 * Click handler that cycles a TextQuotesAdapter row's text background through ten drawables. The
 * index is the adapter's viewType field, which every row shares, so clicks on different rows
 * continue one sequence.
 */
package app.quotes.list;

import android.view.View;

import com.bralarex.motivationalquotesinhindi.R;

public class ImageCycleClickListener implements View.OnClickListener {
    public final TextQuotesAdapter owner;
    public final TextQuotesAdapter.QuotesViewHolder holder;

    @Override
    public void onClick(View view) {
        // The array is reassigned on each click, so the wrap check below always compares against a
        // length of 10.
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
        // The image at the current index is shown before the counter advances, so viewType must
        // already be between 0 and 9.
        holder.textBackground.setBackgroundResource(owner.quoteIds[owner.viewType]);
        owner.viewType++;
        // Example: at viewType 9, img10 is shown and the counter becomes 10, so it is reset to 0
        // and img1 comes next.
        if (owner.viewType == owner.quoteIds.length) {
            owner.viewType = 0;
        }
    }

    public ImageCycleClickListener(TextQuotesAdapter owner, TextQuotesAdapter.QuotesViewHolder holder) {
        super();
        this.owner = owner;
        this.holder = holder;
    }
}
