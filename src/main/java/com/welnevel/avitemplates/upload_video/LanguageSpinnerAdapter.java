/*
 * Feeds a spinner with the values of a language list that it holds by reference. Each row shows
 * one entry's value in the shared text-row layout, and the selected position is what ties a row
 * back to its language.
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
 * Spinner adapter over the shared language list. The value shown here is also what the upload
 * sends as the language.
 */
public class LanguageSpinnerAdapter extends BaseAdapter{

    Context context;
    ArrayList<CategoryFilters.Language> languages;
    LayoutInflater inflater;


    public LanguageSpinnerAdapter(Context context, ArrayList<CategoryFilters.Language> languages) {
        this.context = context;
        // Shared with the caller: getCount follows the list's current size.
        this.languages = languages;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return languages.size();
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
        // empty value leaves the layout's default text.
        view = inflater.inflate(R.layout.item_list, null);

        TextView value = view.findViewById(R.id.textViewItem);
        // Text is set only when there is a value. Since rows are never reused, a skipped row shows
        // the layout's default text and never an older row's value.
        if (languages.get(position)!= null && languages.get(position).getValue() != null && !(languages.get(position).getValue().equals(""))) {
            value.setText(languages.get(position).getValue());
        }
        return view;
    }
}
