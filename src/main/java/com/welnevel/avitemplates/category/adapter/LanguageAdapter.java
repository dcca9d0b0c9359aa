/*
 * Lists languages in a RecyclerView, one row per entry showing its value text; ButterKnife wires
 * the row's title view when each holder is built, and every bind fills it.
 */
package com.welnevel.avitemplates.category.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnevel.avitemplates.R;
import com.welnevel.avitemplates.category.model.CategoryFilters;

import java.util.ArrayList;

public class LanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;

    /**
     * Stored by reference, so getItemCount and binding always read the caller's current list.
     */
    private ArrayList<CategoryFilters.Language> languages;

    public LanguageAdapter(Activity activity, ArrayList<CategoryFilters.Language> languages) {
        this.activity = activity;
        this.languages = languages;
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolderBase, final int position) {
        ViewHolder viewHolder = (ViewHolder) viewHolderBase;
        // Shows the language's value string, not its id.
        viewHolder.mILanguageTxtTitle.setText(languages.get(position).getValue());
    }

    public ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot keeps the parent's layout params while leaving insertion
        // to RecyclerView; attaching here would make the row already have a parent when
        // RecyclerView adds it.
        View view = LayoutInflater.from(activity).inflate(R.layout.list_item_language, parent, false);
        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iLanguage_txtLangTitle)
        TextView mILanguageTxtTitle;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
