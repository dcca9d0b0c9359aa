/*
 * Lists videos as single-line rows, each showing its title next to a trending icon, using the same
 * row layout as the search adapters. The list is held by reference, so the row count and the bound
 * titles follow whatever the caller's list holds when RecyclerView asks. The overrides forward
 * creation to newViewHolder and binding to bindItem.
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
import com.welnevel.avitemplates.category.model.VideoListResponse;

import java.util.List;

public class TrendAdapter extends RecyclerView.Adapter<TrendAdapter.MyViewHolder>  {

    private Context context;
    private List<VideoListResponse.Video> items;

    public TrendAdapter(Context context, List<VideoListResponse.Video> items) {
        this.context = context;

        this.items = items;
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
        // A present title gets the trending icon, where the search adapters use the gray search
        // icon.
        if(!BaseActivity.isEmpty(items.get(position).getTitle()))
        {
            holder.mSearchTxtSearchName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_trending, 0, 0, 0);
            holder.mSearchTxtSearchName.setText(items.get(position).getTitle());
        }
        else
        {
            // A recycled row would still show the title and icon of its earlier item.
            holder.mSearchTxtSearchName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            holder.mSearchTxtSearchName.setText("");
        }
    }

    public MyViewHolder newViewHolder(ViewGroup parent, int viewType) {
        return getViewHolder(parent, LayoutInflater.from(parent.getContext()));
    }

    private MyViewHolder getViewHolder(ViewGroup parent, LayoutInflater inflater) {
        // This uses the same item_search layout as the search adapters, so every row carries the
        // same single TextView id.
        View view = inflater.inflate(R.layout.item_search, parent, false);
        return new MyViewHolder(view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.search_txtSearchName)
        TextView mSearchTxtSearchName;

        public MyViewHolder(View itemView) {
            super(itemView);
            // The holder is filled through TrendAdapter$MyViewHolder_ViewBinding. Being an inner
            // class, it also keeps a reference to its adapter.
            ButterKnife.bind(this, itemView);
        }
    }

}
