package app.imageview;

import android.widget.Toast;

import com.bralarex.motivationalquotesinhindi.ui.CategoryActivity;

/**
 * Reports the raw error text in a short toast.
 */
public class CategoryErrorListener implements c.a.b.q.a_2 {

  public final CategoryActivity activity;

  public CategoryErrorListener(CategoryActivity activity) {
    this.activity = activity;
  }

  @Override
  public void a(c.a.b.u error) {
    Toast.makeText(activity, error.toString(), Toast.LENGTH_SHORT).show();
  }
}
