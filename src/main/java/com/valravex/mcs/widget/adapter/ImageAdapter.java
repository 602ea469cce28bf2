/*
 * Supplies one Glide-loaded image per string in the list, in list order. getView reuses a recycled
 * view through its tagged ViewHolder, then loads mList.get(position) into the photoView image, so
 * the list size alone sets the number of items.
 */
package com.valravex.mcs.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valravex.mcs.R;

import java.util.List;

public class ImageAdapter extends BaseAdapter {
    private static final int MAX_IMAGES = 5;

    private LayoutInflater mInflater;
    private List<String> mList;
    private Context context;
    private boolean isAllItemEnable = true;

    public ImageAdapter(Context context, List<String> mList) {
        this.mList = mList;
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem returns the image string itself.
        return mList.get(position);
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
            convertView = mInflater.inflate(R.layout.item_imager, null);
            holder.mPic = convertView.findViewById(R.id.photoView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every bind starts a fresh Glide load into the same ImageView, replacing what a recycled
        // view showed before.
        Glide.with(context)
                .load(mList.get(position))
                .into(holder.mPic);
        return convertView;
    }


    class ViewHolder {
        private ImageView mPic;
    }
}
