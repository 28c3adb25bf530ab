/*
 * Keeps itself square: onMeasure picks one side length from the incoming width and height specs
 * and measures the layout with that exact size in both directions.
 */
package com.bralarex.motivationalquotesinhindi.more;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareRelativeLayout extends RelativeLayout {

    public SquareRelativeLayout(Context context) {
        super(context);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width;

        // The side of the square: an exact non-zero width wins, then an exact
        // non-zero height, otherwise the smaller of the two sizes.
        if(widthMode == MeasureSpec.EXACTLY && widthSize > 0){
            width = widthSize;
        } else if(heightMode == MeasureSpec.EXACTLY && heightSize > 0){
            width = heightSize;
        } else if (widthSize < heightSize) {
            width = widthSize;
        } else {
            width = heightSize;
        }
        // Both specs become EXACTLY the chosen side, so children lay out in a square; with AT_MOST
        // 400 wide and AT_MOST 600 high the side is 400.
        widthMeasureSpec = heightMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
