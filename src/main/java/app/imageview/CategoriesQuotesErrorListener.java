package app.imageview;

import android.widget.Toast;

import com.bralarex.motivationalquotesinhindi.ui.CategoriesQuotesViewActivity;

/**
 * On any request failure, stops the spinner and reports the end of the list rather than the error
 * itself.
 */
public class CategoriesQuotesErrorListener implements c.a.b.q.a_2
{

  public final CategoriesQuotesViewActivity activity;

  public CategoriesQuotesErrorListener(CategoriesQuotesViewActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void a(c.a.b.u error)
  {
    activity.swipeRefreshLayout.setRefreshing(false);
    Toast.makeText(activity, "No More Items Available", Toast.LENGTH_SHORT).show();
  }
}
