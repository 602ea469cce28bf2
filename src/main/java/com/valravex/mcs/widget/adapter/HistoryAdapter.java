/*
 * Shows history entries from a list of AllBean: a remark, a date formatted by DateUtil.MonthDay,
 * and up to three images loaded with Glide. getView reuses a recycled row through the ViewHolder
 * kept in the view's tag, then binds the bean at that position. The image field holds
 * comma-separated addresses. Each of the three image slots is made visible only when a matching
 * entry exists and is hidden otherwise, so every bind sets the visibility of all three slots.
 */
package com.valravex.mcs.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valravex.mcs.R;
import com.valravex.mcs.bean.AllBean;
import com.valravex.mcs.view.utils.DateUtil;

import java.util.List;

public class HistoryAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<AllBean> mList;
    private Context context;


    public HistoryAdapter(Context context, List<AllBean> mList) {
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
        // getItem returns the AllBean itself; a position outside the list throws
        // IndexOutOfBoundsException from List.get.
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
            // Inflating with a null root builds the row without a parent; the list attaches it
            // after getView returns.
            convertView = mInflater.inflate(R.layout.item_history, null);
            holder.mDesc = convertView.findViewById(R.id.tv_item_u_remark);
            holder.mTime = convertView.findViewById(R.id.iv_item_history_tiem);
            holder.mOne = convertView.findViewById(R.id.iv_item_history_one);
            holder.mTwo = convertView.findViewById(R.id.iv_item_history_two);
            holder.mThree = convertView.findViewById(R.id.iv_item_history_theree);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        AllBean bean = mList.get(position);
        String content = bean.getContent();
        if (content != null) {
            holder.mDesc.setText(content);
        }
        String time = bean.getTime();
        if (time != null) {
            holder.mTime.setText(DateUtil.MonthDay(time));
        }
        String img = bean.getImg();
        // An empty or null image string hides all three image views.
        if (img != null && !"".equals(img)) {
            // String.split drops trailing empty entries, so "a.jpg," yields one entry and hides
            // slots two and three, while "a.jpg,b.jpg,c.jpg,d.jpg" fills all three slots and
            // ignores the fourth.
            String[] ss = img.split(",");
            if (ss[0] != null) {
                holder.mOne.setVisibility(View.VISIBLE);
                Glide.with(context).load(ss[0]).into(holder.mOne);
            } else {
                holder.mOne.setVisibility(View.GONE);
            }
            if (ss.length > 1 && ss[1] != null) {
                // Spaces are stripped from the second and third entries, so " b.jpg" after a comma
                // and space becomes "b.jpg"; the first entry is loaded as given.
                ss[1] = ss[1].replace(" ", "");
                holder.mTwo.setVisibility(View.VISIBLE);
                Glide.with(context).load(ss[1]).into(holder.mTwo);
            } else {
                holder.mTwo.setVisibility(View.GONE);
            }
            if (ss.length > 2 && ss[2] != null) {
                ss[2] = ss[2].replace(" ", "");
                holder.mThree.setVisibility(View.VISIBLE);
                Glide.with(context).load(ss[2]).into(holder.mThree);
            } else {
                holder.mThree.setVisibility(View.GONE);
            }
        } else {
            holder.mOne.setVisibility(View.GONE);
            holder.mTwo.setVisibility(View.GONE);
            holder.mThree.setVisibility(View.GONE);
        }

        return convertView;
    }

    class ViewHolder {
        TextView mDesc;
        TextView mTime;
        ImageView mOne;
        ImageView mTwo;
        ImageView mThree;

    }
}
