/*
 * Shows a list of categories in a RecyclerView, one row per entry, each with the category name and
 * a logo loaded from a media host path. Rows are inflated from one layout, and ButterKnife wires
 * the holder's views when the holder is built. Binding then fills those views from the list entry
 * at the row's position.
 */
package com.welnevel.avitemplates.category.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnevel.avitemplates.BaseActivity;
import com.welnevel.avitemplates.R;
import com.welnevel.avitemplates.category.model.CategoryFilters;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;

    /**
     * Kept by reference, not copied, so the item count and each bind read the caller's list as it
     * is at that moment.
     */
    private ArrayList<CategoryFilters.Category> categories;

    public CategoryAdapter(Activity activity, ArrayList<CategoryFilters.Category> categories) {
        this.activity = activity;
        this.categories = categories;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolderBase, final int position) {
        ViewHolder viewHolder = (ViewHolder) viewHolderBase;
        viewHolder.mICategoryTxtCategoryTitle.setText(categories.get(position).getName());
        // The logo value is appended to the fixed base address as is, with no separator inserted;
        // the same placeholder drawable is passed for both image slots.
        BaseActivity.loadImage(activity,
                viewHolder.mICategoryIvCategoryLogo,
                "http://media.example/public" + categories.get(position).getLogo(),
                R.drawable.status_placeholder, R.drawable.status_placeholder);
    }

    public ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.list_item_categories, parent, false);
        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iCategory_ivCategoryLogo)
        ImageView mICategoryIvCategoryLogo;

        @BindView(R.id.iCategory_txtCategoryTitle)
        TextView mICategoryTxtCategoryTitle;

        ViewHolder(View itemView) {
            super(itemView);
            // Binding here fills both annotated fields from itemView, so they are ready before the
            // first onBindViewHolder.
            ButterKnife.bind(this, itemView);
        }
    }
}
