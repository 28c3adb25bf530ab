package app.imageview;

import com.bralarex.motivationalquotesinhindi.ui.CategoryActivity;

/**
 * Success callback for the category request; the reply body is not read.
 */
public class CategoryResponseListener implements c.a.b.q.b_2<String>
{

  public final CategoryActivity activity;

  public CategoryResponseListener(CategoryActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void a(String response)
  {
	  // The response is ignored.
  }

}
