/*
 * Binds MaterialBean entries to inventory rows that show a name, a picture loaded with Picasso and
 * a stock count. getView reuses a recycled row through the ViewHolder in its tag, then binds the
 * bean at that position. The name and the picture are reset on every bind and cleared when the
 * bean lacks a value, so nothing from a previously shown row remains in them.
 */
package com.valravex.mcs.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.valravex.mcs.R;
import com.valravex.mcs.bean.MaterialBean;

import java.util.List;

public class InventoryAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<MaterialBean> mList;
    private Context context;


    public InventoryAdapter(Context context, List<MaterialBean> mList) {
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
            // Each view is looked up once here and kept in the holder for every later bind of this
            // row.
            convertView = mInflater.inflate(R.layout.item_inventory, null);
            holder.mPhoto = convertView.findViewById(R.id.iv_inventory_icon);
            holder.mNumber = convertView.findViewById(R.id.tv_inventory_number);
            holder.mName = convertView.findViewById(R.id.tv_inventory_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MaterialBean bean = mList.get(position);
        bean.getId();
        String name = bean.getName();
        // When the name is null, the TextView is cleared rather than keep a recycled row's text.
        if (name != null) {
            holder.mName.setText(name);
        } else {
            holder.mName.setText("");
        }

        String img = bean.getImg();
        // The image is loaded only when the bean has a URL; otherwise the recycled image goes.
        if (img != null) {
            Picasso.with(context).load(img).into(holder.mPhoto);
        } else {
            // Cancelling first stops a load still pending for the row's previous bean from filling
            // the image after it was cleared.
            Picasso.with(context).cancelRequest(holder.mPhoto);
            holder.mPhoto.setImageDrawable(null);
        }

        // The count is turned into text and placed between fixed label text, so a number of 12
        // shows as "12" inside that label.
        String num = String.valueOf(bean.getNumber());
        if (num != null) {
            holder.mNumber.setText("库存" + num + "件");
        }
        return convertView;
    }


    class ViewHolder {
        private TextView mName;
        private TextView mNumber;
        private ImageView mPhoto;

    }
}
