/*
 * Offsets grid items so that every gap between columns and rows equals spacing, with each column
 * gap split between neighbouring columns by column index.
 */
package app.ads;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public boolean includeEdge;
    public int spacing;
    public int spanCount;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    // With includeEdge the outer edges of the grid get spacing as well.
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemPosition = parent.getChildAdapterPosition(view);
        int column = itemPosition % this.spanCount;
        if (this.includeEdge) {
            // With spanCount 3 and spacing 30, columns 0, 1 and 2 get left 30, 20, 10 and right
            // 10, 20, 30, so each inner gap sums to 30.
            outRect.left = this.spacing - ((this.spacing * column) / this.spanCount);
            outRect.right = ((column + 1) * this.spacing) / this.spanCount;
            if (itemPosition < this.spanCount) {
                outRect.top = this.spacing;
            }
            outRect.bottom = this.spacing;
            return;
        }
        // For the same grid without edges, left is 0, 10, 20 and right is 20, 10, 0, which keeps
        // the outer edges flush.
        outRect.left = (column * this.spacing) / this.spanCount;
        outRect.right = this.spacing - (((column + 1) * this.spacing) / this.spanCount);
        if (itemPosition >= this.spanCount) {
            outRect.top = this.spacing;
        }
    }
}
