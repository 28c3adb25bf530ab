/*
 * Shows quote images from a list of Quotes, loading each item's imageUrl with Glide and showing a
 * placeholder until it arrives. The rows do not handle taps themselves. Instead,
 * RecyclerTouchListener is added to the RecyclerView, watches its touches through a
 * GestureDetector, and reports the child under the finger and its position to an
 * ItemClickListener.
 */
package app.quotes.list;

import android.content.Context;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralarex.motivationalquotesinhindi.R;
import com.bralarex.motivationalquotesinhindi.model.Quotes;

import java.util.List;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class QuoteAdapter extends RecyclerView.Adapter<QuoteAdapter.QuoteViewHolder> {

    public Context context;
    public List<Quotes> quotes;

    public QuoteAdapter(Context context, List<Quotes> quotes) {
        this.context = context;
        this.quotes = quotes;
    }

    @Override
    public QuoteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.quotes_item, parent, false);
        return new QuoteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(QuoteViewHolder holder, int position) {
        final Quotes item = quotes.get(position);
        if (holder instanceof QuoteViewHolder) {
            QuoteViewHolder viewHolder = (QuoteViewHolder) holder;
            // Glide clears the earlier request on the same view, so a recycled row does not
            // receive a late image meant for the item it held before.
            Glide.with(context).load(item.imageUrl).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.image_2).into(viewHolder.image);
        }
    }

    @Override
    public int getItemCount() {
        return quotes.size();
    }

    public class QuoteViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public View parentLayout;

        public QuoteViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            parentLayout = itemView.findViewById(R.id.lyt_parent);
        }
    }

    /**
     * Item touch listener meant for addOnItemTouchListener. It only observes events and never
     * intercepts, so its onTouchEvent and onRequestDisallowInterceptTouchEvent have nothing to do.
     */
    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
        public GestureDetector detector;
        public ItemClickListener listener;

        public RecyclerTouchListener(final Context context, final RecyclerView recyclerView, final ItemClickListener clickListener) {
            this.listener = clickListener;
            detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Returning true makes detector.onTouchEvent report true on the finger-up of a
                    // single tap, which is how onInterceptTouchEvent tells a tap apart from a
                    // scroll.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // Long presses are raised from inside the detector, by finding the row under
                    // the press point, since they fire on a timer rather than on a returned event.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clickListener != null) {
                        clickListener.onItemLongClick(child, recyclerView.getChildPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            // Because of the short-circuiting &&, touches outside any row never reach the
            // detector; a click fires only when the detector returns true for a tap over a row.
            if (child != null && listener != null && detector.onTouchEvent(e)) {
                listener.onItemClick(child, rv.getChildPosition(child));
            }
            // Returning false leaves the gesture to the RecyclerView, so scrolling and the rows'
            // own touch handling keep working.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    }

    /**
     * Receives the row view and the position that getChildPosition gives for it, on a tap or a
     * long press.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

}
