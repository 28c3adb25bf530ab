/*
 * Outline provider that gives a view an oval outline. The oval fills a square starting at the
 * origin, whose side is the field i of the stored CircularImageView, not of the view passed in.
 */
package app.ui.circle;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.mikhaellopez.circularimageview.CircularImageView;

public final class CircleOutlineProvider extends ViewOutlineProvider {
   public final CircularImageView view;

   @Override
   public void getOutline(View view, Outline outline) {
      if (outline != null) {
         int size = this.view.i;
         outline.setOval(0, 0, size, size);
      }

   }

   public CircleOutlineProvider(CircularImageView view) {
      this.view = view;
   }
}
