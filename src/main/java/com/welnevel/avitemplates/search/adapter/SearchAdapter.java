/*
 * Shows search items as rows of title text with a search icon, and narrows them as text is typed.
 * The list passed to the constructor is the one displayed, and filter clears and refills it in
 * place, so the caller's list changes too. Each filter pass rebuilds that list from a private copy
 * made at construction. It then reports the result count to the host activity, which it gets by
 * casting its context, and redraws every row.
 */
package com.welnevel.avitemplates.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnevel.avitemplates.BaseActivity;
import com.welnevel.avitemplates.R;
import com.welnevel.avitemplates.search.TrendSearchActivity;
import com.welnevel.avitemplates.search.model.SearchResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.MyViewHolder>  {

    private Context context;
    private List<SearchResponse.SearchItem> items;
    /**
     * The full set is copied once, in the constructor; filter reads only this copy, so clearing
     * items loses nothing.
     */
    private List<SearchResponse.SearchItem> allItems = null;

    public SearchAdapter(Context context, List<SearchResponse.SearchItem> items) {
        this.context = context;
        this.items = items;
        this.allItems = new ArrayList<>();
        this.allItems.addAll(this.items);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return  newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void bindItem(MyViewHolder holder, int position) {
        // Only a title that BaseActivity.isEmpty accepts as non-empty gets the gray search icon to
        // the left of its text.
        if(!BaseActivity.isEmpty(items.get(position).getTitle()))
        {
            holder.mSearchTxtSearchName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_gray, 0, 0, 0);
            holder.mSearchTxtSearchName.setText(items.get(position).getTitle());
        }
        else
        {
            // A recycled row would still show the title and icon of its earlier item.
            holder.mSearchTxtSearchName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            holder.mSearchTxtSearchName.setText("");
        }
    }

    // Filters the items by the given text
    public void filter(String characterText) {
        // The query and each title are lowercased with the same default locale, so the match
        // ignores case: "pop" matches the title "Top POP Hits".
        characterText = characterText.toLowerCase(Locale.getDefault());

        items.clear();
        // An empty query leaves items cleared and reports 0 to the host, rather than restoring the
        // full list.
        if (characterText.length() == 0) {
            ((TrendSearchActivity)context).setSearchMode(items.size());
        }

        else
        {
            for(SearchResponse.SearchItem searchItem : allItems)
            {
                // This is a substring test on a title that is lowercased directly, so every title
                // in allItems must be non-null.
                if(searchItem.getTitle().toLowerCase(Locale.getDefault()).contains(characterText))
                {
                    items.add(searchItem);
                }
            }
        }

        // A query that matches nothing makes no call to the host at all, while 3 matches pass 3
        // on.
        if(items.size() != 0)
        {
            ((TrendSearchActivity)context).setSearchMode(items.size());
        }

        // The list was replaced wholesale, so every row is rebound rather than updated one by one.
        notifyDataSetChanged();
    }

    public MyViewHolder newViewHolder(ViewGroup parent, int viewType) {
        return getViewHolder(parent, LayoutInflater.from(parent.getContext()));
    }

    private MyViewHolder getViewHolder(ViewGroup parent, LayoutInflater inflater) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // the layout params.
        View view = inflater.inflate(R.layout.item_search, parent, false);
        return new MyViewHolder(view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.search_txtSearchName)
        TextView mSearchTxtSearchName;

        public MyViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills mSearchTxtSearchName through
            // SearchAdapter$MyViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }

}
