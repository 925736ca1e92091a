package com.yc.basis.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stands in for the basis library's RecyclerView holder: finds a row's views once.
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {
    private final ViewHolder views;

    public RecyclerViewHolder(View itemView) {
        super(itemView);
        views = new ViewHolder(itemView);
    }

    public <T extends View> T getView(int id) {
        return views.getView(id);
    }
}
