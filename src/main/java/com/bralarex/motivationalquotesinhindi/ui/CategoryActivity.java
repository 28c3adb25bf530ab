package com.bralarex.motivationalquotesinhindi.ui;

import android.content.Intent;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;

import app.imageview.CategoryErrorListener;
import app.imageview.CategoryRequest;
import app.imageview.CategoryResponseListener;
import app.quotes.model.CategoryEntry;

/**
 * The category grid opened from MainActivity's menu: QuotesCategoryActivity's screen, whose tap
 * sends the category's view count and opens its quotes in CategoriesViewActivity.
 */
public class CategoryActivity extends QuotesCategoryActivity {

    @Override
    public void onCategorySelected(int i) {
        CategoryEntry category = categories.get(i);
        CategoryRequest request = new CategoryRequest(this, Request.Method.POST, "https://backend.example/app/quotesinhindi/admin/ViewApi.php?apicall=categoryview",
                new CategoryResponseListener(this), new CategoryErrorListener(this), category.id);
        Volley.newRequestQueue(this).add(request);
        Intent intent = new Intent(this, CategoriesViewActivity.class);
        intent.putExtra("id", category.id);
        intent.putExtra("catname", category.text);
        startActivity(intent);
    }
}
