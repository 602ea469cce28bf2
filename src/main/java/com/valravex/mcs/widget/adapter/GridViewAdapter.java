/*
 * Feeds a grid of picked image URIs, plus a trailing add tile while fewer than MAX_IMAGES are
 * held. getCount decides how many cells exist, and getView fills each cell by position. A position
 * inside the list loads that URI with Glide, and the one position past the end shows the add icon.
 * The list passed in is read on every call, so callers change it and then call
 * notifyDataSetChanged. A single flag, returned by isEnabled for every position, is flipped by the
 * two chooser methods, which then redraw the grid.
 */
package com.valravex.mcs.widget.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.valravex.mcs.R;
import com.valravex.mcs.view.SquareImageView;

import java.util.List;

public class GridViewAdapter extends BaseAdapter {
    private static final int MAX_IMAGES = 5;

    private LayoutInflater mInflater;
    private List<Uri> mList;
    private Context context;
    private boolean isAllItemEnable = true;

    public GridViewAdapter(Context context, List<Uri> mList) {
        this.mList = mList;
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public boolean isEnabled(int position) {
        return isAllItemEnable;
    }


    /**
     * With the flag false, isEnabled reports every cell as disabled, so the grid delivers no item
     * clicks; notifyDataSetChanged makes it query the cells again.
     */
    public void disableAllItemChooser() {
        this.isAllItemEnable = false;
        notifyDataSetChanged();
    }

    public void enableItemChooser() {
        this.isAllItemEnable = true;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        // Examples: an empty list gives one cell, the add tile; three URIs give four cells with
        // the add tile at position 3; five or more URIs give exactly that many cells and no add
        // tile.
        if (mList.isEmpty()) {
            return 1;
        } else {
            if (mList.size() < MAX_IMAGES) {
                return mList.size() + 1;
            }
        }
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_gride_poho, null);
            holder.mPic = convertView.findViewById(R.id.iv_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (mList.isEmpty()) {
            Glide.with(context)
                    .load(R.drawable.icon_pic_add)
                    .into(holder.mPic);
        } else {
            // Position equals mList.size() only for the extra add cell that getCount counted.
            if (position < mList.size()) {
                Uri uri = mList.get(position);
                Glide.with(context)
                        .load(uri)
                        .into(holder.mPic);
            } else {
                Glide.with(context)
                        .load(R.drawable.icon_pic_add)
                        .into(holder.mPic);
            }
        }
        return convertView;
    }

    class ViewHolder {
        private SquareImageView mPic;
    }
}
