/*
 * Shows quote categories as image tiles with a title, each wrapped in a ripple layout that reports
 * taps. Each holder wires its click handler once, and the handler reads the current adapter
 * position at tap time, so recycled rows report the category they now show. onBindViewHolder only
 * fills the title and loads the image with Glide. Selections go to the CategoryClickListener in
 * the listener field, as an index into items.
 */
package app.quotes.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.bralarex.motivationalquotesinhindi.R;

import java.util.List;

import app.quotes.model.CategoryEntry;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class QuotesCategoryAdapter extends RecyclerView.Adapter<QuotesCategoryAdapter.CategoryViewHolder> {

    public Context context;
    /**
     * The constructor does not set this, so it stays null until assigned from outside; while it is
     * null, taps do nothing.
     */
    public CategoryClickListener listener;
    public List<CategoryEntry> items;


    /**
     * Receives the index into items of the tapped category tile.
     */
    public interface CategoryClickListener {
        void onCategorySelected(int position);
    }

    public QuotesCategoryAdapter(Context context, List<CategoryEntry> items) {
        this.context = context;
        this.items = items;

    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.item_categories, parent, false);
        return new CategoryViewHolder(view);
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public MaterialRippleLayout rippleLayout;
        public TextView titleText;

        public CategoryViewHolder(final View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            rippleLayout = itemView.findViewById(R.id.lyt_parent);
            titleText = itemView.findViewById(R.id.cattext);
            rippleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        int pos = getAdapterPosition();
                        // getAdapterPosition returns NO_POSITION while a row is being removed or
                        // before a layout pass follows a data change. Skipping that case keeps -1
                        // from reaching the listener as an index.
                        if (pos != RecyclerView.NO_POSITION) {
                            listener.onCategorySelected(pos);
                        }
                    }
                }
            });
        }
    }


    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        // CategoryEntry fields are reused: text is the title and author is the image source.
        final CategoryEntry item = items.get(position);
        if (holder instanceof CategoryViewHolder) {
            final CategoryViewHolder vh = (CategoryViewHolder) holder;
            vh.titleText.setText(item.text);
            // The placeholder shows until Glide finishes, and DiskCacheStrategy.ALL keeps the
            // image on disk for later binds.
            Glide.with(context).load(item.author).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.image_2).into(vh.image);
        }
    }

    @Override
    public int getItemCount () {
        return items.size();
    }

}
