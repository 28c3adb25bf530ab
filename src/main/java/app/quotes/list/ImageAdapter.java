/*
 * Shows images whose locations are given as strings, one per row, setting each parsed Uri straight
 * onto the row's ImageView. Each holder attaches its click handler once, when it is created. The
 * handler reads the row's current adapter position at tap time and passes it to the
 * PositionCallback given to the constructor.
 */
package app.quotes.list;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralarex.motivationalquotesinhindi.R;

import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {

    /**
     * Each entry is the string form of an image Uri; its index here is the position reported on
     * tap.
     */
    public List<String> quotes;
    public PositionCallback listener;

    public ImageAdapter(List<String> quotes, PositionCallback listener) {
        this.quotes = quotes;
        this.listener = listener;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.quotes_item, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, final int position) {
        Uri item = Uri.parse(quotes.get(position));
        holder.image.setImageURI(item);
    }

    @Override
    public int getItemCount() {
        return quotes.size();
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public View parentLayout;

        public ImageViewHolder(final View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            parentLayout = itemView.findViewById(R.id.lyt_parent);
            // The listener is set once per holder rather than per bind, so reading the position at
            // click time keeps it correct after the row is recycled.
            parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = getAdapterPosition();
                    listener.onPositionSelected(pos);
                }
            });
        }
    }
}
