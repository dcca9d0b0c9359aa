/*
 * Feeds a spinner with the names of a category list that it holds by reference rather than as a
 * copy. Each row is a text row from one shared layout. The position is the only link between a
 * selected row and its category.
 */
package com.welnevel.avitemplates.upload_video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welnevel.avitemplates.R;
import com.welnevel.avitemplates.category.model.CategoryFilters;

import java.util.ArrayList;

/**
 * Spinner adapter over the shared category list. The position is also the index the upload uses to
 * read the category id.
 */
public class CategorySpinnerAdapter extends BaseAdapter {
    Context context;
    ArrayList<CategoryFilters.Category> categories;
    LayoutInflater inflater;

    public CategorySpinnerAdapter(Context context, ArrayList<CategoryFilters.Category> categories) {
        this.context = context;
        // Shared with the caller: getCount follows the list's current size.
        this.categories = categories;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        // An empty list gives a spinner with no rows, so a selected position must be checked
        // before it is used to read the list.
        return categories.size();
    }

    /**
     * getItem returns null and getItemId returns 0, so callers must go by position only.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * The lint warning about views not being recycled is suppressed because every row is inflated
     * fresh.
     */
    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A new row is inflated on every call, ignoring the recycled view. A null entry or an
        // empty name leaves the layout's default text.
        view = inflater.inflate(R.layout.item_list, null);
        TextView name = view.findViewById(R.id.textViewItem);
        // Text is set only when there is a name. Since rows are never reused, a skipped row shows
        // the layout's default text and never an older row's name.
        if (categories.get(position) != null && categories.get(position).getName() != null && !(categories.get(position).getName().equals(""))) {
            name.setText(categories.get(position).getName());
        }

        return view;
    }
}
