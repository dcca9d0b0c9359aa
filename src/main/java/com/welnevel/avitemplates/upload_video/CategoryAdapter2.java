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
 * Spinner adapter over the shared category list. Position i is also the index the upload uses to
 * read the category id.
 */
public class CategoryAdapter2 extends BaseAdapter {
    Context context;
    ArrayList<CategoryFilters.Category> categories;
    LayoutInflater inflater;

    public CategoryAdapter2(Context context, ArrayList<CategoryFilters.Category> categories) {
        this.context = context;
        this.categories = categories;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return categories.size();
    }

    /**
     * getItem returns null and getItemId returns 0, so callers must go by position only.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call, ignoring the recycled view. A null entry or an
        // empty name leaves the layout's default text.
        view = inflater.inflate(R.layout.item_list, null);
        TextView name = view.findViewById(R.id.textViewItem);
        if (categories.get(i) != null && categories.get(i).getName() != null && !(categories.get(i).getName().equals(""))) {
            name.setText(categories.get(i).getName());
        }

        return view;
    }
}
